/*
 * CommentBean with an extra share_id string; it inherits the _id mapping and Serializable.
 */
package com.ixrario.app.ui.model.share;

public class CommentToMeBean extends CommentBean {

    private String share_id;

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }
}
