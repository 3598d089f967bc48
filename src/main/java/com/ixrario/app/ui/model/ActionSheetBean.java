/*
 * Serializable option for an action sheet: an id, a display name, an optional poor_id and a
 * selected flag. The _id accessors carry fastjson JSONField annotations, so the JSON key stays
 * "_id".
 */
package com.ixrario.app.ui.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ActionSheetBean implements Serializable {

    private String _id;
    private String name;
    private String poor_id;
    private boolean selected;

    public ActionSheetBean() {
    }

    /**
     * poor_id stays null and selected stays false.
     */
    public ActionSheetBean(String _id, String name) {
        this._id = _id;
        this.name = name;
    }

    public ActionSheetBean(String _id, String name, String poor_id) {
        this._id = _id;
        this.name = name;
        this.poor_id = poor_id;
    }

    /**
     * Unlike setName(String), this also overwrites selected.
     */
    public void setName(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoor_id() {
        return poor_id;
    }

    public void setPoor_id(String poor_id) {
        this.poor_id = poor_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
