/*
 * Attachment of type TYPE_GUESS whose data "value" picks one of three Guess choices, each with a
 * Chinese description.
 */
package com.ixrario.app.ui.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息
 */
public class GuessAttachment extends CustomAttachment {

    public enum Guess {
        Shitou(1, "石头"),
        Jiandao(2, "剪刀"),
        Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Any number that matches no choice, for example 0 or 5, falls back to Shitou.
         */
        static Guess fromValue(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            return Shitou;
        }
    }

    private final Guess value;

    public GuessAttachment(JSONObject data) {
        super(TYPE_GUESS, data);
        // Reads from this.data, not the parameter. Null data therefore becomes an empty object,
        // value 0, and Shitou.
        value = Guess.fromValue(this.data.getIntValue("value"));
    }

    public Guess getValue() {
        return value;
    }
}
