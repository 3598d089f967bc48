// Stand-in for Umeng U-Share's utils.Log (com.umeng.socialize.utils; not served): logs only while Config.DEBUG.
package com.umeng.socialize.utils;

import com.umeng.socialize.Config;

public class Log {
    public static void d(String tag, String msg) {
        if (Config.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }
}
