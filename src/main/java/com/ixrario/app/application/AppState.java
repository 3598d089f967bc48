/*
 * Keeps app-wide status in static fields held only in memory, so every value resets when the
 * process restarts; lastSyncTime starts at -1 until set.
 */
package com.ixrario.app.application;

import com.ixrario.app.ui.model.user.LocalUser;

/**
 * App基础状态信息
 * 本类只做内存变量
 */
public class AppState
{
    //当前App版本号
    public static int versionCode;

    //是否是debug模式
    public  static boolean isDebugMode;

    // 当前登录用户
    public static LocalUser currentUser;

    public  static boolean isLoggedIn; //是否登录

    //上一次同步服务器状态的时间
    public static long lastSyncTime = -1;

    //记录Session启动的次数
    public static int sessionCount;

    public static int retryCount;
}
