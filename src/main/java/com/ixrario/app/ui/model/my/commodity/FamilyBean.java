/*
 * Holds four strings for one record, and fastjson annotations bind the _id property to its exact
 * JSON key.
 */
package com.ixrario.app.ui.model.my.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FamilyBean implements Serializable {

    private String _id;
    private String help_name;
    private String help_phone;
    private String name;

    /**
     * Naming the property explicitly ties get_id and set_id to the JSON key _id instead of leaving
     * the name to be derived from the method names. Both accessors carry the annotation, so
     * reading and writing use the same key.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHelp_name() {
        return help_name;
    }

    public void setHelp_name(String help_name) {
        this.help_name = help_name;
    }

    public String getHelp_phone() {
        return help_phone;
    }

    public void setHelp_phone(String help_phone) {
        this.help_phone = help_phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
