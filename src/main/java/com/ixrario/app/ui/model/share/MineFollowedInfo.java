package com.ixrario.app.ui.model.share;

import java.util.List;

public class MineFollowedInfo {

    private List<FollowedBean> followed;

    public List<FollowedBean> getFollowed() {
        return followed;
    }

    public void setFollowed(List<FollowedBean> followed) {
        this.followed = followed;
    }
}
