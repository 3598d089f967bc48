// Stand-in for the NetEase IM SDK's MsgService: sends messages through the in-memory cloud and reads the logged-in
// account's messages, recent contacts and unread counts there.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MsgService {
    /** The filter sees each incoming message first; a message it ignores is not stored. */
    public void registerIMMessageFilter(IMMessageFilter filter) {
        ImCloud.filter = filter;
    }

    /** The stand-in's cloud carries no custom messages, so the parser is not kept. */
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    }

    /** Sends a message built by MessageBuilder; it fails with 404 (no such account) or 803/804 (no such team, not a member). */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        int code = ImCloud.deliver(message);
        if (code != 200) {
            message.setStatus(MsgStatusEnum.fail);
        }
        ImCloud.post("status", message);
        return code == 200 ? ImCloud.Call.<Void>ok(null) : ImCloud.Call.<Void>failed(code);
    }

    /** Stores a message in the logged-in account's own data only; notify tells the receive observers. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (ImCloud.account == null) {
            return ImCloud.Call.failed(1000);
        }
        ImCloud.save(ImCloud.account, message,
                message.getConfig().enableUnreadCount && !ImCloud.account.equals(message.getFromAccount()));
        if (notify) {
            ImCloud.post("receive", Collections.singletonList(message));
        }
        return ImCloud.Call.ok(null);
    }

    /** The session's messages, the latest limit of them after skipping offset from the end, oldest first. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType,
                                                            long offset, int limit) {
        List<IMMessage> all = ImCloud.sessionMessages(account, sessionType);
        int end = (int) Math.max(0, all.size() - offset);
        return ImCloud.Call.ok((List<IMMessage>) new ArrayList<>(all.subList(Math.max(0, end - limit), end)));
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (ImCloud.class) {
            if (ImCloud.account != null) {
                for (IMMessage m : ImCloud.list(ImCloud.messages, ImCloud.account)) {
                    if (uuids.contains(m.getUuid())) {
                        result.add(m);
                    }
                }
            }
        }
        return result;
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return ImCloud.account == null ? new ArrayList<RecentContact>() : ImCloud.recentList(ImCloud.account);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ImCloud.Call.ok(queryRecentContactsBlock());
    }

    /** The session now on screen (null: none); its unread count is cleared and stays 0 while it is open. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        ImCloud.chattingId = account;
        ImCloud.chattingType = sessionType;
        if (account == null || ImCloud.account == null) {
            return;
        }
        RecentContact recent = ImCloud.recentsOf(ImCloud.account).get(sessionType + "/" + account);
        if (recent != null && recent.getUnreadCount() > 0) {
            recent.setUnreadCount(0);
            ImCloud.post("recent", Collections.singletonList(recent));
        }
    }

    /** Deletes the session's messages from the logged-in account's data; its recent contact stays. */
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (ImCloud.class) {
            if (ImCloud.account == null) {
                return;
            }
            Iterator<IMMessage> it = ImCloud.list(ImCloud.messages, ImCloud.account).iterator();
            while (it.hasNext()) {
                IMMessage m = it.next();
                if (m.getSessionType() == sessionType && m.sessionIdFor(ImCloud.account).equals(account)) {
                    it.remove();
                }
            }
        }
    }

    /** Deletes all of the logged-in account's messages, and with clearRecent its recent contacts. */
    public void clearMsgDatabase(boolean clearRecent) {
        synchronized (ImCloud.class) {
            if (ImCloud.account == null) {
                return;
            }
            ImCloud.messages.remove(ImCloud.account);
            if (clearRecent) {
                ImCloud.recents.remove(ImCloud.account);
            }
        }
    }

    /** Downloads a file message's attachment; observeMsgStatus observers see it transferred (or failed). */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        return ImCloud.download(message);
    }
}
