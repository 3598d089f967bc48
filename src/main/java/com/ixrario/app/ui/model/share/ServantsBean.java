/*
 * Serializable holder for one servant entry's id, avatar, name and title, set and read only
 * through plain getters and setters.
 */
package com.ixrario.app.ui.model.share;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ServantsBean implements Serializable {

    private String _id;
    private String avatar;
    private String name;
    private String title;

    /**
     * JSONField binds this accessor pair to the JSON key "_id", so fastjson reads and writes the
     * key with its leading underscore as it stands.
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
