/*
 * One page of CommentBean entries with next_start and has_more, in the same shape as the from-me
 * and to-me page holders but typed to the base comment.
 */
package com.ixrario.app.ui.model.share;

import java.util.List;

public class CommentListBean {

    private List<CommentBean> comments;
    private String next_start;
    private boolean has_more;

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
