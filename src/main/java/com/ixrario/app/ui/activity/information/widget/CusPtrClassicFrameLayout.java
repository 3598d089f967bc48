/*
 * Pull-to-refresh frame that decides from the first scroll of each touch gesture whether the
 * gesture is horizontal or vertical, then routes its events by that choice. A GestureDetector, fed
 * from dispatchTouchEvent, sets the direction flags. ACTION_UP or ACTION_CANCEL clears them, so
 * the next gesture is classified again. Once a gesture is locked horizontal, its events go to
 * dispatchTouchEventSupper; vertical or unclassified gestures go through the parent class's
 * dispatchTouchEvent. requestDisallowInterceptTouchEvent saves each child's request in a flag,
 * which is also cleared when the gesture ends.
 */
package com.ixrario.app.ui.activity.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {
    private boolean disallowIntercept = false;
    private boolean horizontalScroll = false;
    /**
     * The direction is decided once per gesture, at its first onScroll, and is kept until
     * ACTION_UP or ACTION_CANCEL clears these flags.
     */
    private boolean scrollDirectionPending = true;
    private GestureDetector gestureDetector;

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
        initGestureDetector();
    }
    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this.getContext(), gestureListener);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // This return value only affects what gestureDetector.onTouchEvent reports for
            // ACTION_DOWN.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Absolute distances are compared, and a tie counts as vertical. For example,
            // distanceX -6 and distanceY 4 gives 6 > 4, so horizontal; 3 and -3 gives vertical.
            // Only the first call in a gesture sets the flags, but every call returns its own
            // comparison.
            if ((distanceX < 0 ? -distanceX : distanceX) > (distanceY < 0 ? -distanceY : distanceY)) {
                if(scrollDirectionPending){
                    horizontalScroll = true;
                    scrollDirectionPending = false;
                }
                return true;
            } else {
                if(scrollDirectionPending){
                    horizontalScroll = false;
                    scrollDirectionPending = false;
                }
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only ACTION_UP and ACTION_CANCEL reset the direction lock and the recorded disallow
        // request. Every other action keeps them.
        if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL){
            scrollDirectionPending = true;
            horizontalScroll = false;
            disallowIntercept = false;
            return super.dispatchTouchEvent(e);

        }else{
            // The detector sees every event except up and cancel, so it keeps following the
            // gesture whichever way the event is then routed.
            boolean intercept = gestureDetector.onTouchEvent(e);
            if(intercept && disallowIntercept && horizontalScroll) {
                return dispatchTouchEventSupper(e);
            }
            if(horizontalScroll){
                return dispatchTouchEventSupper(e);
            }else{
                return super.dispatchTouchEvent(e);
            }
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is saved for dispatchTouchEvent to read. The request is still forwarded so the
        // normal ViewGroup behaviour holds.
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
