// Stand-in for the NetEase IM UI kit's PinYin: the app only starts it (init, validate); the app's own PinyinHelper
// does its pinyin. validate() tells whether init has run.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {
    private static Context context;

    public static void init(Context context) {
        PinYin.context = context.getApplicationContext();
    }

    public static boolean validate() {
        return context != null;
    }
}
