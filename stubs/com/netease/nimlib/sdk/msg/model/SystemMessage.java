// Stand-in for the NetEase IM SDK's SystemMessage: a notice sent to an account (a friend request or its answer), with
// the receiver's answer.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private final long messageId;
    private final SystemMessageType type;
    private final String fromAccount;
    private final String targetId;
    private final String content;
    private final Object attachObject;
    private final long time = System.currentTimeMillis();
    private SystemMessageStatus status = SystemMessageStatus.init;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content,
                         Object attachObject) {
        this.messageId = messageId;
        this.attachObject = attachObject;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    /** For an AddFriend message, its AddFriendNotify. */
    public Object getAttachObject() {
        return attachObject;
    }

    public long getTime() {
        return time;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }
}
