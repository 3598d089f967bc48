/*
 * Holds one step record: an identifier, a name, a shared GovBean, a ResultBean and a timed value,
 * each filled and read through plain getters and setters. StepsListBean carries a list of these.
 */
package com.ixrario.app.ui.model.help.projectandcapital;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.GovBean;

public class StepsBean {

    private String _id;
    private GovBean gov;
    private String name;
    private ResultBean result;
    /**
     * Primitive long, so a response without timed leaves it 0 rather than null.
     */
    private long timed;

    /**
     * The annotation pins both accessors to the JSON key "_id" for reading and writing, rather
     * than leaving the key to accessor-name rules.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public GovBean getGov() {
        return gov;
    }

    public void setGov(GovBean gov) {
        this.gov = gov;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }
}
