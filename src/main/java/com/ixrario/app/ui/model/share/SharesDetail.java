/*
 * Serializable holder pairing one ShareBeanDetail with a list of CommentBean entries and a
 * has_more flag.
 */
package com.ixrario.app.ui.model.share;

import java.io.Serializable;
import java.util.List;

public class SharesDetail implements Serializable{

    private boolean has_more;

    private ShareBeanDetail share;

    /**
     * The list reference is stored and returned as given, so it is null whenever the setter was
     * never called.
     */
    private List<CommentBean> comments;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public ShareBeanDetail getShare() {
        return share;
    }

    public void setShare(ShareBeanDetail share) {
        this.share = share;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }


}
