/*
 * Holds one shared total of unread messages; only classes in this package can set it, and anyone
 * can read it through getInstance.
 */
package com.ixrario.app.ui.session.reminder;

/**
 * 会话未读消息总数，由 ReminderCenter.updateUnreadCount 写入
 */
public class ReminderCounter {

    private static final ReminderCounter INSTANCE = new ReminderCounter();

    private int unreadCount;

    private ReminderCounter() {
    }

    public static ReminderCounter getInstance() {
        return INSTANCE;
    }

    void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getTotalUnread() {
        return getUnreadCount();
    }
}
