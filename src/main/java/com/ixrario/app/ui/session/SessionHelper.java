package com.ixrario.app.ui.session;

import android.content.Context;

import com.ixrario.app.ui.session.extension.CustomAttachment;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 会话窗口的定制与打开
 */
public class SessionHelper {

    /**
     * 在 NimUIKit.init 之后调用：注册自定义消息附件的解析器
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new MsgAttachmentParser() {
            @Override
            public MsgAttachment parse(String attach) {
                return CustomAttachment.parse(attach);
            }
        });
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }

    public static void startSession(Context context, String teamId) {
        startTeamSession(context, teamId);
    }
}
