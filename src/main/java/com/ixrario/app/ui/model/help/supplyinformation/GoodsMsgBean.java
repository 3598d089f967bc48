/*
 * Serializable detail record for one goods entry: address, count, detail text, enterprise, expiry
 * date, images, pack, price, timed value, title, unit and views. Unlike GoodsBean in this package,
 * its enterprise is the package-level EnterpriseBean that includes logo and tel. Fields keep their
 * JSON spellings such as expiry_date.
 */
package com.ixrario.app.ui.model.help.supplyinformation;

import com.ixrario.app.ui.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class GoodsMsgBean implements Serializable {

    private String address;
    private String count;
    private String detail;
    /**
     * Resolves to the top-level EnterpriseBean of this package, since this file declares no nested
     * class of that name.
     */
    private EnterpriseBean enterprise;
    /**
     * expiry_date and timed are primitive longs, so a missing key reads back as 0.
     */
    private long expiry_date;
    /**
     * Java serialization of this object also writes each ImageBean in images, so ImageBean must be
     * serializable for that to succeed.
     */
    private List<ImageBean> images;
    private String pack;
    /**
     * Primitive double, 0.0 when the key is missing.
     */
    private double price;
    private long timed;
    private String title;
    private String unit;
    /**
     * views is a String here, while the article beans in this code hold views as an int.
     */
    private String views;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public long getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(long expiry_date) {
        this.expiry_date = expiry_date;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getPack() {
        return pack;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
