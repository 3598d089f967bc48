// Stand-in for the NetEase IM SDK's UserInfoProvider: where the SDK finds the name of an account (for notifications).
package com.netease.nimlib.sdk.uinfo;

import java.io.Serializable;

public interface UserInfoProvider {
    interface UserInfo extends Serializable {
        String getName();
    }

    UserInfo getUserInfo(String account);
}
