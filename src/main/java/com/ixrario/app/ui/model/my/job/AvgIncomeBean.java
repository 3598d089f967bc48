/*
 * Serializable pair of an income amount held as a double and its year held as a string; FamilyBean
 * in this package and PoorBean embed it.
 */
package com.ixrario.app.ui.model.my.job;

import java.io.Serializable;

public class AvgIncomeBean implements Serializable {

    private double rmb;
    private String year;

    public double getRmb() {
        return rmb;
    }

    public void setRmb(double rmb) {
        this.rmb = rmb;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
