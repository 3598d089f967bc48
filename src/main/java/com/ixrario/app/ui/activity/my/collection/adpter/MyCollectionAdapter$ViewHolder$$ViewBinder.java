/*
 * Binds each required view of a MyCollectionAdapter.ViewHolder to its field by resource id, and
 * releases them again. bind looks up each id in source through the finder, which treats a missing
 * view as an error, and casts it into the matching field. unbind sets all eight fields back to
 * null, so the holder keeps no view references after release.
 */
package com.ixrario.app.ui.activity.my.collection.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class MyCollectionAdapter$ViewHolder$$ViewBinder<T extends MyCollectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id here is iv_avatar but the field is iv_poor_photo. The quoted description names the
    // field, so a failed lookup reports iv_poor_photo.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_poor_photo'");
    target.iv_poor_photo = finder.castView(view, R.id.iv_avatar, "field 'iv_poor_photo'");
    view = finder.findRequiredView(source, R.id.tv_commondity_title, "field 'tv_commondity_title'");
    target.tv_commondity_title = finder.castView(view, R.id.tv_commondity_title, "field 'tv_commondity_title'");
    view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'");
    target.tv_poor_name = finder.castView(view, R.id.tv_poor_name, "field 'tv_poor_name'");
    view = finder.findRequiredView(source, R.id.tv_help_cadres, "field 'tv_help_cadres'");
    target.tv_help_cadres = finder.castView(view, R.id.tv_help_cadres, "field 'tv_help_cadres'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_delivery_time, "field 'tv_delivery_time'");
    target.tv_delivery_time = finder.castView(view, R.id.tv_delivery_time, "field 'tv_delivery_time'");
    view = finder.findRequiredView(source, R.id.btn_cancel_collection, "field 'btn_cancel_collection'");
    target.btn_cancel_collection = finder.castView(view, R.id.btn_cancel_collection, "field 'btn_cancel_collection'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind set them.
    target.iv_poor_photo = null;
    target.tv_commondity_title = null;
    target.tv_poor_name = null;
    target.tv_help_cadres = null;
    target.tv_price = null;
    target.tv_amount = null;
    target.tv_delivery_time = null;
    target.btn_cancel_collection = null;
  }
}
