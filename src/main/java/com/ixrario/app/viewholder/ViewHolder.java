/*
 * Reuses inflated list item views for adapters. get inflates a new layout and stores the holder in
 * the view's tag when no view is recycled, and otherwise returns the holder from that tag.
 * findView caches child views by id, so each id is looked up in the layout once per holder, and
 * the setters return this so calls chain.
 */
package com.ixrario.app.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrario.app.R;

public class ViewHolder {
    /**
     * Maps view id to child view, filled lazily by findView; an id not found stores null and is
     * searched again next time.
     */
    private final SparseArray<View> views;
    private View convertView;
    /**
     * Set only at construction, so a recycled holder keeps the position it was created for, not
     * the one passed to a later get.
     */
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                      int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // attachToRoot is false so the adapter's parent, not this call, adds the view.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent,
                false);
        // setting tag
        convertView.setTag(this);
    }

     /**
      * A non-null convertView must have been made by this class; any other tag makes the cast
      * throw ClassCastException.
      */
     public static ViewHolder get(Context context, View convertView,
                                  ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

     public View getConvertView() {
        return convertView;
    }

     /**
      * The cast is unchecked: the caller's target type decides it, and a wrong type throws
      * ClassCastException at the caller's assignment.
      */
     public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

     public ViewHolder setText(int viewId, String text) {
        // 通过view的id获取对应的控件，如果没有则加入views
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

     public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        Button button = findView(viewId);
        button.setOnClickListener(listener);
        return this;
    }

     public ViewHolder setImageResource(int viewId, int resId) {
        ImageView img = findView(viewId);
        img.setImageResource(resId);
        return this;
    }

     public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView img = findView(viewId);
        img.setImageBitmap(bm);
        return this;
    }

     /**
      * Like setVisible, this requires the id to name an ImageView even though only View methods
      * are used.
      */
     public ViewHolder setBackgroundColor(int viewId, int color) {
        ImageView img = findView(viewId);
        img.setBackgroundColor(color);
        return this;
    }

     public ViewHolder setVisible(int viewId) {
        ImageView img = findView(viewId);
        img.setVisibility(View.VISIBLE);
        return this;
    }

     /**
      * Shows the default avatar until Glide finishes loading the url into the image.
      */
     public ViewHolder setImageUrl(Context context, int viewId, String url) {
        ImageView img = findView(viewId);
        Glide.with(context).load(url).placeholder(R.mipmap.avatar_def).into(img);
        return this;
    }

     public int getPosition() {
        return position;
    }
}
