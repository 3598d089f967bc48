// Stand-in for the NetEase IM UI kit's DefalutUserInfoProvider: gives the SDK the user cards it holds.
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;

public class DefalutUserInfoProvider implements UserInfoProvider {
    public DefalutUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }
}
