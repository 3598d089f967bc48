/*
 * In-memory static cache of the current IM account and the status bar notification config. init
 * stores the application context. setLastAccount and saveImAccount both set the cached account and
 * pass it to NimUIKit, and clearAccountCache resets only the cached copy. Nothing here is
 * persisted.
 */
package com.ixrario.app.ui.session.cache;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 当前云信帐号与消息提醒配置的内存缓存。init 须在 setLastAccount、applyStatusBarConfig 之前调用。
 */
public class ImAccountHelper {

    /**
     * Holds the application context, never an Activity, because init calls getApplicationContext.
     */
    private static Context context;

    /**
     * Null until an account is set, and null again after clearAccountCache.
     */
    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static void init(Context context) {
        ImAccountHelper.context = context.getApplicationContext();
    }

    /**
     * 自动登录时记下上次登录的帐号
     */
    public static void setLastAccount(String account) {
        ImAccountHelper.account = account;
        // The account is pushed to NimUIKit as well. clearAccountCache does not undo this.
        NimUIKit.setAccount(account);
    }

    /**
     * 登录成功后保存当前帐号
     */
    public static void saveImAccount(String account) {
        // Same effect as setLastAccount.
        setLastAccount(account);
    }

    public static String getAccount() {
        return account;
    }

    public static String getCurrentAccount() {
        return getAccount();
    }

    public static void clearAccountCache() {
        account = null;
    }

    /**
     * 记下启动时生成的状态栏提醒配置，登录后没有保存过配置时用它
     */
    public static void applyStatusBarConfig(StatusBarNotificationConfig config) {
        // Stores the given reference. getNotificationConfig returns null until this is called.
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
