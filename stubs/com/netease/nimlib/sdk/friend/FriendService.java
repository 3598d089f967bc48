// Stand-in for the NetEase IM SDK's FriendService: the logged-in account's friends in the in-memory cloud.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;

import java.util.ArrayList;
import java.util.List;

public class FriendService {
    public List<String> getFriendAccounts() {
        synchronized (ImCloud.class) {
            return ImCloud.account == null ? new ArrayList<String>()
                    : new ArrayList<>(ImCloud.friendsOf(ImCloud.account));
        }
    }

    public boolean isMyFriend(String account) {
        return getFriendAccounts().contains(account);
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        ImCloud.breakFriends(ImCloud.account, account);
        return ImCloud.Call.ok(null);
    }

    /** Answers a friend request from account: agreeing makes the two friends; the requester is told either way. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        if (agree) {
            ImCloud.makeFriends(ImCloud.account, account);
        }
        ImCloud.friendNotice(account, ImCloud.account, agree ? AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND
                : AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND, null);
        return ImCloud.Call.ok(null);
    }
}
