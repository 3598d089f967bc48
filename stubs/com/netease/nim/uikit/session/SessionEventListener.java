// Stand-in for the NetEase IM UI kit's SessionEventListener (NimUIKit.setSessionListener): a tap on a sender's avatar.
package com.netease.nim.uikit.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);
}
