/*
 * Shows an overlay that switches between a loading box and a hint box (image, text, refresh
 * button) according to a State passed to setState. The constructor inflates both boxes as
 * children. setState switches which box is visible, fills in the hint content, then asks for a new
 * layout. onMeasure stores each box's fixed size and centred offset in its PositionLayoutParams,
 * and onLayout reads those same values, so measuring must come before layout. Every touch is
 * intercepted, and a click on the view itself calls the OnReloadListener only in the failed or
 * empty states.
 */
package com.sw.library.widget.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrario.app.libs.R;

public class UniversalLoadingView extends ViewGroup {
    private static final String LOADING_TEXT = "加载中...";
    private static final String LOAD_FAILED_TEXT = "加载失败";
    private static final String EMPTY_TEXT = "暂无数据";

    /**
     * Starts as LOADING, so clicks do nothing until setState moves to a failed or empty state.
     */
    private State state = State.LOADING;

    /**
     * Taken straight from the incoming measure specs in onMeasure and used there to centre both
     * boxes.
     */
    private int measuredWidth;
    private int measuredHeight;
    private RelativeLayout loadingLayout, hintLayout;
    private TextView hintText;
    private ImageView hintImage;
    private TextView refreshButton;
    private OnReloadListener reloadListener;
    private boolean transparent;

    public boolean isTransparent() {
        return transparent;
    }

    public void setbTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public UniversalLoadingView(Context context) {
        this(context, null);
    }

    public UniversalLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public UniversalLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so addView supplies PositionLayoutParams through
        // generateDefaultLayoutParams; the casts in onMeasure and onLayout rely on that.
        loadingLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.universal_loading, null);
        addView(loadingLayout);

        hintLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.universal_layout, null);
        hintLayout.setGravity(Gravity.CENTER);
        hintText = (TextView) hintLayout.findViewById(R.id.tv_hint);
        hintImage = (ImageView) hintLayout.findViewById(R.id.iv_hint);
        refreshButton = (TextView) hintLayout.findViewById(R.id.btn_refresh);
        addView(hintLayout);

        // The listener is on this view, not the refresh button. Because onInterceptTouchEvent
        // claims every touch, a tap anywhere reloads in LOADING_EMPTY or LOADING_FALIED, even
        // though the button is hidden in the empty state.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((state == State.LOADING_EMPTY || state == State.LOADING_FALIED) && reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
        if (isTransparent()) {
            setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    public void setState(State state) {
        this.state = state;
        // GONE hides only this view and leaves the children's visibility unchanged, so each
        // visible branch below sets both boxes again.
        if (this.state == State.GONE) {
            setVisibility(GONE);
        } else if (this.state == State.LOADING_FALIED) {
            setVisibility(VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            hintImage.setImageResource(R.drawable.ic_load_failure);
            hintText.setText(LOAD_FAILED_TEXT);
        } else if (this.state == State.LOADING_EMPTY) {
            setVisibility(VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            hintLayout.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.GONE);
            hintImage.setImageResource(R.drawable.ic_load_empty);
            hintText.setText(EMPTY_TEXT);
        } else if (this.state == State.LOADING) {
            setVisibility(VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            hintLayout.setVisibility(View.GONE);
        }
        // Visibility changes alter which children matter, so layout and drawing are redone after
        // every state change.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, but the boxes they are laid out in use
        // the fixed sizes set below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The spec mode is ignored; a spec whose size is zero or smaller than a box makes left and
        // top negative.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        PositionLayoutParams loadingLayoutParams = (PositionLayoutParams) loadingLayout.getLayoutParams();
        int loadingWidth = dipToPx(100, getResources());
        int loadingHeight = dipToPx(100, getResources());
        loadingLayoutParams.left = (measuredWidth - loadingWidth) / 2;
        // Top is moved up by an eighth of the width. At density 3 on 1080 by 1920 px the box is
        // 300 px, so left = (1080 - 300) / 2 = 390 and top = (1920 - 300) / 2 - 135 = 675.
        loadingLayoutParams.top = (measuredHeight - loadingHeight) / 2 - measuredWidth / 8;
        loadingLayoutParams.width = loadingWidth;
        loadingLayoutParams.height = loadingHeight;

        PositionLayoutParams hintLayoutParams = (PositionLayoutParams) hintLayout.getLayoutParams();
        int hintWith = dipToPx(300, getResources());
        int hintHeight = dipToPx(300, getResources());
        hintLayoutParams.left = (measuredWidth - hintWith) / 2;
        // Same rule for the 300 dip hint box: at density 3 it is 900 px, so left = 90 and top =
        // 510 - 135 = 375.
        hintLayoutParams.top = (measuredHeight - hintHeight) / 2 - measuredWidth / 8;
        hintLayoutParams.width = hintWith;
        hintLayoutParams.height = hintHeight;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the offsets stored by onMeasure and ignores the bounds passed in, since child
        // positions are relative to this view.
        PositionLayoutParams loadingLayoutParams = (PositionLayoutParams) loadingLayout.getLayoutParams();
        loadingLayout.layout(loadingLayoutParams.left, loadingLayoutParams.top, loadingLayoutParams.left + loadingLayoutParams.width, loadingLayoutParams.top + loadingLayoutParams.height);

        PositionLayoutParams hintLayoutParams = (PositionLayoutParams) hintLayout.getLayoutParams();
        hintLayout.layout(hintLayoutParams.left, hintLayoutParams.top, hintLayoutParams.left + hintLayoutParams.width, hintLayoutParams.top + hintLayoutParams.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Sets the same field as setbTransparent, but this setter also asks for a new layout and a
     * redraw.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children, so the inflated boxes, the
        // refresh button included, never receive taps themselves.
        return true;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This and the overrides below keep every child's params a PositionLayoutParams, which
        // onMeasure and onLayout cast to.
        return new PositionLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new PositionLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new PositionLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof PositionLayoutParams;
    }

    public enum State {
        GONE, LOADING, LOADING_FALIED, LOADING_EMPTY
    }

    public void setOnReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public interface OnReloadListener {
        void onReload();
    }

    private static class PositionLayoutParams extends LayoutParams {
        /**
         * Child offset within this view, written by onMeasure and read by onLayout.
         */
        public int left = 0;
        public int top = 0;

        public PositionLayoutParams(int width, int height) {
            super(width, height);
        }

        public PositionLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public PositionLayoutParams(LayoutParams source) {
            super(source);
        }
    }

    public int dipToPx(float dip, Resources resources) {
        // The float result is truncated toward zero: 100 dip at density 2.625 is 262.5 and becomes
        // 262 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
    }
}
