/*
 * Binds the views of the commodity demand detail screen onto the activity's fields and clears them
 * again. bind looks up each of thirteen ids in the source, checks the view's type and stores it in
 * the matching field of the target. For tv_call it also attaches a click listener that forwards to
 * the target's onViewClicked. unbind sets the same thirteen fields back to null, so bind and
 * unbind must stay in step with the @Bind fields of CommodityDemandDetailsActivity.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class CommodityDemandDetailsActivity$$ViewBinder<T extends CommodityDemandDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listener below captures it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent from the source, so every id used here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        // castView checks the found view against the field's type, so an id bound to a different
        // widget class fails here rather than later.
        target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_expiry_date, "field 'tv_expiry_date'");
        target.tv_expiry_date = (TextView) finder.castView(view, R.id.tv_expiry_date, "field 'tv_expiry_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_timed, "field 'tv_timed'");
        target.tv_timed = (TextView) finder.castView(view, R.id.tv_timed, "field 'tv_timed'");
        view = (View) finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'");
        target.tv_views = (TextView) finder.castView(view, R.id.tv_views, "field 'tv_views'");
        view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = (View) finder.findRequiredView(source, R.id.tv_employs_name, "field 'tv_employs_name'");
        target.tv_employs_name = (TextView) finder.castView(view, R.id.tv_employs_name, "field 'tv_employs_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
        view = (View) finder.findRequiredView(source, R.id.tv_package_claim, "field 'tv_package_claim'");
        target.tv_package_claim = (TextView) finder.castView(view, R.id.tv_package_claim, "field 'tv_package_claim'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        // The description names both the field and onViewClicked, because this one view serves
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClicked'");
        target.tv_call = (TextView) finder.castView(view, R.id.tv_call, "field 'tv_call'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled on the main thread, so a double tap reaches onViewClicked once. A later
        // setOnClickListener on tv_call, as in the activity's showGoodsDetail, replaces this
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity keeps no view references after
        // unbinding. Any field added to bind needs a matching line here.
        target.iv_cover = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_count = null;
        target.tv_expiry_date = null;
        target.tv_timed = null;
        target.tv_views = null;
        target.iv_avatar = null;
        target.tv_employs_name = null;
        target.tv_detail = null;
        target.tv_package_claim = null;
        target.tv_phone = null;
        target.tv_call = null;
    }
}
