package com.ixrario.app.libs.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * In a grid, the headers and footers of a HeaderRecyclerAdapter take a whole row each; every
 * other item takes one cell.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private HeaderRecyclerAdapter adapter;
    private int spanCount;

    public GridSpanSizeLookup(HeaderRecyclerAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanCount : 1;
    }
}
