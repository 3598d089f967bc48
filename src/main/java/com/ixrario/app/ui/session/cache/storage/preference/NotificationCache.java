/*
 * Reads and writes notification settings in preferences. It stores a notification toggle that
 * defaults to on, a message-ignore flag that defaults to off, and the status bar config as a
 * fastjson string. The extra names isNotificationEnabled, getConfig and saveConfig only delegate
 * to the main methods.
 */
package com.ixrario.app.ui.session.cache.storage.preference;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 消息提醒设置：通知开关、消息过滤开关和状态栏提醒配置（JSON 保存）
 */
public class NotificationCache {

    private static final String KEY_NOTIFICATION_TOGGLE = "nim_notification_toggle";
    private static final String KEY_MSG_IGNORE = "nim_msg_ignore";
    private static final String KEY_STATUS_BAR_CONFIG = "nim_status_bar_config";

    public static boolean getNotificationToggle() {
        // Defaults to true when the key was never written.
        return PrefsHelper.getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static boolean isNotificationEnabled() {
        return getNotificationToggle();
    }

    public static boolean isMessageIgnoreEnabled() {
        // Defaults to false when the key was never written.
        return PrefsHelper.getBoolean(KEY_MSG_IGNORE, false);
    }

    /**
     * 没有保存过时返回 null
     */
    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        String json = PrefsHelper.getString(KEY_STATUS_BAR_CONFIG, null);
        // A missing key and an empty string both return null, so callers must handle null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // fastjson rebuilds the config from the string written by saveStatusBarNotificationConfig.
        return JSON.parseObject(json, StatusBarNotificationConfig.class);
    }

    public static StatusBarNotificationConfig getConfig() {
        return getStatusBarNotificationConfig();
    }

    public static void saveStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        // The whole config is stored as one JSON string under a single key, replacing any earlier
        // value.
        PrefsHelper.saveString(KEY_STATUS_BAR_CONFIG, JSON.toJSONString(config));
    }

    public static void saveConfig(StatusBarNotificationConfig config) {
        saveStatusBarNotificationConfig(config);
    }
}
