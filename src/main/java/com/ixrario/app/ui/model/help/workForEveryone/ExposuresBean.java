/*
 * One exposure entry in a list: id, content text, a disposaled flag, image strings, a timed value
 * and a view count. workForEveryoneInfo carries a list of these; ExposuresDetailsInfo holds the
 * fuller record with a disposal object.
 */
package com.ixrario.app.ui.model.help.workForEveryone;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ExposuresBean {

    private String _id;
    private String content;
    /**
     * The accessor isDisposaled gives the bean property disposaled; false when the key is missing.
     */
    private boolean disposaled;
    /**
     * images is a list of plain strings here, not ImageBean objects as in GoodsMsgBean.
     */
    private List<String> images;
    private long timed;
    private int views;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDisposaled() {
        return disposaled;
    }

    public void setDisposaled(boolean disposaled) {
        this.disposaled = disposaled;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
