// Stand-in for xUtils 2's LogUtils (com.lidroid.xutils.util; not served): logs tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static boolean allowE = true;
    public static boolean allowI = true;

    public static void e(String content) {
        if (allowE) {
            Log.e(callerTag(), content);
        }
    }

    public static void i(String content) {
        if (allowI) {
            Log.i(callerTag(), content);
        }
    }

    private static String callerTag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
