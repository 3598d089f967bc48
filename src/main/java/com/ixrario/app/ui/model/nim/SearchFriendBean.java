/*
 * Wraps one FriendBean under friend; getFriend returns null until setFriend has been called.
 */
package com.ixrario.app.ui.model.nim;

import java.io.Serializable;

public class SearchFriendBean implements Serializable {

    private FriendBean friend;

    public FriendBean getFriend() {
        return friend;
    }

    public void setFriend(FriendBean friend) {
        this.friend = friend;
    }

}
