/*
 * Keeps the same list handling as LayoutRecyclerAdapter but takes no layout id. getItemViewType is
 * not overridden, so RecyclerView's default type 0 reaches inflateItemView for every row. Each
 * mutation refreshes all rows with notifyDataSetChanged, and rows pass through inflateItemView,
 * wrapHolder and bindItem in that order. Items can also be removed by value.
 */
package com.ixrario.app.ui.activity.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrario.app.ui.activity.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 无布局缓存的adapter
 */

public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();

    protected Context context;
    protected LayoutInflater inflater;

    public SimpleRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public SimpleRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference rather than a copy; a null list leaves the empty
        // ArrayList in place.
        if (null != items) {
            this.items = items;
        }
    }

    /**
     * Null keeps the current list yet still triggers a full refresh.
     */
    public void setItems(List<T> items) {
        if (null != items) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void add(T item) {
        if (null != item) {
            this.items.add(item);
            notifyDataSetChanged();
        }
    }

    public void addFirst(T item) {
        if (null != item) {
            this.items.add(0, item);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> list) {
        // A null list throws NullPointerException; an empty list is a no-op with no notification.
        if (list.size() > 0) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Out-of-range indexes throw IndexOutOfBoundsException; null items are skipped without notice.
     */
    public void insert(int index, T item) {
        if (null != item) {
            this.items.add(index, item);
            notifyDataSetChanged();
        }
    }

    public void removeAt(int index) {
        this.items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to item by equals; the adapter refreshes even when nothing
     * matched.
     */
    public void remove(T item) {
        this.items.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // wrapHolder receives the freshly inflated row view.
        return wrapHolder(inflateItemView(viewGroup, viewType));
    }

    public abstract BaseViewHolder wrapHolder(View view);

    public abstract View inflateItemView(ViewGroup parent, int viewType);

    protected abstract void bindItem(BaseViewHolder holder, int pos);

    public void bindHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders come from wrapHolder, so the cast to BaseViewHolder holds.
        bindHolder((BaseViewHolder) holder, position);
    }



    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    public interface ItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }

    public interface ItemLongClickListener<T> {
        void onItemLongClick(View v, int position, T item);
    }

    public ItemClickListener<T> clickListener;
    public ItemLongClickListener<T> longClickListener;

    /**
     * Null is ignored, so a set listener can only be replaced, not cleared.
     */
    public void setClickListener(ItemClickListener<T> listener) {
        if (null != listener) {
            this.clickListener = listener;
        }
    }

    public void setLongClickListener(ItemLongClickListener<T> listener) {
        if (null != listener) {
            this.longClickListener = listener;
        }
    }

}
