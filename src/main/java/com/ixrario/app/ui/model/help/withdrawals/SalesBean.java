/*
 * Serializable record with actual_count, buyer and name strings and a double price; TradeBean
 * nests one as sales.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import java.io.Serializable;

public class SalesBean implements Serializable {

    /**
     * actual_count is held as a String, so it is not numeric here.
     */
    private String actual_count;
    private String buyer;
    private String name;
    private double price;

    public String getActual_count() {
        return actual_count;
    }

    public void setActual_count(String actual_count) {
        this.actual_count = actual_count;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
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
