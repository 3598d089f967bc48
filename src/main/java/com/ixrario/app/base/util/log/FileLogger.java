/*
 * Mirrors each log call to Android logcat and, when its level reaches a threshold, appends it to a
 * text file named after the current day inside a configured directory. Every level method ends in
 * printAsync, which records the time and the calling thread id at once and then hands the work to
 * one background thread. File entries therefore keep call order and never block callers. The
 * directory must be set through init before anything reaches disk; until then entries appear only
 * in logcat. The threshold is shared static state that setLevel or init can change at any time.
 */
package com.ixrario.app.base.util.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FileLogger {
    /**
     * Target directory for log files; while it is null or empty, writeToFile skips the file
     * entirely.
     */
    private static String logDir;

    private static final String TIME_PATTERN = "MM-dd HH:mm:ss.SSS";
    /**
     * Used only inside the executor task, which runs on the single background thread, so it needs
     * no lock even though SimpleDateFormat is not thread-safe.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());

    private static final String DATE_PATTERN = "yyyyMMdd";
    /**
     * Locked in buildFileName because that method is also reached from Logger.getLogFileName on
     * any caller thread.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    private static final String LOG_SUFFIX = ".log";
    private static final String DOT = ".";

    /**
     * Lowest Android priority written to file; priorities rise from VERBOSE to ERROR, so this
     * default keeps verbose entries out of the file while logcat still shows them.
     */
    private static int minLevel = Log.DEBUG;

    /**
     * A single worker runs tasks one at a time in submission order, which keeps file lines ordered
     * and lets the time formatter be shared without locking.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static void init(String directory, int level) {
        logDir = directory;
        minLevel = level;
    }

    /**
     * subDir is relative to the external storage root, e.g. "hxyc/jzyfp/logs".
     */
    public static void init(Context context, String subDir) {
        // Also resets the file threshold to DEBUG, discarding any level set earlier.
        init(Environment.getExternalStorageDirectory() + "/" + subDir, Log.DEBUG);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(final String tag, final String msg, final Throwable throwable) {
        printAsync(Log.INFO, tag, msg, throwable);
    }

    public static void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void verbose(final String tag, final String msg, final Throwable throwable) {
        printAsync(Log.VERBOSE, tag, msg, throwable);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        printAsync(Log.ERROR, tag, msg, throwable);
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        printAsync(Log.DEBUG, tag, msg, throwable);
    }

    public static void debug(Class<?> cls, String msg) {
        debug(cls.getSimpleName(), msg);
    }

    public static void d(Class<?> cls, String msg) {
        debug(cls, msg);
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        printAsync(Log.WARN, tag, msg, throwable);
    }

    public static void println(int priority, String tag, String msg) {
        printAsync(priority, tag, msg, null);
    }

    public static void printAsync(final int level, final String tag, final String msg, final Throwable throwable) {
        // Taken on the caller's thread so the stamp shows when the call happened, not when the
        // queued task finally runs.
        final long startTime = System.currentTimeMillis();
        final long threadId = Thread.currentThread().getId();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String time = timeFormat.format(new Date(startTime));
                // Logcat output ignores minLevel; the thread id prefix shows which caller thread
                // made the call.
                Log.println(level, tag, threadId + "/" + msg + "\n" + Log.getStackTraceString(throwable));
                // Checked when the task runs, so a setLevel call also affects entries still
                // waiting in the queue; with minLevel DEBUG (3), a verbose call (2) fails 3 <= 2
                // and reaches logcat only, while a warn call (5) is also written to file.
                if (minLevel <= level) {
                    writeEntry(tag, time, msg, throwable);
                }
            }
        });
    }

    public static void setLevel(int level) {
        minLevel = level;
    }

    /**
     * 写日志行
     *
     * @param tag       目标
     * @param entry     时间
     * @param message   消息
     * @param throwable 堆栈追踪
     */
    private static void writeEntry(String tag, String entry, String message, Throwable throwable) {
        // An empty subPath makes the file name just the day plus ".log".
        writeToFile("", tag, entry, message, throwable);
    }

    /**
     * 写文件
     *
     * @param subPath   路径
     * @param tag       目标
     * @param entry     时间
     * @param message   消息
     * @param throwable 堆栈追踪
     */
    private static void writeToFile(String subPath, String tag, String entry, String message, Throwable throwable) {
        if (!TextUtils.isEmpty(logDir)) {
            // Each entry opens, appends and closes the file on its own, and the day is read at
            // write time, so an entry queued just before midnight can land in the next day's file.
            appendToFile(formatEntry(tag, entry, message, throwable), getLogFilePath(subPath));
        }
    }

    /**
     * 获取格式化后的消息条目
     *
     * @param tag       目标
     * @param timestamp 时间
     * @param message   消息
     * @param throwable 堆栈追踪
     */
    private static String formatEntry(String tag, String timestamp, String message, Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append(timestamp);
        builder.append(": ");
        builder.append(tag);
        builder.append(": ");
        builder.append(message);
        builder.append("\n");
        // The stack trace follows the message line only when a throwable was given, so entries
        // without one take a single line.
        if (throwable != null) {
            builder.append(Log.getStackTraceString(throwable));
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * 附加文本到文件
     *
     * @param text     文本
     * @param filePath 文件路径
     */
    private static boolean appendToFile(String text, String filePath) {
        // Returns false for empty text or path and for any failure while opening, writing or
        // closing; errors are printed rather than thrown, so the background task keeps running.
        boolean ret = true;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(filePath)) {
            BufferedWriter writer = null;
            try {
                // The true flag opens in append mode, keeping entries from earlier calls and runs
                // on the same day.
                writer = new BufferedWriter(new FileWriter(filePath, true));
                writer.write(text);
                writer.flush();
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            } finally {
                // Closing in finally releases the file handle even when the write failed.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = false;
                    }
                }
            }
        } else {
            ret = false;
        }
        return ret;
    }

    static String buildFileName(String subPath) {
        StringBuilder builder = new StringBuilder();
        // Gives an eight-digit year-month-day prefix; with subPath "audio" the name becomes that
        // prefix, ".audio", then ".log".
        synchronized (dateFormat) {
            builder.append(dateFormat.format(new Date()));
        }
        if (!TextUtils.isEmpty(subPath)) {
            builder.append(DOT);
            builder.append(subPath);
        }
        builder.append(LOG_SUFFIX);
        return builder.toString();
    }

    /**
     * 获取log文件最终路径
     *
     * @param subFolder 附加在文件名中的部分
     */
    private static String getLogFilePath(String subFolder) {
        File fileDir = new File(logDir);
        // Creates the directory on demand for each entry; if creation fails, the FileWriter that
        // follows fails and appendToFile reports it.
        if (!fileDir.exists())
            fileDir.mkdirs();
        return logDir + "/" + buildFileName(subFolder);
    }
}
