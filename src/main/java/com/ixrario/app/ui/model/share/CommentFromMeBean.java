/*
 * Comment record with content, reply_user, share_id, share_user and timed. It has no _id, does not
 * extend CommentBean and does not implement Serializable, so it cannot be passed where a
 * CommentBean is expected.
 */
package com.ixrario.app.ui.model.share;

import com.ixrario.app.ui.model.user.BaseUser;

public class CommentFromMeBean {

    private String content;
    private BaseUser reply_user;
    /**
     * Links the comment to a share only by id string; share_user is carried separately.
     */
    private String share_id;
    private BaseUser share_user;
    private long timed;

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

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public BaseUser getShare_user() {
        return share_user;
    }

    public void setShare_user(BaseUser share_user) {
        this.share_user = share_user;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }
}
