package com.ixrario.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a gap of the given size around every grid cell and fills the gaps with the given colour.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint = new Paint();

    public GridSpacingDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn below the cells, so only the gaps around each cell show the colour.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - spacing, child.getTop() - spacing,
                    child.getRight() + spacing, child.getBottom() + spacing, paint);
        }
    }
}
