/*
 * Serializable record with count, ent_name and name strings and price and deposit doubles;
 * TradeBean nests one as produces.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import java.io.Serializable;

public class ProducesBean implements Serializable {

    /**
     * count is text, so any total built from it needs the string parsed first.
     */
    private String count;
    /**
     * deposit and price are primitive doubles, defaulting to 0.0 when absent.
     */
    private double deposit;
    private String ent_name;
    private String name;
    private double price;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public String getEnt_name() {
        return ent_name;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
