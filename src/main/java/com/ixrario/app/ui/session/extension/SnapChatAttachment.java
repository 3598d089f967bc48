/*
 * Attachment of type TYPE_SNAP_CHAT. It keeps its data object as given.
 */
package com.ixrario.app.ui.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 阅后即焚消息
 */
public class SnapChatAttachment extends CustomAttachment {

    public SnapChatAttachment(JSONObject data) {
        super(TYPE_SNAP_CHAT, data);
    }
}
