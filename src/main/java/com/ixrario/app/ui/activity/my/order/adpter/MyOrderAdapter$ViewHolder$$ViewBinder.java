/*
 * Connects each of the twelve view fields of MyOrderAdapter.ViewHolder to its view in an order
 * row, and releases them again. bind runs once per holder; unbind clears the same fields in the
 * same order. The ids and field names here must stay in step with the @Bind annotations in
 * MyOrderAdapter.ViewHolder, or a row cannot be bound.
 */
package com.ixrario.app.ui.activity.my.order.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted field description when
   * the id is absent from source, and is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    target.tv_order_create_time = finder.castView(view, R.id.tv_order_create_time, "field 'tv_order_create_time'");
    // Several fields do not share their id's name: iv_commodity_head is read from iv_avatar,
    // tv_commodity_price from tv_price and tv_commodity_inventory from tv_amount.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_commodity_head'");
    target.iv_commodity_head = finder.castView(view, R.id.iv_avatar, "field 'iv_commodity_head'");
    view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'tv_commodity_title'");
    target.tv_commodity_title = finder.castView(view, R.id.tv_commodity_title, "field 'tv_commodity_title'");
    view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'");
    target.tv_poor_name = finder.castView(view, R.id.tv_poor_name, "field 'tv_poor_name'");
    view = finder.findRequiredView(source, R.id.tv_help_cadres, "field 'tv_help_cadres'");
    target.tv_help_cadres = finder.castView(view, R.id.tv_help_cadres, "field 'tv_help_cadres'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_commodity_price'");
    target.tv_commodity_price = finder.castView(view, R.id.tv_price, "field 'tv_commodity_price'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_commodity_inventory'");
    target.tv_commodity_inventory = finder.castView(view, R.id.tv_amount, "field 'tv_commodity_inventory'");
    view = finder.findRequiredView(source, R.id.tv_receipt_time, "field 'tv_receipt_time'");
    target.tv_receipt_time = finder.castView(view, R.id.tv_receipt_time, "field 'tv_receipt_time'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
  }

  /**
   * Nulling every field drops the holder's hold on the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_order_number = null;
    target.tv_order_create_time = null;
    target.iv_commodity_head = null;
    target.tv_commodity_title = null;
    target.tv_poor_name = null;
    target.tv_help_cadres = null;
    target.tv_commodity_price = null;
    target.tv_commodity_inventory = null;
    target.tv_receipt_time = null;
    target.tv_total = null;
    target.btn_left = null;
    target.btn_right = null;
  }
}
