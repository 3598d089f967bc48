/*
 * Puts the delivery screen's views into GoodsOrderDeliveryActivity's fields and wires its submit
 * button to onClick. bind takes a finder and a source, looks up each id as a required view, and
 * casts it to the field's declared type. unbind clears the same thirteen fields afterwards. Fields
 * are usable only between bind and unbind; outside that window they are null.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class GoodsOrderDeliveryActivity$$ViewBinder<T extends GoodsOrderDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception if the id is missing from the inflated layout, and
    // castView fails if the view's class does not fit the field. The quoted field name goes into
    // that error message.
    target.tv_subscribe_order_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_order_num, "field 'tv_subscribe_order_num'"), R.id.tv_subscribe_order_num, "field 'tv_subscribe_order_num'");
    target.tv_subscribe_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_title, "field 'tv_subscribe_title'"), R.id.tv_subscribe_title, "field 'tv_subscribe_title'");
    target.tv_production_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_production_name, "field 'tv_production_name'"), R.id.tv_production_name, "field 'tv_production_name'");
    target.tv_unit_Price = finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_Price, "field 'tv_unit_Price'"), R.id.tv_unit_Price, "field 'tv_unit_Price'");
    target.tv_consumer_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_consumer_name, "field 'tv_consumer_name'"), R.id.tv_consumer_name, "field 'tv_consumer_name'");
    target.tv_subscribe_buy_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_subscribe_buy_num, "field 'tv_subscribe_buy_num'"), R.id.tv_subscribe_buy_num, "field 'tv_subscribe_buy_num'");
    target.tv_total_purchase_amount = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_purchase_amount, "field 'tv_total_purchase_amount'"), R.id.tv_total_purchase_amount, "field 'tv_total_purchase_amount'");
    target.tv_consumer_phone = finder.castView((View) finder.findRequiredView(source, R.id.tv_consumer_phone, "field 'tv_consumer_phone'"), R.id.tv_consumer_phone, "field 'tv_consumer_phone'");
    target.tv_consumer_address = finder.castView((View) finder.findRequiredView(source, R.id.tv_consumer_address, "field 'tv_consumer_address'"), R.id.tv_consumer_address, "field 'tv_consumer_address'");
    target.et_actual_delivery_quantity = finder.castView((View) finder.findRequiredView(source, R.id.et_actual_delivery_quantity, "field 'et_actual_delivery_quantity'"), R.id.et_actual_delivery_quantity, "field 'et_actual_delivery_quantity'");
    target.tv_actual_amount = finder.castView((View) finder.findRequiredView(source, R.id.tv_actual_amount, "field 'tv_actual_amount'"), R.id.tv_actual_amount, "field 'tv_actual_amount'");
    target.tv_help_withd_nal_hint = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_nal_hint, "field 'tv_help_withd_nal_hint'"), R.id.tv_help_withd_nal_hint, "field 'tv_help_withd_nal_hint'");
    View view;
    // A single lookup serves both the field and the click listener. That is why the description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.btn_submit_application, "field 'btn_submit_application' and method 'onClick'");
    target.btn_submit_application = finder.castView(view, R.id.btn_submit_application, "field 'btn_submit_application'");
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, has run. A quick double tap therefore calls onClick once and does not submit the
    // delivery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Clears only the field references. The listener set in bind stays on the button view itself.
   */
  @Override public void unbind(T target) {
    target.tv_subscribe_order_num = null;
    target.tv_subscribe_title = null;
    target.tv_production_name = null;
    target.tv_unit_Price = null;
    target.tv_consumer_name = null;
    target.tv_subscribe_buy_num = null;
    target.tv_total_purchase_amount = null;
    target.tv_consumer_phone = null;
    target.tv_consumer_address = null;
    target.et_actual_delivery_quantity = null;
    target.tv_actual_amount = null;
    target.tv_help_withd_nal_hint = null;
    target.btn_submit_application = null;
  }
}
