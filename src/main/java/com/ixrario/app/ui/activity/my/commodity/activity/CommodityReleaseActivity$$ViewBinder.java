/*
 * Connects the release screen's layout to CommodityReleaseActivity. bind looks up sixteen views by
 * id, casts each to its field's type and stores it on the target. Eight of them also get a click
 * listener that forwards to target.singleClick. unbind clears the same sixteen fields. The
 * target's fields are package-private, so this class has to sit in the activity's package to
 * assign them.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.widget.MyGridView;

/**
 * T is the activity or a subclass of it, so a single binder serves any screen that extends it.
 */
public class CommodityReleaseActivity$$ViewBinder<T extends CommodityReleaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This local is reused for each clickable view, because the view is needed twice: once for
        // the cast and once for attaching the listener.
        View view;
        // findRequiredView fails with the given description if the id is missing from the layout.
        // castView fails the same way if the view is not a TextView. The description names both
        // the field and the click method, so the message points at the right binding.
        view = (View) finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name' and method 'singleClick'");
        target.tv_poor_name = (TextView) finder.castView(view, R.id.tv_poor_name, "field 'tv_poor_name'");
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
        // first has been handled. Every clickable view routes to the same singleClick, which then
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        // Views with no click handler are found and cast in one expression, since nothing else
        // needs the raw view.
        target.et_commondity_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_commondity_title, "field 'et_commondity_title'"), R.id.et_commondity_title, "field 'et_commondity_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_commondity_classification, "field 'tv_commondity_classification' and method 'singleClick'");
        target.tv_commondity_classification = (TextView) finder.castView(view, R.id.tv_commondity_classification, "field 'tv_commondity_classification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        target.et_commondity_price = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_commondity_price, "field 'et_commondity_price'"), R.id.et_commondity_price, "field 'et_commondity_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_commondity_measurement, "field 'tv_commondity_measurement' and method 'singleClick'");
        target.tv_commondity_measurement = (TextView) finder.castView(view, R.id.tv_commondity_measurement, "field 'tv_commondity_measurement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        target.et_commodity_stock = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_commodity_stock, "field 'et_commodity_stock'"), R.id.et_commodity_stock, "field 'et_commodity_stock'");
        view = (View) finder.findRequiredView(source, R.id.tv_commodity_freight, "field 'tv_commodity_freight' and method 'singleClick'");
        target.tv_commodity_freight = (TextView) finder.castView(view, R.id.tv_commodity_freight, "field 'tv_commodity_freight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        // The check box gets the same forwarding listener, so singleClick sees the toggled state
        // when it reads cb.isChecked().
        view = (View) finder.findRequiredView(source, R.id.cb, "field 'cb' and method 'singleClick'");
        target.cb = (CheckBox) finder.castView(view, R.id.cb, "field 'cb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'singleClick'");
        target.tv_begin_time = (TextView) finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'singleClick'");
        target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_commondity_cover, "field 'iv_commondity_cover' and method 'singleClick'");
        target.iv_commondity_cover = (ImageView) finder.castView(view, R.id.iv_commondity_cover, "field 'iv_commondity_cover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        target.et_commondity_description = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_commondity_description, "field 'et_commondity_description'"), R.id.et_commondity_description, "field 'et_commondity_description'");
        target.gv_commondity_photo = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_commondity_photo, "field 'gv_commondity_photo'"), R.id.gv_commondity_photo, "field 'gv_commondity_photo'");
        target.linear_begin_time = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_begin_time, "field 'linear_begin_time'"), R.id.linear_begin_time, "field 'linear_begin_time'");
        target.linear_end_time = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_end_time, "field 'linear_end_time'"), R.id.linear_end_time, "field 'linear_end_time'");
        // iv_del_picture is bound but given no listener here.
        target.iv_del_picture = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_del_picture, "field 'iv_del_picture'"), R.id.iv_del_picture, "field 'iv_del_picture'");
    }

    /**
     * Nulls all sixteen fields bound above. The listeners set in bind are not removed, because
     * they hold the target directly rather than these fields.
     */
    @Override
    public void unbind(T target) {
        target.tv_poor_name = null;
        target.et_commondity_title = null;
        target.tv_commondity_classification = null;
        target.et_commondity_price = null;
        target.tv_commondity_measurement = null;
        target.et_commodity_stock = null;
        target.tv_commodity_freight = null;
        target.cb = null;
        target.tv_begin_time = null;
        target.tv_end_time = null;
        target.iv_commondity_cover = null;
        target.et_commondity_description = null;
        target.gv_commondity_photo = null;
        target.linear_begin_time = null;
        target.linear_end_time = null;
        target.iv_del_picture = null;
    }
}
