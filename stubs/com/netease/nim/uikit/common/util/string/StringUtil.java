// Stand-in for the NetEase IM UI kit's StringUtil.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The length of s counting each non-ASCII character (e.g. a Chinese one) as 2. */
    public static int counterChars(String s) {
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            count += s.charAt(i) > 0x7f ? 2 : 1;
        }
        return count;
    }
}
