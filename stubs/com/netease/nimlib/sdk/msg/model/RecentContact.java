// Stand-in for the NetEase IM SDK's RecentContact: a session in an account's recent list, with its last message and
// unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A class built directly here, unlike the NetEase IM SDK, where RecentContact is an interface; its
 * getters read the message passed to setMessage.
 */
public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage message;
    private int unreadCount;

    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public String getRecentMessageId() {
        return message.getUuid();
    }

    public MsgTypeEnum getMsgType() {
        return message.getMsgType();
    }

    public String getContent() {
        return message.getContent();
    }

    public MsgAttachment getAttachment() {
        return message.getAttachment();
    }

    public long getTime() {
        return message.getTime();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
