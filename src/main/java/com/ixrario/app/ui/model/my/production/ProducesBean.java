/*
 * Serializable record of one production entry: ids, counts, money values, status, unit, cover and
 * name, plus nested delivery and enterprise objects from this package and a family from the
 * commodity package. Apart from those nested objects every field is a plain value with no checks,
 * so whatever the JSON supplies, including nulls or zeros, is stored as is.
 */
package com.ixrario.app.ui.model.my.production;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;

import java.io.Serializable;

public class ProducesBean implements Serializable {

    private String _id;
    /**
     * balance_payment is a string while deposit and price are doubles, so comparing or summing
     * them needs the string parsed first.
     */
    private String balance_payment;
    /**
     * count is an int but deli_count is a string; relating the two needs parsing.
     */
    private int count;
    private String cover;
    private String deli_count;
    private DeliveryBean delivery;
    private double deposit;
    private EnterpriseBean enterprise;
    /**
     * The commodity FamilyBean, as in OrdersBean; it must be serializable for this object to
     * serialize with a family set.
     */
    private FamilyBean family;
    /**
     * goods_id is kept apart from _id; both are plain strings.
     */
    private String goods_id;
    private String name;
    private double price;
    private String sn;
    private int status;
    private String unit;

    /**
     * Fixes the JSON key to _id for both directions of mapping.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBalance_payment() {
        return balance_payment;
    }

    public void setBalance_payment(String balance_payment) {
        this.balance_payment = balance_payment;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDeli_count() {
        return deli_count;
    }

    public void setDeli_count(String deli_count) {
        this.deli_count = deli_count;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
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

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
