/*
 * RecyclerView decoration that reserves space after every item and paints the theme's list divider
 * into that space. The orientation picks the side: VERTICAL leaves a gap under each child and
 * draws horizontal lines across the list, while HORIZONTAL leaves a gap to the right and draws
 * vertical lines down it. The drawable always comes from the theme; only its thickness can be
 * overridden.
 */
package com.ixrario.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;


    //通过ATTRS来获取属性
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};


    private Drawable divider;

    //分割线尺寸
    private int dividerSize;

    //dividerSize为分割线的尺寸，因为可简单用在grid或线性等布局的添加分割线使用
    public DividerItemDecoration2(Context context, int orientation, int dividerSize) {
        // Runs the two-argument constructor first, so the given size replaces the drawable's
        // intrinsic height.
        this(context, orientation);
        this.dividerSize = dividerSize;
    }

    //orientation取值对应这里的HORIZONTAL和VERTICAL
    private int orientation;

    //参照系统的divider
    public DividerItemDecoration2(Context context, int orientation) {
        this.context = context;
        // The context's theme must resolve android:listDivider to a drawable, because both the
        // drawable and its height are read from it.
        final TypedArray arr = context.obtainStyledAttributes(ATTRS);
        divider = arr.getDrawable(0);

        dividerSize = divider.getIntrinsicHeight();

        arr.recycle();
        setOrientation(orientation);
    }

    //设置列表的方向
    public void setOrientation(int orientation) {
        // Any value other than 0 or 1 is rejected, so onDraw and getItemOffsets only ever see one
        // of the two layouts.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL lists get vertical separators between columns and VERTICAL lists get
        // horizontal separators between rows, matching the gaps set in getItemOffsets.
        if (orientation == HORIZONTAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    //绘制横向item分割线
    public void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Each line spans the parent's width inside its padding and starts just below the child's
        // bottom margin: a child ending at 300 with margin 10 and size 2 gets a line from 310 to
        // 312.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    //绘制纵向item分割线
    public void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Mirror of drawHorizontal: each line spans the padded height and begins right after the
        // child's right margin.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        //得到当前显示的子 View 数
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            android.support.v7.widget.RecyclerView.LayoutParams params = (android.support.v7.widget.RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap equals dividerSize, so the line drawn in onDraw fills exactly the space added
        // after each item.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    private Context context;

}
