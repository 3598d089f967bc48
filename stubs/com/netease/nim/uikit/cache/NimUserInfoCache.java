// Stand-in for the NetEase IM UI kit's NimUserInfoCache: user cards as the kit shows them, read from UserService.
package com.netease.nim.uikit.cache;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    public List<NimUserInfo> getAllUsersOfMyFriend() {
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        return NIMClient.getService(UserService.class).getUserInfoList(accounts);
    }

    /** The card's name, or the account when it has none. */
    public String getUserDisplayName(String account) {
        NimUserInfo info = getUserInfo(account);
        return info != null && info.getName() != null && info.getName().length() > 0 ? info.getName() : account;
    }

    /** As getUserDisplayName, but "我" for the logged-in account. */
    public String getUserDisplayNameEx(String account) {
        return account != null && account.equals(NimUIKit.getAccount()) ? "我" : getUserDisplayName(account);
    }
}
