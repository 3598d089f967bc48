// Stand-in for the NetEase IM SDK's AttachStatusEnum: where an attachment is in its download.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
