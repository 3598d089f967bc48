/*
 * Connects the visit row holder's fields to views inside its item view: bind looks up each id in
 * source, casts the view to the field's declared type, and stores it on the target; unbind clears
 * the same fourteen fields. The holder's constructor calls ButterKnife.bind, which runs this bind,
 * so every field is set before the adapter fills the row with data.
 */
package com.ixrario.app.ui.activity.help.mypairing.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class VisitAdapter$ViewHolder$$ViewBinder<T extends VisitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if an id is absent from the inflated
   * layout, so all fourteen ids must exist in the row layout or creating the holder fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'tv_visit_time'");
    target.tv_visit_time = finder.castView(view, R.id.tv_visit_time, "field 'tv_visit_time'");
    view = finder.findRequiredView(source, R.id.tv_family_location, "field 'tv_family_location'");
    target.tv_family_location = finder.castView(view, R.id.tv_family_location, "field 'tv_family_location'");
    view = finder.findRequiredView(source, R.id.tv_family_content, "field 'tv_family_content'");
    target.tv_family_content = finder.castView(view, R.id.tv_family_content, "field 'tv_family_content'");
    // tv_visits_images is declared as a SharePicturesLayout, so castView casts to that type
    // despite the tv_ prefix.
    view = finder.findRequiredView(source, R.id.tv_visits_images, "field 'tv_visits_images'");
    target.tv_visits_images = finder.castView(view, R.id.tv_visits_images, "field 'tv_visits_images'");
    // Both divider fields are declared as plain View, so the found view is stored directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.view_isits_content_line, "field 'view_isits_content_line'");
    target.view_isits_content_line = view;
    view = finder.findRequiredView(source, R.id.view_visits_line, "field 'view_visits_line'");
    target.view_visits_line = view;
    view = finder.findRequiredView(source, R.id.rl_offine, "field 'rl_offine'");
    target.rl_offine = finder.castView(view, R.id.rl_offine, "field 'rl_offine'");
    view = finder.findRequiredView(source, R.id.tv_updata, "field 'tv_updata'");
    target.tv_updata = finder.castView(view, R.id.tv_updata, "field 'tv_updata'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del'");
    target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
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
   * Nulls every field that bind set, so the holder drops its view references; any later use of
   * these fields needs a fresh bind first.
   */
  @Override public void unbind(T target) {
    target.tv_visit_time = null;
    target.tv_family_location = null;
    target.tv_family_content = null;
    target.tv_visits_images = null;
    target.view_isits_content_line = null;
    target.view_visits_line = null;
    target.rl_offine = null;
    target.tv_updata = null;
    target.iv_del = null;
    target.tv_visit_full_txt = null;
    target.tv_plan = null;
    target.tv_plan_full_txt = null;
    target.tv_situation = null;
    target.tv_situation_full_txt = null;

  }
}
