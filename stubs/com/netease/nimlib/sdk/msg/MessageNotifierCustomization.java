// Stand-in for the NetEase IM SDK's MessageNotifierCustomization: the app's texts for a message's notification
// (null takes the default).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);
}
