// Stand-in for Xiaomi push's MiPushClient (com.xiaomi.mipush.sdk, callers' shrunk `e`; not served). No push
// server can be had: registering gives this install a registration id (made once, then kept) and hands it
// to the app's PushMessageReceiver as a "register" command result.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "key_command";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
        String regId = prefs.getString("regId", null);
        if (regId == null || !appId.equals(prefs.getString("appId", null))) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("regId", regId).putString("appId", appId).apply();
        }
        Logger.log("register push, regId " + regId);
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0L);
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_COMMAND, message));
    }
}
