/*
 * Goods record with id, name, cover and unit strings, int amount, sales and type, a double price,
 * and three linked objects from other packages: delivery, enterprise and family. CollectionInfo
 * lists these. It is not Serializable, unlike several beans beside it.
 */
package com.ixrario.app.ui.model.my.base;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.EnterpriseBean;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;
import com.ixrario.app.ui.model.my.order.DeliveryBean;

public class GoodsBean {

    private String _id;
    /**
     * amount, sales and type are ints and price is a double; all read as 0 when their keys are
     * missing.
     */
    private int amount;
    private String cover;
    /**
     * delivery, enterprise and family stay null when absent, so callers must check each one before
     * reading its fields.
     */
    private DeliveryBean delivery;
    /**
     * This EnterpriseBean is com.ixrario.app.ui.model.EnterpriseBean, not the supply-information
     * one.
     */
    private EnterpriseBean enterprise;
    private FamilyBean family;
    private String name;
    private double price;
    private int sales;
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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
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
