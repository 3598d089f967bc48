/*
 * Links the five fields of a ProductionListAdapter.ViewHolder to views inside a row, and clears
 * them again. bind finds each view by id with findRequiredView and casts it with castView to the
 * field's type. unbind sets the same five fields to null.
 */
package com.ixrario.app.ui.activity.my.production.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ProductionListAdapter$ViewHolder$$ViewBinder<T extends ProductionListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id iv_avatar feeds the field iv_commondity_img. The error text names the field, so a
    // missing view is reported as iv_commondity_img.
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_commondity_img'");
    target.iv_commondity_img = finder.castView(view, R.id.iv_avatar, "field 'iv_commondity_img'");
    view = (View) finder.findRequiredView(source, R.id.tv_commondity_title, "field 'tv_commondity_title'");
    target.tv_commondity_title = finder.castView(view, R.id.tv_commondity_title, "field 'tv_commondity_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_home_address, "field 'tv_my_home_address'");
    target.tv_my_home_address = finder.castView(view, R.id.tv_my_home_address, "field 'tv_my_home_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_helping_cadres, "field 'tv_my_helping_cadres'");
    target.tv_my_helping_cadres = finder.castView(view, R.id.tv_my_helping_cadres, "field 'tv_my_helping_cadres'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_production_quantity, "field 'tv_my_production_quantity'");
    target.tv_my_production_quantity = finder.castView(view, R.id.tv_my_production_quantity, "field 'tv_my_production_quantity'");
  }

  /**
   * Drops all five references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_commondity_img = null;
    target.tv_commondity_title = null;
    target.tv_my_home_address = null;
    target.tv_my_helping_cadres = null;
    target.tv_my_production_quantity = null;
  }
}
