// Stand-in for the NetEase IM UI kit's UI: the base of the kit's screens.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class UI extends AppCompatActivity {
    public boolean isDestroyedCompatible() {
        return isDestroyed();
    }
}
