// Stand-in for the NetEase IM UI kit's SessionCustomization: what the app adds to the chat screens (NimUIKit's
// common P2P and team customizations): actions beside the text box, buttons in the title row, and what it does with the
// results of the screens the chat opened.
package com.netease.nim.uikit.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.ArrayList;

public class SessionCustomization {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;

    /** A result of a screen the chat opened, handed on by the chat screen. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** A title-row button showing iconId. */
    public abstract static class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
