// Stand-in for the NetEase IM SDK's CustomMessageConfig: per-message switches.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** When false the message does not raise its session's unread count. */
    public boolean enableUnreadCount = true;
}
