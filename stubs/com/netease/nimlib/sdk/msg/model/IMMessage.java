// Stand-in for the NetEase IM SDK's IMMessage: one message of a session, as kept in the in-memory cloud.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps its uuid and time from construction and is held in the in-memory cloud; a class with a
 * public constructor here, unlike the NetEase IM SDK, where IMMessage is an interface and messages
 * come from MessageBuilder.
 */
public class IMMessage implements Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final String fromAccount;
    private final String toAccount;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private final long time = System.currentTimeMillis();
    private Map<String, Object> remoteExtension;
    private CustomMessageConfig config = new CustomMessageConfig();
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;

    /** toAccount: the receiving account of a P2P message, the team id of a team message. */
    public IMMessage(String fromAccount, String toAccount, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                     String content, MsgAttachment attachment) {
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.uuid);
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** The session as the logged-in account sees it: the other party of a P2P message, or the team. */
    public String getSessionId() {
        return sessionIdFor(ImCloud.account);
    }

    public String sessionIdFor(String owner) {
        if (sessionType == SessionTypeEnum.P2P && !fromAccount.equals(owner)) {
            return fromAccount;
        }
        return toAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }
}
