/*
 * Maps one family entry in a patrol list: identity, address, avatar, helper and name strings, a
 * nested counts object and two int codes, property and solution.
 */
package com.ixrario.app.ui.model.help.patrol;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.poor.PoorCountsBean;

import java.io.Serializable;

/**
 * Serializable, so serializing it also serializes counts, whose PoorCountsBean type must then be
 * serializable whenever the field is non-null.
 */
public class FamiliesBean implements Serializable {

    private String _id;
    private String address;
    private String avatar;
    private PoorCountsBean counts;
    private String helper;
    private String name;
    /**
     * Ints default to 0 when absent, so a 0 here reads the same as a missing value.
     */
    private int property;
    private int solution;

    /**
     * The explicit name binds both accessors to the JSON key _id rather than to a name derived
     * from the method.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public PoorCountsBean getCounts() {
        return counts;
    }

    public void setCounts(PoorCountsBean counts) {
        this.counts = counts;
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getSolution() {
        return solution;
    }

    public void setSolution(int solution) {
        this.solution = solution;
    }
}
