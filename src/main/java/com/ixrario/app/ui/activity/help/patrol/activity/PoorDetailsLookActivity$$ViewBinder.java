/*
 * Connects each annotated view field of the poor-household detail activity to its view in the
 * inflated layout, and later releases those references. bind walks nineteen layout ids in a fixed
 * sequence, finding each view with findRequiredView and casting it to the field's declared type
 * with castView before assigning it to the target. unbind clears the same nineteen fields, which
 * the activity's network callback checks before touching any view. Both methods write the
 * package-private fields directly, so the binder must stay in the activity's package and list the
 * same fields.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PoorDetailsLookActivity$$ViewBinder<T extends PoorDetailsLookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. If the layout lacks any of these ids,
   * findRequiredView throws with the quoted field description, so every id here must exist in the
   * layout the activity inflates.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.iv_poverty_status, "field 'iv_poverty_status'");
    target.iv_poverty_status = finder.castView(view, R.id.iv_poverty_status, "field 'iv_poverty_status'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_family_content, "field 'tv_family_content'");
    target.tv_family_content = finder.castView(view, R.id.tv_family_content, "field 'tv_family_content'");
    view = finder.findRequiredView(source, R.id.tv_per_capita_income, "field 'tv_per_capita_income'");
    target.tv_per_capita_income = finder.castView(view, R.id.tv_per_capita_income, "field 'tv_per_capita_income'");
    view = finder.findRequiredView(source, R.id.tv_cause, "field 'tv_cause'");
    target.tv_cause = finder.castView(view, R.id.tv_cause, "field 'tv_cause'");
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tv_attribute'");
    target.tv_attribute = finder.castView(view, R.id.tv_attribute, "field 'tv_attribute'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_join_industry, "field 'tv_join_industry'");
    target.tv_join_industry = finder.castView(view, R.id.tv_join_industry, "field 'tv_join_industry'");
    view = finder.findRequiredView(source, R.id.tv_annual_output, "field 'tv_annual_output'");
    target.tv_annual_output = finder.castView(view, R.id.tv_annual_output, "field 'tv_annual_output'");
    view = finder.findRequiredView(source, R.id.tv_annual_income, "field 'tv_annual_income'");
    target.tv_annual_income = finder.castView(view, R.id.tv_annual_income, "field 'tv_annual_income'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_join_time, "field 'tv_join_time'");
    target.tv_join_time = finder.castView(view, R.id.tv_join_time, "field 'tv_join_time'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.ll_data = finder.castView(view, R.id.ll_data, "field 'll_data'");
    view = finder.findRequiredView(source, R.id.ll_production_msg, "field 'll_production_msg'");
    target.ll_production_msg = finder.castView(view, R.id.ll_production_msg, "field 'll_production_msg'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity holds no views after
   * unbinding. The activity's callbacks treat a null loadingView as the sign that the screen is
   * gone, so loadingView must keep being cleared here. Any field added to bind needs its reset
   * added here too.
   */
  @Override
  public void unbind(T target) {
    target.loadingView = null;
    target.iv_avatar = null;
    target.iv_poverty_status = null;
    target.tv_name = null;
    target.tv_family_content = null;
    target.tv_per_capita_income = null;
    target.tv_cause = null;
    target.tv_attribute = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_join_industry = null;
    target.tv_annual_output = null;
    target.tv_annual_income = null;
    target.tv_unit = null;
    target.tv_join_time = null;
    target.grid_view = null;
    target.ll_data = null;
    target.ll_production_msg = null;
    target.tv_msg = null;
  }
}
