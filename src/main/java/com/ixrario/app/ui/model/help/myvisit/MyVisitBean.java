/*
 * Maps one visit record from JSON: text fields, a nested family object with a separate family_name
 * string, image entries and a long timed value. Because it is Serializable, Java serialization
 * succeeds only while its non-null family and each ImageBean are serializable too.
 */
package com.ixrario.app.ui.model.help.myvisit;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;

import java.io.Serializable;
import java.util.List;

public class MyVisitBean implements Serializable {

    private String _id;
    private String content;
    /**
     * This is the my.commodity FamilyBean, a different type from the mypairing one of the same
     * simple name.
     */
    private FamilyBean family;
    private String family_name;
    private String geo;
    private List<ImageBean> images;
    private String info;
    private String plan;
    /**
     * A long, so it stays 0 when the key is absent.
     */
    private long timed;
    private String title;

    /**
     * Pins the JSON key to _id on both accessors, so the binding does not depend on how fastjson
     * derives a property name from get_id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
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
}
