// Stand-in for the NetEase IM UI kit's TimeUtil: how a message time shows in a list.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Today "HH:mm"; yesterday "昨天"; this year "M月d日"; earlier "yyyy年M月d日"; all but today's with " HH:mm"
     * unless abbreviate. */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date date = new Date(milliseconds);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (!then.before(today)) {
            return time;
        }
        String day;
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (!then.before(today)) {
            day = "昨天";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return abbreviate ? day : day + " " + time;
    }
}
