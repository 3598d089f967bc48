// Stand-in for the NetEase IM SDK's MessageBuilder: new messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new IMMessage(ImCloud.account, sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    /** A tip shown in the session; its text goes in the remote extension. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new IMMessage(ImCloud.account, sessionId, sessionType, MsgTypeEnum.tip, null, null);
    }
}
