// Stand-in for the NetEase IM SDK's AVChatAttachment: the record of an audio/video call. The stand-in has no calls,
// so no message carries one; the app's message filter only tests for the type.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
