// Stand-in for the NetEase IM SDK's AuthService: logs in to the in-memory cloud with the account and token the
// app's backend registered there (ImCloud.registerAccount); another token fails with 302, an unknown account with 404.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.AbortableFuture;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return ImCloud.login(info);
    }

    public void logout() {
        ImCloud.logout();
    }

    /** A kick-out in the in-memory cloud (ImCloud.kickOut) names no other client: no client type. */
    public int getKickedClientType() {
        return 0;
    }
}
