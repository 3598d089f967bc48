/*
 * Base class for custom message attachments carried as {"type": n, "data": {...}}. Each subclass
 * fixes its type constant, toJson writes that envelope, and the static parse reads it back and
 * picks the subclass by type.
 */
package com.ixrario.app.ui.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件，消息体为 {"type": 类型, "data": {...}}。SessionHelper 注册 parse 为附件解析器。
 */
public abstract class CustomAttachment implements MsgAttachment {

    public static final int TYPE_GUESS = 1;
    public static final int TYPE_SNAP_CHAT = 2;
    public static final int TYPE_STICKER = 3;
    public static final int TYPE_RTS = 4;

    /**
     * Fixed by each subclass constructor, and always one of the four TYPE constants.
     */
    private final int type;
    protected final JSONObject data;

    protected CustomAttachment(int type, JSONObject data) {
        this.type = type;
        // Null data becomes an empty object, so subclasses can read keys without a null check.
        this.data = data == null ? new JSONObject() : data;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        // For example, type 1 with data {"value":2} serializes to {"type":1,"data":{"value":2}}.
        object.put("type", type);
        object.put("data", data);
        return object.toJSONString();
    }

    /**
     * 未知类型或无法解析时返回 null
     */
    public static MsgAttachment parse(String json) {
        // Any exception during parsing, such as malformed JSON, is printed and turns into a null
        // result.
        try {
            JSONObject object = JSON.parseObject(json);
            // A missing "data" gives null here, and the constructor replaces it with an empty
            // object.
            JSONObject data = object.getJSONObject("data");
            // getIntValue gives 0 for a missing type, which matches no case and falls through to
            // null. The same happens for any number other than 1 to 4.
            switch (object.getIntValue("type")) {
                case TYPE_GUESS:
                    return new GuessAttachment(data);
                case TYPE_SNAP_CHAT:
                    return new SnapChatAttachment(data);
                case TYPE_STICKER:
                    return new StickerAttachment(data);
                case TYPE_RTS:
                    return new RTSAttachment(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
