/*
 * Groups a family's _id, name and list of MembersBean entries; LaborsMembers holds a list of
 * these.
 */
package com.ixrario.app.ui.model.my.job;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FamiliesBean {

    private String _id;
    private List<MembersBean> members;
    private String name;

    /**
     * Pins the JSON key to _id on both read and write, so the mapping does not hang on how
     * fastjson derives a name from get_id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
