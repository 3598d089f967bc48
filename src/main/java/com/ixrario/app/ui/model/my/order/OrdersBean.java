/*
 * Serializable record of one order: _id, sn, cover, name, nums, unit, price, status and type
 * codes, a timed value, and nested delivery, enterprise and family objects. Delivery and
 * enterprise types come from this package, while family is the commodity-package FamilyBean, not
 * the job one, so the two cannot be swapped. Java serialization succeeds only if each non-null
 * nested object is serializable too.
 */
package com.ixrario.app.ui.model.my.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;

import java.io.Serializable;

public class OrdersBean implements Serializable {

    private String _id;
    private String cover;
    private DeliveryBean delivery;
    private EnterpriseBean enterprise;
    private FamilyBean family;
    private String name;
    /**
     * nums and price are stored separately; no product of the two is computed here.
     */
    private int nums;
    private double price;
    private String sn;
    /**
     * status and type are int codes read as given; they stay 0 until set.
     */
    private int status;
    private long timed;
    private int type;
    private String unit;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
