/*
 * Fills the view fields of CommodityListAdapter.ViewHolder from an inflated goods row, and can
 * clear them again. bind looks up each view by resource ID under source, casts it to the field's
 * declared type and assigns it. unbind sets the same eleven fields back to null. The holder's
 * constructor reaches this class through ButterKnife.bind(this, itemView), so the fields and IDs
 * here must stay in step with the @Bind annotations there.
 */
package com.ixrario.app.ui.activity.my.commodity.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class CommodityListAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.my.commodity.adpter.CommodityListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the row layout must contain all eleven IDs. A missing
   * ID makes binding throw with the quoted field description in the message. castView fails the
   * same way when the view's class does not match the field type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and ID names differ: iv_commondity_img is filled from R.id.iv_avatar, so the row
    // layout must carry that ID.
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
    // The stock label comes from R.id.tv_amount, not from an ID named after inventory.
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_commodity_inventory'");
    target.tv_commodity_inventory = finder.castView(view, R.id.tv_amount, "field 'tv_commodity_inventory'");
    view = finder.findRequiredView(source, R.id.tv_commodity_del, "field 'tv_commodity_del'");
    target.tv_commodity_del = finder.castView(view, R.id.tv_commodity_del, "field 'tv_commodity_del'");
    view = finder.findRequiredView(source, R.id.tv_commodity_subscribe_list, "field 'tv_commodity_subscribe_list'");
    target.tv_commodity_subscribe_list = finder.castView(view, R.id.tv_commodity_subscribe_list, "field 'tv_commodity_subscribe_list'");
    // tv_commodity_editor is filled from R.id.tv_commodity_delivery; CommodityListAdapter wires
    // that view to the edit listener.
    view = finder.findRequiredView(source, R.id.tv_commodity_delivery, "field 'tv_commodity_editor'");
    target.tv_commodity_editor = finder.castView(view, R.id.tv_commodity_delivery, "field 'tv_commodity_editor'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
    target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
  }

  /**
   * Only drops the holder's references. The views themselves and any click listeners set on them
   * are left as they are.
   */
  @Override
  public void unbind(T target) {
    target.iv_commondity_img = null;
    target.tv_commondity_title = null;
    target.tv_commodity_poor_name = null;
    target.tv_commodity_price = null;
    target.tv_commodity_sales = null;
    target.tv_poverty_alleviation_cadres = null;
    target.tv_commodity_inventory = null;
    target.tv_commodity_del = null;
    target.tv_commodity_subscribe_list = null;
    target.tv_commodity_editor = null;
    target.tv_del = null;
  }
}
