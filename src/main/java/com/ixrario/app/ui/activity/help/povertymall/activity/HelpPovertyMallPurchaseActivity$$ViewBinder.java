/*
 * Connects the purchase screen's views to the activity's fields and its place-order click handler,
 * and later releases them. bind looks up each required view by resource ID in the given source,
 * casts it to the field's declared type and stores it on the target. The place-order view also
 * gets a click listener that forwards to singleClick. unbind sets every field that bind assigned
 * back to null, so bind must run before the activity touches these fields and unbind only after it
 * stops needing them.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class HelpPovertyMallPurchaseActivity$$ViewBinder<T extends HelpPovertyMallPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws an exception naming the quoted field
   * when the ID is absent from the layout, so a missing view stops binding at that point instead
   * of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivHelpGoodsPurchaseCover'");
    // castView converts the found View to the type of the target field, here an ImageView; passing
    // the same ID and description again means any error names the same field.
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
    view = finder.findRequiredView(source, R.id.layout_help_mall_purchase, "field 'layoutHelpMallPurchase'");
    target.layoutHelpMallPurchase = finder.castView(view, R.id.layout_help_mall_purchase, "field 'layoutHelpMallPurchase'");
    view = finder.findRequiredView(source, R.id.edt_layout_help_mall_purchase_buyname, "field 'edtLayoutHelpMallPurchaseBuyname'");
    target.edtLayoutHelpMallPurchaseBuyname = finder.castView(view, R.id.edt_layout_help_mall_purchase_buyname, "field 'edtLayoutHelpMallPurchaseBuyname'");
    view = finder.findRequiredView(source, R.id.edt_layout_help_mall_purchase_call, "field 'edtLayoutHelpMallPurchaseCall'");
    target.edtLayoutHelpMallPurchaseCall = finder.castView(view, R.id.edt_layout_help_mall_purchase_call, "field 'edtLayoutHelpMallPurchaseCall'");
    view = finder.findRequiredView(source, R.id.edt_layout_help_mall_purchase_address, "field 'edtLayoutHelpMallPurchaseAddress'");
    target.edtLayoutHelpMallPurchaseAddress = finder.castView(view, R.id.edt_layout_help_mall_purchase_address, "field 'edtLayoutHelpMallPurchaseAddress'");
    view = finder.findRequiredView(source, R.id.tv_goods_purchase_total, "field 'tvHelpGoodsPurchaseTotal'");
    target.tvHelpGoodsPurchaseTotal = finder.castView(view, R.id.tv_goods_purchase_total, "field 'tvHelpGoodsPurchaseTotal'");
    // The description names both the field and the click method because this single lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_place_order, "field 'tvHelpGoodsPurchasePlaceOrder' and method 'singleClick'");
    target.tvHelpGoodsPurchasePlaceOrder = finder.castView(view, R.id.tv_help_goods_purchase_place_order, "field 'tvHelpGoodsPurchasePlaceOrder'");
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a quick double tap on place order reaches singleClick once rather than submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.singleClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_goods_purchase_hint, "field 'tvHelpGoodsPurchaseHint'");
    target.tvHelpGoodsPurchaseHint = finder.castView(view, R.id.tv_help_goods_purchase_hint, "field 'tvHelpGoodsPurchaseHint'");
  }

  /**
   * Clears the same fourteen fields that bind set; after this, any code still reading them sees
   * null.
   */
  @Override public void unbind(T target) {
    target.ivHelpGoodsPurchaseCover = null;
    target.tvHelpGoodsPurchaseTitle = null;
    target.tvHelpGoodsPurchasePoorName = null;
    target.tvHelpGoodsPurchaseBuyname = null;
    target.tvHelpGoodsPurchaseUnitPrice = null;
    target.tvHelpGoodsPurchaseBuycount = null;
    target.tvHelpGoodsPurchaseTime = null;
    target.layoutHelpMallPurchase = null;
    target.edtLayoutHelpMallPurchaseBuyname = null;
    target.edtLayoutHelpMallPurchaseCall = null;
    target.edtLayoutHelpMallPurchaseAddress = null;
    target.tvHelpGoodsPurchaseTotal = null;
    target.tvHelpGoodsPurchasePlaceOrder = null;
    target.tvHelpGoodsPurchaseHint = null;
  }
}
