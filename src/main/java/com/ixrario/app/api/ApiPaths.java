package com.ixrario.app.api;

import android.text.TextUtils;

import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.storage.SessionStore;

/**
 * Full URLs of the API paths: the host SessionStore stores for the current mode (from the startup
 * config, or a test account's), else the environment's. Placeholders such as [:share_id] are left
 * for the callers to replace.
 */
public class ApiPaths {

    private ApiPaths() {
        // ApiClient sends the session's access token, which SessionStore holds.
        ApiClient.setTokenSource(new ApiClient.TokenSource() {
            @Override
            public String getAccessToken() {
                return SessionStore.getInstance().getAccessToken(SessionStore.getInstance().isTestAccount());
            }
        });
    }

    private static class Holder {
        private static final ApiPaths INSTANCE = new ApiPaths();
    }

    public static ApiPaths getInstance() {
        return Holder.INSTANCE;
    }

    public String buildUrl(String path) {
        String host = SessionStore.getInstance().getApiHost(SessionStore.getInstance().isTestAccount());
        if (TextUtils.isEmpty(host)) {
            host = HxycApp.getAppConfig().getApiHost();
        }
        if (host != null && host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host + path;
    }
}
