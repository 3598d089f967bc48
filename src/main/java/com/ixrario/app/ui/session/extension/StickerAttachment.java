/*
 * Attachment of type TYPE_STICKER. It keeps its data object as given.
 */
package com.ixrario.app.ui.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息
 */
public class StickerAttachment extends CustomAttachment {

    public StickerAttachment(JSONObject data) {
        super(TYPE_STICKER, data);
    }
}
