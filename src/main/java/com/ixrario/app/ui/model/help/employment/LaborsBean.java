/*
 * Record with an _id, several string fields, a list of int tags and a long timed value. The
 * @JSONField annotations bind the _id accessors to the "_id" key for fastjson, so the leading
 * underscore is kept in both directions. Unlike EmploysBean, it holds ent_name as a flat string
 * rather than a nested EnterpriseBean.
 */
package com.ixrario.app.ui.model.help.employment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LaborsBean {

    private String _id;
    private String ent_name;
    private String helper;
    private String photo;
    /**
     * The tags list stays null until it is set, so code that reads it must check for null before
     * iterating.
     */
    private List<Integer> tags;
    private long timed;
    private String title;
    private String worker;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEnt_name() {
        return ent_name;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public String getHelper() {
        return helper;
    }

    public void setHelper(String helper) {
        this.helper = helper;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }
}
