// Stand-in for the NetEase IM SDK's UserServiceObserve: observers of user card changes.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        ImCloud.observe("userInfo", observer, register);
    }
}
