package com.ixrario.app.core.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话（调用方已取得 CALL_PHONE 权限）
 */
public class CallManager {

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void call(Context context, String phone) {
        callPhone(context, phone);
    }

    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }

    public static void makeCall(Context context, String phone) {
        callPhone(context, phone);
    }
}
