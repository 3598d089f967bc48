/*
 * Holds a fixed pair of reminder type and unread count; getCount returns the same value as
 * getUnreadCount.
 */
package com.ixrario.app.ui.session.reminder;

/**
 * 一条提醒：类型与未读数。类型 1 为会话未读消息。
 */
public class ReminderItem {

    public static final int TYPE_UNREAD_MESSAGE = 1;

    private final int type;
    private final int unreadCount;

    public ReminderItem(int type, int unreadCount) {
        this.type = type;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getCount() {
        return getUnreadCount();
    }
}
