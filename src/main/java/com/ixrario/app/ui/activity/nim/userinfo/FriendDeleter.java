/*
 * Asks the NIM SDK's friend service to remove account from the friend list; the outcome arrives
 * later through callback.
 */
package com.ixrario.app.ui.activity.nim.userinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

/**
 * 删除云信好友
 */
public class FriendDeleter {

    public static void deleteFriend(String account, RequestCallback<Void> callback) {
        NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(callback);
    }
}
