/*
 * Serializable holder for a government entry's id, icon and name. The _id getter and setter are
 * annotated, so fastjson maps them to the JSON key "_id" as written.
 */
package com.ixrario.app.ui.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GovBean implements Serializable {

    private String _id;
    private String icon;
    private String name;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
