/*
 * A ViewPager that wraps touch interception so that an IllegalArgumentException from the base
 * class is printed and swallowed. When that happens it returns false, so the gesture is not taken
 * by the pager for that event.
 */
package com.ixrario.app.ui.activity.share.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 拦截触摸事件时忽略 IllegalArgumentException 的 ViewPager
 */
public class HackyViewPager extends ViewPager {
	
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
