/*
 * Attachment of type TYPE_RTS. It keeps its data object as given.
 */
package com.ixrario.app.ui.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 白板消息
 */
public class RTSAttachment extends CustomAttachment {

    public RTSAttachment(JSONObject data) {
        super(TYPE_RTS, data);
    }
}
