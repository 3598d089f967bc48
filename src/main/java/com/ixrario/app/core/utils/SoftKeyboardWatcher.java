/*
 * Reports when the soft keyboard shows or hides in an activity by watching global layout passes on
 * the first child of its content view. After each layout it compares the root view height with the
 * visible window frame, and a gap at or above a dp threshold counts as the keyboard being shown.
 * The listener is called only when that state flips, and the layout listener is never removed.
 */
package com.ixrario.app.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 检测键盘是否弹出(活动)
 */
public class SoftKeyboardWatcher {

    /**
     * 键盘状态监听接口
     */
    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }

    /**
     * 监听键盘状态改变
     */
    public static void watchKeyboardVisibility(Context context, final KeyboardVisibilityListener listener) {
        // The context must be an Activity, given the cast, and its content view must already have
        // a child, so call this after setContentView.
        final Activity activity = (Activity) context;
        final ViewGroup rootViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        final View childView = rootViewGroup.getChildAt(0);

        childView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            private final int thresholdDp = 100 +
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);
            private final int thresholdPx;
            private boolean keyboardVisible;

            {
                // This still holds a dp value; onGlobalLayout converts it to pixels with the
                // current display metrics.
                thresholdPx = thresholdDp;
            }

            @Override
            public void onGlobalLayout() {
                int heightDiff = 0;

                int heightDiffThreshold = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, thresholdPx, childView.getResources().getDisplayMetrics());

                childView.getWindowVisibleDisplayFrame(visibleFrame);
                // Example: a 1920 px root and a 1000 px visible frame give a diff of 920. At
                // density 3 the 148 dp threshold is 444 px, so the keyboard counts as visible.
                heightDiff = childView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                boolean visible = heightDiff >= heightDiffThreshold;

                // keyboardVisible starts false, so no callback is made while the keyboard stays
                // hidden from the start.
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    listener.onVisibilityChanged(visible);
                }
            }
        });

    }
}
