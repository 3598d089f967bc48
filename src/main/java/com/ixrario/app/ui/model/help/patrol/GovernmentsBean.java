/*
 * One government entry in a paged list: an _id, a name and a counts object of this package's
 * CaderCountsBean type.
 */
package com.ixrario.app.ui.model.help.patrol;

import com.alibaba.fastjson.annotation.JSONField;

public class GovernmentsBean {

    private String _id;
    private CaderCountsBean counts;
    private String name;

    /**
     * The annotation fixes the JSON key as _id for both getter and setter, so reads and writes
     * agree.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public CaderCountsBean getCounts() {
        return counts;
    }

    public void setCounts(CaderCountsBean counts) {
        this.counts = counts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
