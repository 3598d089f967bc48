/*
 * Connects the six view fields of CommodityDemandAdapter.Viewholder to views inside one item
 * layout through ButterKnife. bind does a find-then-cast step for each field. findRequiredView
 * looks the id up in source, and castView converts the view to the field's declared type. The
 * quoted field description names the field in the error if either step fails. unbind sets every
 * field back to null. Any view field added to or removed from Viewholder must be matched in both
 * bind and unbind.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class CommodityDemandAdapter$Viewholder$$ViewBinder<T extends CommodityDemandAdapter.Viewholder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_commodity_cover, "field 'iv_commodity_cover'");
    target.iv_commodity_cover = finder.castView(view, R.id.iv_commodity_cover, "field 'iv_commodity_cover'");
    view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'tv_commodity_title'");
    target.tv_commodity_title = finder.castView(view, R.id.tv_commodity_title, "field 'tv_commodity_title'");
    view = finder.findRequiredView(source, R.id.tv_commodity_stock, "field 'tv_commodity_stock'");
    target.tv_commodity_stock = finder.castView(view, R.id.tv_commodity_stock, "field 'tv_commodity_stock'");
    view = finder.findRequiredView(source, R.id.tv_commodity_contact, "field 'tv_commodity_contact'");
    target.tv_commodity_contact = finder.castView(view, R.id.tv_commodity_contact, "field 'tv_commodity_contact'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_release_time, "field 'tv_release_time'");
    target.tv_release_time = finder.castView(view, R.id.tv_release_time, "field 'tv_release_time'");
  }

  @Override
  public void unbind(T target) {
    target.iv_commodity_cover = null;
    target.tv_commodity_title = null;
    target.tv_commodity_stock = null;
    target.tv_commodity_contact = null;
    target.tv_unit = null;
    target.tv_release_time = null;
  }
}
