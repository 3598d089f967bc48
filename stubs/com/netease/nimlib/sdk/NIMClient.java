// Stand-in for the NetEase IM SDK's NIMClient: starts the client on the in-memory cloud (com.netease.nimlib.ImCloud)
// and hands out its services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /** With a login info whose account the cloud knows, logs in at once (the SDK's automatic login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImCloud.start(context, info, options);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        synchronized (services) {
            Object service = services.get(clazz);
            if (service == null) {
                try {
                    service = clazz.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
                }
                services.put(clazz, service);
            }
            return (T) service;
        }
    }

    public static void toggleNotification(boolean on) {
        ImCloud.notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        ImCloud.notificationConfig = config;
    }

    public static void updateStrings(NimStrings strings) {
        ImCloud.strings = strings;
    }
}
