// Stand-in for the NetEase IM SDK's SystemMessageObserver: observers of system messages (friend requests) arriving.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        ImCloud.observe("system", observer, register);
    }
}
