/*
 * Maps one project list entry: id, title, an int status, a long timed, a views string and a nested
 * gov with one name.
 */
package com.ixrario.app.ui.model.help.projectandcapital;

import com.alibaba.fastjson.annotation.JSONField;

public class ProjectsBean {

    private String _id;
    /**
     * The nested ProjectsBean.GovBean below; it shares a shape with ProgressesBean.GovBean, but
     * the two types do not convert into each other.
     */
    private GovBean gov;
    private int status;
    private long timed;
    private String title;
    /**
     * A String, while ProjectDetailsBean holds views as an int.
     */
    private String views;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Static, so it can be constructed without a ProjectsBean.
     */
    public static class GovBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
