package com.ixrario.app.ui.model.share;

import java.util.List;

public class CommentListBean {

    private List<CommentBean> comments;
    private String next_start;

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
}
