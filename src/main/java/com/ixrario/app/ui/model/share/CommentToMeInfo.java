/*
 * One page of CommentToMeBean entries with has_more and next_start; each element also carries the
 * inherited CommentBean fields.
 */
package com.ixrario.app.ui.model.share;

import java.util.List;

public class CommentToMeInfo {

    private List<CommentToMeBean> comments;
    /**
     * A fresh instance reads false here until setHas_more runs.
     */
    private boolean has_more;
    private String next_start;

    public List<CommentToMeBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentToMeBean> comments) {
        this.comments = comments;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
