// Stand-in for the NetEase IM SDK's SystemMessageStatus: whether a request has been answered, and how.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined, ignored, expired
}
