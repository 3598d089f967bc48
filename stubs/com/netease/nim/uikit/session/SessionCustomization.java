// Stand-in for the NetEase IM UI kit's SessionCustomization: what the app adds to the chat screens (NimUIKit's
// common P2P and team customizations): actions beside the text box and buttons in the title row.
package com.netease.nim.uikit.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;

    /** A title-row button showing iconId. */
    public abstract static class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
