/*
 * Serializable wrapper holding a single CommentBean, with only a getter and setter.
 */
package com.ixrario.app.ui.model.share;

import java.io.Serializable;

public class CommentJsBean implements Serializable{

    private CommentBean comment;

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }
}
