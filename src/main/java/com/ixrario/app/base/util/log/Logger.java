/*
 * Offers the app's logging calls as a thin front over FileLogger: the level methods pass tag,
 * message and optional throwable straight through at the matching level, so all output shares
 * FileLogger's background thread, logcat mirroring and file threshold. A few helpers fix the tag
 * for common areas, and getLogFileName exposes the same day-based name that FileLogger writes to.
 */
package com.ixrario.app.base.util.log;

public class Logger {

    public final static void init(String directory, int level) {
        FileLogger.init(directory,level);
    }

    /**
     * log.v
     *
     * @param tag 目标
     * @param msg 消息
     */
    public final static void verbose(String tag, String msg) {
        FileLogger.verbose(tag, identity(msg));
    }

    public final static void verbose(String tag, String msg, Throwable throwable) {
        FileLogger.verbose(tag, identity(msg), throwable);
    }

    /**
     * debug
     *
     * @param tag 目标
     * @param msg 消息
     */
    public final static void debug(String tag, String msg) {
        FileLogger.debug(tag, identity(msg));
    }

    public final static void debug(String tag, String msg, Throwable throwable) {
        FileLogger.debug(tag, identity(msg), throwable);
    }

    /**
     * info
     *
     * @param tag 目标
     * @param msg 消息
     */
    public final static void info(String tag, String msg) {
        FileLogger.info(tag, identity(msg));
    }

    public final static void info(String tag, String msg, Throwable throwable) {
        FileLogger.info(tag, identity(msg), throwable);
    }

    /**
     * warn
     *
     * @param tag 目标
     * @param msg 消息
     */
    public final static void warn(String tag, String msg) {
        FileLogger.warn(tag, identity(msg));
    }

    public final static void warn(String tag, String msg, Throwable throwable) {
        FileLogger.warn(tag, identity(msg), throwable);
    }

    /**
     * warn throwable
     *
     * @param tag 目标
     * @param tr  异常
     */
    public final static void warnWithThrowable(String tag, Throwable tr) {
        // Sends an empty message, so the file entry holds only time, tag and the stack trace.
        FileLogger.warn(tag, identity(""), tr);
    }

    /**
     * error
     *
     * @param tag 目标
     * @param msg 消息
     */
    public final static void error(String tag, String msg) {
        FileLogger.error(tag, identity(msg));
    }

    public final static void error(String tag, String msg, Throwable throwable) {
        FileLogger.error(tag, identity(msg), throwable);
    }


    /**
     * The ui, resource and audio helpers log at info level under fixed tags, so file entries from
     * one area can be found by tag.
     */
    public final static void ui(String msg) {
        FileLogger.info("ui", identity(msg));
    }

    public final static void resource(String msg) {
        FileLogger.info("RES", identity(msg));
    }

    public final static void audio(String msg) {
        FileLogger.info("AudioRecorder", identity(msg));
    }

    /**
     * Returns the message unchanged; every forwarding method routes through it.
     */
    private static String identity(String msg) {
        return msg;
    }

    /**
     * Relies on FileLogger locking its date format; a null or empty subFolder gives the plain
     * daily name.
     */
    public static String getLogFileName(String subFolder) {
        return FileLogger.buildFileName(subFolder);
    }
}
