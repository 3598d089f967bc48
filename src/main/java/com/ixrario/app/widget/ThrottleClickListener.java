/*
 * Click listener that makes the view unclickable for 1500 ms after each click, then passes the
 * click to onThrottledClick, which subclasses override.
 */
package com.ixrario.app.widget;

import android.view.View;

/**
 * 防止快速点击
 */
public class ThrottleClickListener implements View.OnClickListener {
    @Override
    public void onClick(final View v) {
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, 1500L);
        onThrottledClick(v);
    }

    public void onThrottledClick(View view) {

    }
}
