/*
 * Carries one note record for fastjson binding and local keeping: title, content, images, address
 * text and coordinates, plus account, family and sync bookkeeping fields. Every accessor reads or
 * writes one field directly with no checks. Coordinates are held twice, as a LocationBean and as
 * separate lat and lng doubles, and nothing here keeps the two in step.
 */
package com.ixrario.app.ui.model.help.mypairing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NotesBean implements Serializable {
    private String title;
    /**
     * Named in full because this package declares its own ImageBean; the simple name here would
     * resolve to that one instead.
     */
    private List<com.ixrario.app.ui.model.ImageBean> images;
    private String _id;
    private String content;
    private String geo;//地址
    private LocationBean location;//经纬度
    private long timed;//更新时间
    private boolean offine;

    private String currentAccount;//存当前登录用户账号
    private String familyId;//家庭id
    private String family_id_times;//家庭id_时间

    private String plan;//计划
    /**
     * A String rather than a boolean, so any text passes through unchanged.
     */
    private String is_share;//是否共享
    private String info;//填写感想
    private int update_state;//更新状态
    /**
     * Its accessors are isNetRelease and setNetRelease, so bean-based mappers such as fastjson
     * expose it as the property netRelease.
     */
    private boolean isNetRelease;//是否是在网络上创建的
    /**
     * lat and lng default to 0.0 until set, which cannot be told apart from a real zero
     * coordinate.
     */
    private double lat;               //经纬度
    private double lng;
    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }


    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isNetRelease() {
        return isNetRelease;
    }

    public void setNetRelease(boolean netRelease) {
        isNetRelease = netRelease;
    }

    public int getUpdate_state() {
        return update_state;
    }

    public void setUpdate_state(int update_state) {
        this.update_state = update_state;
    }

    public String getFamily_id_times() {
        return family_id_times;
    }

    public void setFamily_id_times(String family_id_times) {
        this.family_id_times = family_id_times;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }

    public boolean isOffine() {
        return offine;
    }

    public void setOffine(boolean offine) {
        this.offine = offine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<com.ixrario.app.ui.model.ImageBean> getImages() {
        return images;
    }

    public void setImages(List<com.ixrario.app.ui.model.ImageBean> images) {
        this.images = images;
    }

    /**
     * Pins the JSON key to _id on output, independent of the name fastjson would derive from
     * get_id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }

    /**
     * The setter carries the same name so parsing maps an incoming _id key back to this field.
     */
    @JSONField(name = "_id")
    public void set_id(String id) {
        this._id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }
}
