/*
 * Keeps an empty view's visibility in step with the adapter's item count by watching the adapter's
 * data changes.
 */
package com.ixrario.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view while the adapter has no items and hides it
 * otherwise. The list itself stays visible, so pulling to refresh keeps working.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Change and move events leave the item count alone, so only these three callbacks recheck it.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The observer is removed from the old adapter so that its later changes no longer toggle
        // the empty view for a list this view has stopped showing.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Rechecking at once makes a null adapter, or one that starts empty, show the empty view
        // immediately; setEmptyView does the same for the same reason.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
