/*
 * Serializable village record pairing an id and name with a DescBean description and a list of
 * department LeadersBean entries; VillageInfo carries a list of these.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.help.department.LeadersBean;

import java.io.Serializable;
import java.util.List;

public class VillageBean implements Serializable {

    private String _id;
    /**
     * Java serialization of a village also writes desc and each leader, so those types must be
     * serializable too for that to succeed.
     */
    private DescBean desc;
    private List<LeadersBean> leaders;
    private String name;

    /**
     * Binds both accessors to the JSON key "_id".
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public DescBean getDesc() {
        return desc;
    }

    public void setDesc(DescBean desc) {
        this.desc = desc;
    }

    public List<LeadersBean> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<LeadersBean> leaders) {
        this.leaders = leaders;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
