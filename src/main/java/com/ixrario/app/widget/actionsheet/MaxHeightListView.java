/*
 * ListView that caps its measured height at a limit worked out once in the constructor from a
 * screen-height ratio and an optional fixed height. The limit is applied in every measure mode by
 * shrinking the size in the height spec before the normal ListView measuring runs.
 */
package com.ixrario.app.widget.actionsheet;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;

/**
 * 带最大高度限制的 ListView，最大高度可以用相对屏幕高度的比值（默认 0.6）
 * 或者固定的高度值来指定；两者都设置时，取其中较小的一个。
 */

public class MaxHeightListView extends ListView {

    private static final float DEFAULT_RATIO = 0.6f;

    private static final float DEFAULT_HEIGHT = 0.0f;

    /** 当前 ListView 的最大高度 **/
    private float maxHeight = DEFAULT_HEIGHT;

    /**
     * 当前 ListView 的最大高度，相当于屏幕的比值，默认值为{@value #DEFAULT_RATIO}
     */
    private float heightRatio = DEFAULT_RATIO;

    @TargetApi(21)
    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle, int defStyleAttr) {
        super(context, attrs, defStyle, defStyleAttr);
        // Attributes are read before the limit is computed, since applyMaxHeight combines both
        // values.
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    public MaxHeightListView(Context context) {
        super(context);
        // Without attributes the defaults apply, so the limit is 0.6 of the screen height.
        applyMaxHeight();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        final int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            // getIndex returns the attribute's position in the MaxHeightView styleable, which is
            // what the 0 and 1 tests compare against.
            int attr = ta.getIndex(i);
            // 下标 0 为高度比值，下标 1 为最大高度
            if (attr == 0) {
                heightRatio = ta.getFloat(attr, DEFAULT_RATIO);
            } else if (attr == 1) {
                maxHeight = ta.getDimension(attr, DEFAULT_HEIGHT);
            }
        }
        ta.recycle();
    }

    private void applyMaxHeight() {
        // With a screen height of 2000 and ratio 0.6 the ratio limit is 1200: no fixed height
        // gives 1200, a fixed 800 stays 800, and a fixed 1500 is lowered to 1200.
        if (maxHeight <= 0) {
            maxHeight = heightRatio * ScreenUtils.getScreenHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, heightRatio * ScreenUtils.getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int actualHeight =  MeasureSpec.getSize(heightMeasureSpec);
        int maxHeightMeasureSpec = 0;

        // Every mode gets the same clamp, and a size already under the limit passes through
        // unchanged.
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                if (actualHeight > maxHeight) {
                    /**
                     * 当布局参数设置成为wrap_content时，
                     * view 的真实大小由 MeasureSpec 决定，但是他不能超过父元素剩余空间的大小。
                     * 所以当View的MeasureSpec的模式为AT_MOST，actualHeight为父元素剩余空间的大小，
                     * 这里将其限制在maxHeight以内
                     */
                    actualHeight = (int) maxHeight;
                }
                break;
            case MeasureSpec.EXACTLY:
                if (actualHeight > maxHeight) {
                    actualHeight = (int) maxHeight;
                }
                /**
                 * 当布局参数设置成为确定的值或者match_parent时，
                 * 该尺寸同样被限制在maxHeight以内
                 */
                break;
            case MeasureSpec.UNSPECIFIED:
                if (actualHeight > maxHeight) {
                    actualHeight = (int) maxHeight;
                }
                /**
                 * View 想要将其设置为多大就多大，很少用到
                 */
                break;

        }

        // The original mode is kept with the capped size; the float limit was truncated by the int
        // cast, so 1200.7 becomes 1200.
        maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, heightSpecMode);
        super.onMeasure(widthMeasureSpec, maxHeightMeasureSpec);
    }

}
