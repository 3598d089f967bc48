/*
 * One page of FollowedBean entries with a next_start string; like MyProdictionInfo it has no
 * has_more flag, so nothing here signals the last page.
 */
package com.ixrario.app.ui.model.share;

import java.util.List;

public class MineFollowedInfo {

    private List<FollowedBean> followed;

    private String next_start;

    public List<FollowedBean> getFollowed() {
        return followed;
    }

    public void setFollowed(List<FollowedBean> followed) {
        this.followed = followed;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
