// Stand-in for the NetEase IM SDK's SystemMessageService: the logged-in account's system messages (friend
// requests) in the in-memory cloud.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemMessageService {
    /** The latest first. */
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        synchronized (ImCloud.class) {
            List<SystemMessage> all = new ArrayList<>(mine());
            Collections.reverse(all);
            return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        }
    }

    /** No unread count of system messages is kept: nothing asks for one. */
    public void resetSystemMessageUnreadCount() {
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        synchronized (ImCloud.class) {
            for (SystemMessage m : mine()) {
                if (m.getMessageId() == messageId) {
                    m.setStatus(status);
                }
            }
        }
    }

    public void deleteSystemMessage(long messageId) {
        synchronized (ImCloud.class) {
            for (SystemMessage m : mine()) {
                if (m.getMessageId() == messageId) {
                    mine().remove(m);
                    return;
                }
            }
        }
    }

    private static List<SystemMessage> mine() {
        return ImCloud.account == null ? new ArrayList<SystemMessage>()
                : ImCloud.list(ImCloud.systemMessages, ImCloud.account);
    }
}
