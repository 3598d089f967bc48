/*
 * Serializable comment with _id, content text, a timed value and two BaseUser references, user and
 * reply_user. CommentToMeBean extends it, inheriting these fields and the _id mapping.
 */
package com.ixrario.app.ui.model.share;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.user.BaseUser;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private String _id;
    private String content;
    /**
     * Null until setReply_user runs.
     */
    private BaseUser reply_user;
    /**
     * A long; nothing here formats it.
     */
    private long timed;
    private BaseUser user;

    /**
     * Both accessors carry the annotation so reading and writing use the key _id.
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

    public BaseUser getReply_user() {
        return reply_user;
    }

    public void setReply_user(BaseUser reply_user) {
        this.reply_user = reply_user;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }
}
