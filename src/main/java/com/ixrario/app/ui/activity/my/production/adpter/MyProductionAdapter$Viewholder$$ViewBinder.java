/*
 * Connects each field of a MyProductionAdapter.Viewholder to the view with the matching id inside
 * the row view passed as source, and clears those fields again. bind looks up every view with
 * findRequiredView, then casts it with castView to the type the field declares before assigning
 * it. unbind sets the same sixteen fields back to null. The Viewholder constructor calls
 * ButterKnife.bind, which uses this binder's bind.
 */
package com.ixrario.app.ui.activity.my.production.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class MyProductionAdapter$Viewholder$$ViewBinder<T extends MyProductionAdapter.Viewholder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines is a lookup followed by a cast. findRequiredView is the required variant,
   * so a row layout that lacks any of these ids fails here instead of leaving a null field. The
   * quoted description string is the text shown in that failure, which is why it names the field
   * rather than the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. It only holds the untyped view between
    // a lookup and its cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    // The id here is iv_avatar, but the field and the message say iv_commodity_head. Because the
    // message follows the field name, an error from this line mentions iv_commodity_head and not
    // iv_avatar.
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_commodity_head'");
    target.iv_commodity_head = finder.castView(view, R.id.iv_avatar, "field 'iv_commodity_head'");
    view = (View) finder.findRequiredView(source, R.id.tv_commondity_title, "field 'tv_commondity_title'");
    target.tv_commondity_title = finder.castView(view, R.id.tv_commondity_title, "field 'tv_commondity_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_commodity_acquisition_unit, "field 'tv_commodity_acquisition_unit'");
    target.tv_commodity_acquisition_unit = finder.castView(view, R.id.tv_commodity_acquisition_unit, "field 'tv_commodity_acquisition_unit'");
    view = (View) finder.findRequiredView(source, R.id.tv_commodity_delivery_time, "field 'tv_commodity_delivery_time'");
    target.tv_commodity_delivery_time = finder.castView(view, R.id.tv_commodity_delivery_time, "field 'tv_commodity_delivery_time'");
    // Despite its iv prefix, iv_price is declared as a TextView in the holder. castView yields
    // whatever type the assigned field declares, so that is the type checked here.
    view = (View) finder.findRequiredView(source, R.id.iv_price, "field 'iv_price'");
    target.iv_price = finder.castView(view, R.id.iv_price, "field 'iv_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_earnest, "field 'tv_earnest'");
    target.tv_earnest = finder.castView(view, R.id.tv_earnest, "field 'tv_earnest'");
    view = (View) finder.findRequiredView(source, R.id.tv_commodity_poor_households, "field 'tv_commodity_poor_households'");
    target.tv_commodity_poor_households = finder.castView(view, R.id.tv_commodity_poor_households, "field 'tv_commodity_poor_households'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_output, "field 'tv_my_output'");
    target.tv_my_output = finder.castView(view, R.id.tv_my_output, "field 'tv_my_output'");
    view = (View) finder.findRequiredView(source, R.id.rl_withdrawals, "field 'rl_withdrawals'");
    target.rl_withdrawals = finder.castView(view, R.id.rl_withdrawals, "field 'rl_withdrawals'");
    view = (View) finder.findRequiredView(source, R.id.btn_confirm_production, "field 'btn_confirm_production'");
    target.btn_confirm_production = finder.castView(view, R.id.btn_confirm_production, "field 'btn_confirm_production'");
    view = (View) finder.findRequiredView(source, R.id.tv_subscribe_call, "field 'tv_subscribe_call'");
    target.tv_subscribe_call = finder.castView(view, R.id.tv_subscribe_call, "field 'tv_subscribe_call'");
    view = (View) finder.findRequiredView(source, R.id.btn_back_order, "field 'btn_back_order'");
    target.btn_back_order = finder.castView(view, R.id.btn_back_order, "field 'btn_back_order'");
    view = (View) finder.findRequiredView(source, R.id.ll_volume, "field 'll_volume'");
    target.ll_volume = finder.castView(view, R.id.ll_volume, "field 'll_volume'");
    view = (View) finder.findRequiredView(source, R.id.tv_deliveries_customers, "field 'tv_deliveries_customers'");
    target.tv_deliveries_customers = finder.castView(view, R.id.tv_deliveries_customers, "field 'tv_deliveries_customers'");
    view = (View) finder.findRequiredView(source, R.id.tv_sum_money, "field 'tv_sum_money'");
    target.tv_sum_money = finder.castView(view, R.id.tv_sum_money, "field 'tv_sum_money'");
  }

  /**
   * Releases all sixteen view references so the holder no longer points at the row's views. After
   * this call, reading any of these fields on the holder gives null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_order_number = null;
    target.iv_commodity_head = null;
    target.tv_commondity_title = null;
    target.tv_commodity_acquisition_unit = null;
    target.tv_commodity_delivery_time = null;
    target.iv_price = null;
    target.tv_earnest = null;
    target.tv_commodity_poor_households = null;
    target.tv_my_output = null;
    target.rl_withdrawals = null;
    target.btn_confirm_production = null;
    target.tv_subscribe_call = null;
    target.btn_back_order = null;
    target.ll_volume = null;
    target.tv_deliveries_customers = null;
    target.tv_sum_money = null;
  }
}
