// Stand-in for the NetEase IM SDK's AuthServiceObserver: observers of the client's online status, told when the
// in-memory cloud kicks this client out (ImCloud.kickOut).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImCloud.observe("onlineStatus", observer, register);
    }
}
