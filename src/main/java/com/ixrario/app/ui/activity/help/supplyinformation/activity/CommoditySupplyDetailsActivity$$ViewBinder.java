/*
 * Binds the views of the commodity supply detail screen onto the activity's fields and clears them
 * again. bind looks up thirteen ids in the source, checks each view's type and stores it in the
 * matching field. It attaches no listeners, leaving tv_call's click handling to the activity.
 * unbind nulls the same thirteen fields, so both methods must track the @Bind fields of
 * CommoditySupplyDetailsActivity.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;

public class CommoditySupplyDetailsActivity$$ViewBinder<T extends CommoditySupplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target need not be final here because no listener captures it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description, so the
        // supply layout must define every id used here.
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
        target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_expiry_date, "field 'tv_expiry_date'");
        target.tv_expiry_date = (TextView) finder.castView(view, R.id.tv_expiry_date, "field 'tv_expiry_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_supply_unit, "field 'tv_supply_unit'");
        target.tv_supply_unit = (TextView) finder.castView(view, R.id.tv_supply_unit, "field 'tv_supply_unit'");
        view = (View) finder.findRequiredView(source, R.id.tv_where_address, "field 'tv_where_address'");
        target.tv_where_address = (TextView) finder.castView(view, R.id.tv_where_address, "field 'tv_where_address'");
        view = (View) finder.findRequiredView(source, R.id.tv_timed, "field 'tv_timed'");
        target.tv_timed = (TextView) finder.castView(view, R.id.tv_timed, "field 'tv_timed'");
        view = (View) finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'");
        target.tv_views = (TextView) finder.castView(view, R.id.tv_views, "field 'tv_views'");
        view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
        target.tv_detail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
        view = (View) finder.findRequiredView(source, R.id.rv_supply_msg, "field 'rv_supply_msg'");
        // The list view must be an EmptyRecyclerView in the layout, or castView fails with the
        // field description.
        target.rv_supply_msg = (EmptyRecyclerView) finder.castView(view, R.id.rv_supply_msg, "field 'rv_supply_msg'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        // tv_call is only stored here; the activity sets its click listener once the detail data
        // arrives.
        view = (View) finder.findRequiredView(source, R.id.tv_call, "field 'tv_call'");
        target.tv_call = (TextView) finder.castView(view, R.id.tv_call, "field 'tv_call'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field set by bind so the activity keeps no view references after unbinding.
        target.iv_cover = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_count = null;
        target.tv_expiry_date = null;
        target.tv_supply_unit = null;
        target.tv_where_address = null;
        target.tv_timed = null;
        target.tv_views = null;
        target.tv_detail = null;
        target.rv_supply_msg = null;
        target.tv_phone = null;
        target.tv_call = null;
    }
}
