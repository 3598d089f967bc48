/*
 * Serializable friend profile: _id, avatar, name, phone, title, an int sex code and an im_account
 * string. im_account and _id are separate strings, and nothing here links one to the other.
 */
package com.ixrario.app.ui.model.nim;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FriendBean implements Serializable {

    private String _id;
    private String avatar;
    private String im_account;
    private String name;
    private String phone;
    /**
     * Int code, 0 when unset.
     */
    private int sex;
    private String title;

    /**
     * Annotated so the JSON key stays exactly _id when read or written.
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

    public String getIm_account() {
        return im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
