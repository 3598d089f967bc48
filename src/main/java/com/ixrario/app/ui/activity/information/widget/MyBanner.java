/*
 * Banner that, while a parent view group is set, calls that parent's
 * requestDisallowInterceptTouchEvent(true) for every event except ACTION_UP. The parent then does
 * not take over drags that start on the banner. The same request is made from dispatchTouchEvent,
 * onInterceptTouchEvent and onTouchEvent, so it is sent whichever of these an event passes
 * through.
 */
package com.ixrario.app.ui.activity.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.youth.banner.Banner;

public class MyBanner extends Banner {


    private ViewGroup parentView;

    /**
     * Null, the default, turns the requests off.
     */
    public void setParentView(ViewGroup parentView){
        this.parentView = parentView;
    }

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(parentView != null && event.getAction() != MotionEvent.ACTION_UP){
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(parentView != null && event.getAction() != MotionEvent.ACTION_UP){
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(parentView != null && event.getAction() != MotionEvent.ACTION_UP){
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);

    }
}
