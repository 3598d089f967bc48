// Stand-in for the NetEase IM SDK's MsgServiceObserve: observers of incoming messages, recent contacts and message
// (and attachment) status.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserve {
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImCloud.observe("receive", observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImCloud.observe("recent", observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ImCloud.observe("status", observer, register);
    }
}
