/*
 * Minimal member record of an _id and a name, listed inside FamiliesBean; the _id accessors are
 * annotated so the JSON key stays exactly _id.
 */
package com.ixrario.app.ui.model.my.job;

import com.alibaba.fastjson.annotation.JSONField;

public class MembersBean {

    private String _id;
    private String name;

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
}
