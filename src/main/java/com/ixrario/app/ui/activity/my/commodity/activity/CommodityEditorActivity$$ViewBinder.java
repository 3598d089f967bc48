/*
 * Connects CommodityEditorActivity's view fields to the layout and routes three of its views'
 * clicks to its onClick. bind looks up each required view by id in the inflated source, casts it
 * to the field's type and assigns it. For cb, tv_begin_time and tv_end_time it also attaches a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, so these ids must stay
 * in onClick's switch. unbind clears the same fields, and the ids and field names here must stay
 * in step with the @Bind fields.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class CommodityEditorActivity$$ViewBinder<T extends CommodityEditorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_poor_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'"), R.id.tv_poor_name, "field 'tv_poor_name'");
        target.et_commondity_title = finder.castView((View) finder.findRequiredView(source, R.id.et_commondity_title, "field 'et_commondity_title'"), R.id.et_commondity_title, "field 'et_commondity_title'");
        target.et_commondity_price = finder.castView((View) finder.findRequiredView(source, R.id.et_commondity_price, "field 'et_commondity_price'"), R.id.et_commondity_price, "field 'et_commondity_price'");
        target.et_commodity_stock = finder.castView((View) finder.findRequiredView(source, R.id.et_commodity_stock, "field 'et_commodity_stock'"), R.id.et_commodity_stock, "field 'et_commodity_stock'");
        View view;
        // The description string names both the field and onClick, so a failed lookup reports both
        // bindings.
        view = (View) finder.findRequiredView(source, R.id.cb, "field 'cb' and method 'onClick'");
        target.cb = finder.castView(view, R.id.cb, "field 'cb'");
        // The debouncing listener drops rapid repeat taps, so a double tap opens one date picker
        // or makes a single checkbox change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'onClick'");
        target.tv_begin_time = finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
        target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linear_begin_time = finder.castView((View) finder.findRequiredView(source, R.id.linear_begin_time, "field 'linear_begin_time'"), R.id.linear_begin_time, "field 'linear_begin_time'");
        target.linear_end_time = finder.castView((View) finder.findRequiredView(source, R.id.linear_end_time, "field 'linear_end_time'"), R.id.linear_end_time, "field 'linear_end_time'");
        // The field type is plain View, so no cast is needed here.
        target.view_line = (View) finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned so the target no longer holds the views; it
        // detaches no click listeners.
        target.tv_poor_name = null;
        target.et_commondity_title = null;
        target.et_commondity_price = null;
        target.et_commodity_stock = null;
        target.cb = null;
        target.tv_begin_time = null;
        target.tv_end_time = null;
        target.linear_begin_time = null;
        target.linear_end_time = null;
        target.view_line = null;
    }
}
