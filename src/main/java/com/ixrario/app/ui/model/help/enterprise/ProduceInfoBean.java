/*
 * Serializable record of an _id, an int available, and deposit and price as doubles. The
 * @JSONField annotations keep the JSON key as "_id", and the numeric fields read 0 when never set.
 * Because deposit and price are binary floating point, values such as 0.1 are not held exactly.
 */
package com.ixrario.app.ui.model.help.enterprise;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ProduceInfoBean implements Serializable {

    private String _id;
    private int available;
    private double deposit;
    private double price;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
