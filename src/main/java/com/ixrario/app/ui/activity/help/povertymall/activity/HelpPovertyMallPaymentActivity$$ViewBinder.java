/*
 * Copies the payment screen's views into the activity's fields and routes three of its views'
 * clicks to the activity's singleClick. bind looks up each view in source by resource id through
 * finder, casts it to the field's declared type and stores it on target. Three of the views also
 * get a debouncing click listener. unbind sets the same fields back to null. So bind has to run
 * before the activity reads any of these fields, and after unbind those fields are null again.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

/**
 * T is bounded by the activity type, so the same binder also fits subclasses of the activity that
 * keep these package-visible fields.
 */
public class HelpPovertyMallPaymentActivity$$ViewBinder<T extends HelpPovertyMallPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view just long enough to cast it and, for clickable
    // views, to attach the listener to that same instance.
    View view;
    // findRequiredView fails with an error that includes the quoted description if the id is
    // missing from source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_goods_purchase_total, "field 'tvHelpGoodsPurchaseTotal'");
    target.tvHelpGoodsPurchaseTotal = finder.castView(view, R.id.tv_goods_purchase_total, "field 'tvHelpGoodsPurchaseTotal'");
    // The description names both the field and singleClick because this view is stored in a field
    // and also receives a click listener a few lines below.
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_place_order, "field 'tvHelpGoodsPurchasePlaceOrder' and method 'singleClick'");
    target.tvHelpGoodsPurchasePlaceOrder = finder.castView(view, R.id.tv_help_goods_purchase_place_order, "field 'tvHelpGoodsPurchasePlaceOrder'");
    // DebouncingOnClickListener ignores repeated taps that arrive before the previous click has
    // been handled, then calls doClick with the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so that singleClick can branch on its id, which lets one method
        // serve all three clickable views.
        target.singleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivHelpGoodsPurchaseCover'");
    target.ivHelpGoodsPurchaseCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivHelpGoodsPurchaseCover'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_title, "field 'tvHelpGoodsPurchaseTitle'");
    target.tvHelpGoodsPurchaseTitle = finder.castView(view, R.id.tv_help_goods_purchase_title, "field 'tvHelpGoodsPurchaseTitle'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_poor_name, "field 'tvHelpGoodsPurchasePoorName'");
    target.tvHelpGoodsPurchasePoorName = finder.castView(view, R.id.tv_help_goods_purchase_poor_name, "field 'tvHelpGoodsPurchasePoorName'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_buyname, "field 'tvHelpGoodsPurchaseBuyname'");
    target.tvHelpGoodsPurchaseBuyname = finder.castView(view, R.id.tv_help_goods_purchase_buyname, "field 'tvHelpGoodsPurchaseBuyname'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_unit_price, "field 'tvHelpGoodsPurchaseUnitPrice'");
    target.tvHelpGoodsPurchaseUnitPrice = finder.castView(view, R.id.tv_help_goods_purchase_unit_price, "field 'tvHelpGoodsPurchaseUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_buycount, "field 'tvHelpGoodsPurchaseBuycount'");
    target.tvHelpGoodsPurchaseBuycount = finder.castView(view, R.id.tv_help_goods_purchase_buycount, "field 'tvHelpGoodsPurchaseBuycount'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_time, "field 'tvHelpGoodsPurchaseTime'");
    target.tvHelpGoodsPurchaseTime = finder.castView(view, R.id.tv_help_goods_purchase_time, "field 'tvHelpGoodsPurchaseTime'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_payment_order_number, "field 'tvHelpMallPaymentOrderNumber'");
    target.tvHelpMallPaymentOrderNumber = finder.castView(view, R.id.tv_help_mall_payment_order_number, "field 'tvHelpMallPaymentOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_payment_timed, "field 'tvHelpMallPaymentTimed'");
    target.tvHelpMallPaymentTimed = finder.castView(view, R.id.tv_help_mall_payment_timed, "field 'tvHelpMallPaymentTimed'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_payment_count, "field 'tvHelpMallPaymentCount'");
    target.tvHelpMallPaymentCount = finder.castView(view, R.id.tv_help_mall_payment_count, "field 'tvHelpMallPaymentCount'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_payment_buyname, "field 'tvHelpMallPaymentBuyname'");
    target.tvHelpMallPaymentBuyname = finder.castView(view, R.id.tv_help_mall_payment_buyname, "field 'tvHelpMallPaymentBuyname'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_payment_call, "field 'tvHelpMallPaymentCall'");
    target.tvHelpMallPaymentCall = finder.castView(view, R.id.tv_help_mall_payment_call, "field 'tvHelpMallPaymentCall'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_payment_location, "field 'tvHelpMallPaymentLocation'");
    target.tvHelpMallPaymentLocation = finder.castView(view, R.id.tv_help_mall_payment_location, "field 'tvHelpMallPaymentLocation'");
    view = finder.findRequiredView(source, R.id.iv_help_goods_payment_wechat, "field 'ivHelpGoodsPaymentWechat'");
    target.ivHelpGoodsPaymentWechat = finder.castView(view, R.id.iv_help_goods_payment_wechat, "field 'ivHelpGoodsPaymentWechat'");
    // The WeChat payment row gets the same listener pattern as the place-order button, sending its
    // clicks into singleClick.
    view = finder.findRequiredView(source, R.id.rl_help_goods_payment_wechat, "field 'rlHelpGoodsPaymentWechat' and method 'singleClick'");
    target.rlHelpGoodsPaymentWechat = finder.castView(view, R.id.rl_help_goods_payment_wechat, "field 'rlHelpGoodsPaymentWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.singleClick(v);
      }
    });
    // The Alipay row is wired the same way, which makes it the third and last view here that
    // forwards clicks to singleClick.
    view = finder.findRequiredView(source, R.id.rl_help_goods_payment_alipay, "field 'rlHelpGoodsPaymentAlipay' and method 'singleClick'");
    target.rlHelpGoodsPaymentAlipay = finder.castView(view, R.id.rl_help_goods_payment_alipay, "field 'rlHelpGoodsPaymentAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.singleClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_goods_payment_hint, "field 'tvHelpGoodsPaymentHint'");
    target.tvHelpGoodsPaymentHint = finder.castView(view, R.id.tv_help_goods_payment_hint, "field 'tvHelpGoodsPaymentHint'");
    view = finder.findRequiredView(source, R.id.iv_help_goods_payment_alipay, "field 'ivHelpGoodsPaymentAlipay'");
    target.ivHelpGoodsPaymentAlipay = finder.castView(view, R.id.iv_help_goods_payment_alipay, "field 'ivHelpGoodsPaymentAlipay'");
    // rlPayment and llPaymentState are the two panels that the activity's updatePaymentState shows
    // one at a time, depending on order status.
    view = finder.findRequiredView(source, R.id.rl_payment, "field 'rlPayment'");
    target.rlPayment = finder.castView(view, R.id.rl_payment, "field 'rlPayment'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.ll_payment_state, "field 'llPaymentState'");
    target.llPaymentState = finder.castView(view, R.id.ll_payment_state, "field 'llPaymentState'");
  }

  /**
   * unbind clears every field that bind assigned, in the same order. It does not remove the click
   * listeners, so the views themselves still hold listeners that refer to target.
   */
  @Override
  public void unbind(T target) {
    target.tvHelpGoodsPurchaseTotal = null;
    target.tvHelpGoodsPurchasePlaceOrder = null;
    target.ivHelpGoodsPurchaseCover = null;
    target.tvHelpGoodsPurchaseTitle = null;
    target.tvHelpGoodsPurchasePoorName = null;
    target.tvHelpGoodsPurchaseBuyname = null;
    target.tvHelpGoodsPurchaseUnitPrice = null;
    target.tvHelpGoodsPurchaseBuycount = null;
    target.tvHelpGoodsPurchaseTime = null;
    target.tvHelpMallPaymentOrderNumber = null;
    target.tvHelpMallPaymentTimed = null;
    target.tvHelpMallPaymentCount = null;
    target.tvHelpMallPaymentBuyname = null;
    target.tvHelpMallPaymentCall = null;
    target.tvHelpMallPaymentLocation = null;
    target.ivHelpGoodsPaymentWechat = null;
    target.rlHelpGoodsPaymentWechat = null;
    target.rlHelpGoodsPaymentAlipay = null;
    target.tvHelpGoodsPaymentHint = null;
    target.ivHelpGoodsPaymentAlipay = null;
    target.rlPayment = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.llPaymentState = null;
  }
}
