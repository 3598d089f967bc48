/*
 * Connects the views of a visit-record row to the fields of PoorVisitAdapter.ViewHolder, and later
 * lets go of them. bind finds each view by its resource id inside source through the Finder, casts
 * it to the field's declared type where one is needed, and stores it on target. unbind sets the
 * same eleven fields back to null so the holder no longer holds the row's views. bind has to run
 * before the adapter reads any of these fields.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class PoorVisitAdapter$ViewHolder$$ViewBinder<T extends PoorVisitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows the same pattern: the required lookup fails with an error that
    // includes the quoted field description if the id is missing from the row, and castView checks
    // that the found view matches the field's type.
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'tv_visit_time'");
    target.tv_visit_time = finder.castView(view, R.id.tv_visit_time, "field 'tv_visit_time'");
    view = finder.findRequiredView(source, R.id.tv_family_location, "field 'tv_family_location'");
    target.tv_family_location = finder.castView(view, R.id.tv_family_location, "field 'tv_family_location'");
    view = finder.findRequiredView(source, R.id.tv_family_content, "field 'tv_family_content'");
    target.tv_family_content = finder.castView(view, R.id.tv_family_content, "field 'tv_family_content'");
    view = finder.findRequiredView(source, R.id.tv_visits_images, "field 'tv_visits_images'");
    target.tv_visits_images = finder.castView(view, R.id.tv_visits_images, "field 'tv_visits_images'");
    // Both divider fields are declared as plain View, so the found view is stored directly without
    // a cast.
    view = finder.findRequiredView(source, R.id.view_isits_content_line, "field 'view_isits_content_line'");
    target.view_isits_content_line = view;
    view = finder.findRequiredView(source, R.id.view_visits_line, "field 'view_visits_line'");
    target.view_visits_line = view;
    view = finder.findRequiredView(source, R.id.tv_visit_full_txt, "field 'tv_visit_full_txt'");
    target.tv_visit_full_txt = finder.castView(view, R.id.tv_visit_full_txt, "field 'tv_visit_full_txt'");
    view = finder.findRequiredView(source, R.id.tv_plan, "field 'tv_plan'");
    target.tv_plan = finder.castView(view, R.id.tv_plan, "field 'tv_plan'");
    view = finder.findRequiredView(source, R.id.tv_plan_full_txt, "field 'tv_plan_full_txt'");
    target.tv_plan_full_txt = finder.castView(view, R.id.tv_plan_full_txt, "field 'tv_plan_full_txt'");
    view = finder.findRequiredView(source, R.id.tv_situation, "field 'tv_situation'");
    target.tv_situation = finder.castView(view, R.id.tv_situation, "field 'tv_situation'");
    view = finder.findRequiredView(source, R.id.tv_situation_full_txt, "field 'tv_situation_full_txt'");
    target.tv_situation_full_txt = finder.castView(view, R.id.tv_situation_full_txt, "field 'tv_situation_full_txt'");
  }

  /**
   * Clears exactly the fields that bind filled, in the same order, so the two methods must be kept
   * in step when a field is added or removed.
   */
  @Override public void unbind(T target) {
    target.tv_visit_time = null;
    target.tv_family_location = null;
    target.tv_family_content = null;
    target.tv_visits_images = null;
    target.view_isits_content_line = null;
    target.view_visits_line = null;
    target.tv_visit_full_txt = null;
    target.tv_plan = null;
    target.tv_plan_full_txt = null;
    target.tv_situation = null;
    target.tv_situation_full_txt = null;
  }
}
