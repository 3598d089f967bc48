/*
 * Finds the name of the process running this code by matching its pid against the system's list of
 * running app processes.
 */
package com.ixrario.app.base.util.process;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {
        /**
         * 获取当前进程名
         *
         * @param context 上下文
         * @return 进程名
         */
        public final static String getCurrentProcessName(Context context) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String processName = null;
            // Repeats until an entry with a matching pid and a non-empty name appears, sleeping
            // 100 ms between passes, so the caller blocks until then; an interrupt during the
            // sleep is printed and the loop carries on.
            while(true) {
                for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                    if (process.pid == android.os.Process.myPid()) {
                        processName = process.processName;
                        break;
                    }
                }
                if (TextUtils.isEmpty(processName)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else {
                    return processName;
                }
            }

        }

}
