/*
 * Serializable user record for the share package: id, avatar, counts, followed flag, name and
 * title. ShareBeanDetail holds one, so its CountsBean must be serializable too for a detail to
 * serialize.
 */
package com.ixrario.app.ui.model.share;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String _id;
    private String avatar;
    private CountsBean counts;
    private boolean followed;
    private String name;
    private String title;

    /**
     * JSONField keeps the JSON key exactly as "_id" for both reading and writing.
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

    public CountsBean getCounts() {
        return counts;
    }

    public void setCounts(CountsBean counts) {
        this.counts = counts;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
