package com.ixrario.app.ui.session.reminder;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读提醒中心：记下未读数并通知所有监听者
 */
public class ReminderCenter {

    private static final ReminderCenter INSTANCE = new ReminderCenter();

    private final List<OnReminderChangedListener> listeners = new ArrayList<>();

    private ReminderCenter() {
    }

    public static ReminderCenter getInstance() {
        return INSTANCE;
    }

    public void addOnReminderChangedListener(OnReminderChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerListener(OnReminderChangedListener listener) {
        addOnReminderChangedListener(listener);
    }

    public void unregisterListener(OnReminderChangedListener listener) {
        listeners.remove(listener);
    }

    public void updateUnreadCount(int unreadCount) {
        ReminderCounter.getInstance().setUnreadCount(unreadCount);
        ReminderItem item = new ReminderItem(ReminderItem.TYPE_UNREAD_MESSAGE, unreadCount);
        for (OnReminderChangedListener listener : new ArrayList<>(listeners)) {
            listener.onReminderChanged(item);
        }
    }

    public interface OnReminderChangedListener {
        void onReminderChanged(ReminderItem item);
    }
}
