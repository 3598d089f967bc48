/*
 * Connects the fields of GoodsListAdapter.ViewHolder to the views inside a goods row. bind looks
 * up each required id in the row and casts it to the field's type, and unbind clears the same
 * seven fields. ButterKnife.bind in the holder's constructor finds this class by its name, so the
 * class name must match the holder's nested name.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class GoodsListAdapter$ViewHolder$$ViewBinder<T extends GoodsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The row's R.id.iv_avatar view goes into the iv_commondity_img field. findRequiredView
        // fails with the quoted field text if the id is missing from the inflated layout, and
        // castView fails the same way if the view is not the field's type.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_commondity_img'");
        target.iv_commondity_img = finder.castView(view, R.id.iv_avatar, "field 'iv_commondity_img'");
        view = finder.findRequiredView(source, R.id.tv_commondity_title, "field 'tv_commondity_title'");
        target.tv_commondity_title = finder.castView(view, R.id.tv_commondity_title, "field 'tv_commondity_title'");
        view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_commodity_poor_name'");
        target.tv_commodity_poor_name = finder.castView(view, R.id.tv_poor_name, "field 'tv_commodity_poor_name'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_commodity_price'");
        target.tv_commodity_price = finder.castView(view, R.id.tv_price, "field 'tv_commodity_price'");
        view = finder.findRequiredView(source, R.id.tv_commodity_sales, "field 'tv_commodity_sales'");
        target.tv_commodity_sales = finder.castView(view, R.id.tv_commodity_sales, "field 'tv_commodity_sales'");
        view = finder.findRequiredView(source, R.id.tv_help_cadres, "field 'tv_poverty_alleviation_cadres'");
        target.tv_poverty_alleviation_cadres = finder.castView(view, R.id.tv_help_cadres, "field 'tv_poverty_alleviation_cadres'");
        // tv_amount receives the stock-left text that GoodsListAdapter works out from amount and
        // sales.
        view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_commodity_inventory'");
        target.tv_commodity_inventory = finder.castView(view, R.id.tv_amount, "field 'tv_commodity_inventory'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the row views after unbind; this
        // list covers exactly the fields that bind sets.
        target.iv_commondity_img = null;
        target.tv_commondity_title = null;
        target.tv_commodity_poor_name = null;
        target.tv_commodity_price = null;
        target.tv_commodity_sales = null;
        target.tv_poverty_alleviation_cadres = null;
        target.tv_commodity_inventory = null;
    }
}
