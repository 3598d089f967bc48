/*
 * Holds fourteen double amounts for one earning summary, each with a plain getter and setter.
 * Nothing here derives one amount from another: the summary-named fields such as year_income,
 * pure_income and avg_income are stored exactly as set, so they need not agree with the component
 * amounts.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class EarningBean implements Serializable {
    /**
     * Every amount defaults to 0.0, so an amount never set reads as zero rather than missing.
     */
    private  double salary;
    private  double produces;
    private  double finance;
    private  double metastatic;
    private  double procreate;
    private  double low_guarantee;
    private  double five_guarantees;
    private  double pension;
    private  double ecology;
    private  double other_meta;
    /**
     * Setting a component such as salary leaves this unchanged; a caller that edits components
     * must also set year_income itself.
     */
    private  double year_income;
    private  double produces_outcome;
    /**
     * Like the others, a binary double: comparing it with a total computed from components can
     * differ by rounding, e.g. 0.1 + 0.2 is 0.30000000000000004, not 0.3.
     */
    private  double pure_income;
    /**
     * Stored independently; no averaging happens here, so it is whatever value was last set.
     */
    private  double avg_income;

    public double getSalary() {
        return salary;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public double getProduces() {
        return produces;
    }

    public void setProduces(double produces) {
        this.produces = produces;
    }

    public double getFinance() {
        return finance;
    }

    public void setFinance(double finance) {
        this.finance = finance;
    }

    public double getMetastatic() {
        return metastatic;
    }

    public void setMetastatic(double metastatic) {
        this.metastatic = metastatic;
    }

    public double getProcreate() {
        return procreate;
    }

    public void setProcreate(double procreate) {
        this.procreate = procreate;
    }

    public double getLow_guarantee() {
        return low_guarantee;
    }

    public void setLow_guarantee(double low_guarantee) {
        this.low_guarantee = low_guarantee;
    }

    public double getFive_guarantees() {
        return five_guarantees;
    }

    public void setFive_guarantees(double five_guarantees) {
        this.five_guarantees = five_guarantees;
    }

    public double getPension() {
        return pension;
    }

    public void setPension(double pension) {
        this.pension = pension;
    }

    public double getEcology() {
        return ecology;
    }

    public void setEcology(double ecology) {
        this.ecology = ecology;
    }

    public double getOther_meta() {
        return other_meta;
    }

    public void setOther_meta(double other_meta) {
        this.other_meta = other_meta;
    }

    public double getYear_income() {
        return year_income;
    }

    public void setYear_income(double year_income) {
        this.year_income = year_income;
    }

    public double getProduces_outcome() {
        return produces_outcome;
    }

    public void setProduces_outcome(double produces_outcome) {
        this.produces_outcome = produces_outcome;
    }

    public double getPure_income() {
        return pure_income;
    }

    public void setPure_income(double pure_income) {
        this.pure_income = pure_income;
    }

    public double getAvg_income() {
        return avg_income;
    }

    public void setAvg_income(double avg_income) {
        this.avg_income = avg_income;
    }
}
