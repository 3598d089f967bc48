/*
 * Maps one helper entry: id, avatar, name, an int sex code, a counts object and the GovernmentBean
 * shown in this package. It is not Serializable, so it cannot go through Java serialization as
 * some sibling beans can.
 */
package com.ixrario.app.ui.model.help.patrol;

import com.alibaba.fastjson.annotation.JSONField;

public class HelpersBean {

    private String _id;
    private String avatar;
    private UnitCadresListCountsBean counts;
    private GovernmentBean government;
    private String name;
    /**
     * An int code that stays 0 when the JSON omits it.
     */
    private int sex;

    /**
     * Both accessors carry the same explicit key so parsing and writing agree on _id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public UnitCadresListCountsBean getCounts() {
        return counts;
    }

    public void setCounts(UnitCadresListCountsBean counts) {
        this.counts = counts;
    }

    public GovernmentBean getGovernment() {
        return government;
    }

    public void setGovernment(GovernmentBean government) {
        this.government = government;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
