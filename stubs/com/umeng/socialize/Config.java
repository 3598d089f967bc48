// Stand-in for Umeng U-Share's Config (com.umeng.socialize; not served).
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
    public static boolean isJumptoAppStore = false;
}
