// Stand-in for the NetEase IM SDK's MsgStatusEnum: where a message is in its sending.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail
}
