package com.ixrario.app.application;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.ixrario.app.core.AppException;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用崩溃日志：把未捕获的异常写到外部存储下的目录，再交给 AppException 重启应用。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;
    private String crashDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * @param subDir 外部存储根目录下的相对目录，如 "hxyc/jzyfp/errors"
     */
    public void init(Context context, String subDir) {
        this.context = context.getApplicationContext();
        this.crashDir = Environment.getExternalStorageDirectory() + "/" + subDir;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        // 重启逻辑在 AppException 里
        AppException.create(context, HxycApp.getAppConfig()).uncaughtException(thread, ex);
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        try {
            File dir = new File(crashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(new Date());
            FileWriter writer = new FileWriter(new File(dir, "crash-" + time + ".log"));
            writer.write(thread.getName() + "\n" + Log.getStackTraceString(ex));
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
