// Stand-in for the NetEase IM UI kit's MsgViewHolderBase: the holder of a chat row, registered for an attachment type
// (NimUIKit.registerMsgItemViewHolder); only its tap: the chat screen hands it the row's message and runs onItemClick.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected Context context;
    protected IMMessage message;

    public void click(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        onItemClick();
    }

    protected void onItemClick() {
    }
}
