/*
 * Serializable order record: id, sn string, int nums, status and volume, a double price, a timed
 * value and a SubscribeUserBean user. Java serialization of an order also writes user, so
 * SubscribeUserBean must be serializable for that to succeed.
 */
package com.ixrario.app.ui.model.my.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrdersBean implements Serializable {

    private String _id;
    /**
     * nums, status and volume are ints that read as 0 when their keys are missing.
     */
    private int nums;
    private double price;
    private String sn;
    private int status;
    private long timed;
    /**
     * Null when the response carries no user object.
     */
    private SubscribeUserBean user;
    private int volume;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public SubscribeUserBean getUser() {
        return user;
    }

    public void setUser(SubscribeUserBean user) {
        this.user = user;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
