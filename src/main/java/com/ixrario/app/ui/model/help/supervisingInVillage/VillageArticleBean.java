/*
 * One row of a village article page: id, title, a timed value and an int view count, set and read
 * through the accessors.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import com.alibaba.fastjson.annotation.JSONField;

public class VillageArticleBean {

    private String _id;
    /**
     * Primitive long, so an absent timed reads as 0.
     */
    private long timed;
    private String title;
    /**
     * Primitive int, so a response without views gives 0, not null.
     */
    private int views;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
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
