/*
 * Serializable town record with an _id, a name and a separate town_id string, all set and read
 * through the accessors.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TownBean implements Serializable {

    private String _id;
    private String name;
    private String town_id;

    /**
     * Only _id needs the annotation; getTown_id and setTown_id already give the property name
     * town_id.
     */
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

    public String getTown_id() {
        return town_id;
    }

    public void setTown_id(String town_id) {
        this.town_id = town_id;
    }
}
