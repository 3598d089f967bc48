/*
 * Holds a mutable item list for a RecyclerView and redraws every row after each change through
 * notifyDataSetChanged. RecyclerView calls onCreateViewHolder, which inflates a row via
 * inflateItemView and wraps it via wrapHolder, then onBindViewHolder, which forwards to bindItem.
 * The view type handed to inflateItemView is whatever getItemViewType returns, which by default is
 * the layout id given to the three-argument constructor.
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
 * 通用的Adapter
 */

public abstract class LayoutRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();

    protected Context context;
    protected LayoutInflater inflater;

    public LayoutRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public LayoutRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept as is, not copied, so later add and remove calls change that
        // same list; a null list leaves the empty ArrayList in place.
        if (null != items) {
            this.items = items;
        }
    }

    /**
     * Zero means no layout was given; only the three-argument constructor sets it.
     */
    private int defaultLayoutId = 0;

    public LayoutRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this(context, items);
        this.defaultLayoutId = layoutId;
    }

    /**
     * A null argument keeps the current list but still refreshes every row.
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
        // A null list throws NullPointerException here; an empty one changes nothing and sends no
        // notification.
        if (list.size() > 0) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * An index outside 0..size throws IndexOutOfBoundsException from List.add; a null item is
     * ignored.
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

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int index) {
        return items.get(index);
    }

    /**
     * Inflation comes first, so wrapHolder always receives the row view built for this viewType.
     */
    public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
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
        // The cast holds because holders come from wrapHolder, which returns BaseViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }



    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with defaultLayoutId 0 the first row throws. With a layout id L, every row
        // reports type L, and inflateItemView receives L as its viewType.
        if (defaultLayoutId == 0) {
            throw new RuntimeException("请在 " + this.getClass().getSimpleName() + " 中重写 getItemViewType 方法返回布局资源 id，或者使用 "
                    + this.getClass().getSimpleName() + " 三个参数的构造方法 LQRAdapterForRecyclerView(Context context, int defaultLayoutId, List<T> data)");
        }
        return defaultLayoutId;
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
     * Null is ignored, so a listener once set can be replaced but not cleared through these
     * setters.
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
