/*
 * Fills the thirteen view fields of SubscribeListAdapter.ViewHolder from an order row layout, and
 * can clear them again. bind finds each view by ID under source, casts it to the field's type and
 * stores it. unbind nulls the same thirteen fields. ButterKnife.bind in the holder's constructor
 * reaches this class, so the IDs here must match the holder's @Bind annotations.
 */
package com.ixrario.app.ui.activity.my.commodity.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class SubscribeListAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.my.commodity.adpter.SubscribeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the order row layout must carry all thirteen IDs. A missing ID,
   * or a view whose class does not fit the field, makes binding throw with the quoted field
   * description in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_purchaser_img, "field 'iv_purchaser_img'");
    target.iv_purchaser_img = finder.castView(view, R.id.iv_purchaser_img, "field 'iv_purchaser_img'");
    view = finder.findRequiredView(source, R.id.tv_purchaser_name, "field 'tv_purchaser_name'");
    target.tv_purchaser_name = finder.castView(view, R.id.tv_purchaser_name, "field 'tv_purchaser_name'");
    view = finder.findRequiredView(source, R.id.tv_purchaser_tel, "field 'tv_purchaser_tel'");
    target.tv_purchaser_tel = finder.castView(view, R.id.tv_purchaser_tel, "field 'tv_purchaser_tel'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_buy_num, "field 'tv_subscribe_buy_num'");
    target.tv_subscribe_buy_num = finder.castView(view, R.id.tv_subscribe_buy_num, "field 'tv_subscribe_buy_num'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_buy_price, "field 'tv_subscribe_buy_price'");
    target.tv_subscribe_buy_price = finder.castView(view, R.id.tv_subscribe_buy_price, "field 'tv_subscribe_buy_price'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_buy_time, "field 'tv_subscribe_buy_time'");
    target.tv_subscribe_buy_time = finder.castView(view, R.id.tv_subscribe_buy_time, "field 'tv_subscribe_buy_time'");
    // The contact address field is filled from R.id.tv_subscribe_title, so that view is the one
    // showing the buyer's address.
    view = finder.findRequiredView(source, R.id.tv_subscribe_title, "field 'tv_subscribe_contact_address'");
    target.tv_subscribe_contact_address = finder.castView(view, R.id.tv_subscribe_title, "field 'tv_subscribe_contact_address'");
    view = finder.findRequiredView(source, R.id.tv_subscribe_call, "field 'tv_subscribe_call'");
    target.tv_subscribe_call = finder.castView(view, R.id.tv_subscribe_call, "field 'tv_subscribe_call'");
    // This uses the same ID as the edit button in CommodityListAdapter's row, but here it is the
    // order status button.
    view = finder.findRequiredView(source, R.id.tv_commodity_delivery, "field 'tv_commodity_delivery'");
    target.tv_commodity_delivery = finder.castView(view, R.id.tv_commodity_delivery, "field 'tv_commodity_delivery'");
    view = finder.findRequiredView(source, R.id.tv_deliveries_customers, "field 'tv_deliveries_customers'");
    target.tv_deliveries_customers = finder.castView(view, R.id.tv_deliveries_customers, "field 'tv_deliveries_customers'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'tv_sum_money'");
    target.tv_sum_money = finder.castView(view, R.id.tv_sum_money, "field 'tv_sum_money'");
    // linear_volume is cast to LinearLayout. The adapter shows or hides it to show the delivered
    // quantity and total.
    view = finder.findRequiredView(source, R.id.linear_volume, "field 'linear_volume'");
    target.linear_volume = finder.castView(view, R.id.linear_volume, "field 'linear_volume'");
  }

  /**
   * Releases only the holder's references. Click listeners already set on the views stay attached.
   */
  @Override
  public void unbind(T target) {
    target.iv_purchaser_img = null;
    target.tv_purchaser_name = null;
    target.tv_purchaser_tel = null;
    target.tv_order_number = null;
    target.tv_subscribe_buy_num = null;
    target.tv_subscribe_buy_price = null;
    target.tv_subscribe_buy_time = null;
    target.tv_subscribe_contact_address = null;
    target.tv_subscribe_call = null;
    target.tv_commodity_delivery = null;
    target.tv_deliveries_customers = null;
    target.tv_sum_money = null;
    target.linear_volume = null;
  }
}
