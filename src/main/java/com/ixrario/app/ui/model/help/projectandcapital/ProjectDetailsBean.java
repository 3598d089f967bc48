/*
 * Maps one project's detail record, with the imported model GovBean for gov, a long timed and an
 * int views count.
 */
package com.ixrario.app.ui.model.help.projectandcapital;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.GovBean;

public class ProjectDetailsBean {

    private String _id;
    private String content;
    /**
     * The imported model GovBean, a different type from the nested GovBean classes in this
     * package's list beans.
     */
    private GovBean gov;
    private long timed;
    private String title;
    /**
     * An int, 0 when absent, unlike the String views of the list entries.
     */
    private int views;

    /**
     * Explicit key on both accessors keeps the binding on _id.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GovBean getGov() {
        return gov;
    }

    public void setGov(GovBean gov) {
        this.gov = gov;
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

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
