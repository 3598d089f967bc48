/*
 * Binds the eight views of a project-step row from the source view into the step adapter's
 * ViewHolder fields, and clears them again on unbind. bind looks up each id as a required view and
 * casts it to the field's declared type. unbind nulls the same fields, so the holder stops
 * referencing the old views until the next bind.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * Implements ButterKnife's ViewBinder for HelpProjectStepsAdapter.ViewHolder, whose constructor
 * calls ButterKnife.bind(this, view).
 */
public class HelpProjectStepsAdapter$ViewHolder$$ViewBinder<T extends HelpProjectStepsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view, and the quoted field name
    // is used in that failure's message.
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.tv_project_time, "field 'tv_project_time'");
    target.tv_project_time = finder.castView(view, R.id.tv_project_time, "field 'tv_project_time'");
    view = finder.findRequiredView(source, R.id.iv_project_steps, "field 'iv_project_steps'");
    target.iv_project_steps = finder.castView(view, R.id.iv_project_steps, "field 'iv_project_steps'");
    view = finder.findRequiredView(source, R.id.project_line2, "field 'project_line2'");
    target.project_line2 = finder.castView(view, R.id.project_line2, "field 'project_line2'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'");
    target.tv_project_name = finder.castView(view, R.id.tv_project_name, "field 'tv_project_name'");
    view = finder.findRequiredView(source, R.id.tv_project_content, "field 'tv_project_content'");
    target.tv_project_content = finder.castView(view, R.id.tv_project_content, "field 'tv_project_content'");
    view = finder.findRequiredView(source, R.id.tv_project_enclosure, "field 'tv_project_enclosure'");
    target.tv_project_enclosure = finder.castView(view, R.id.tv_project_enclosure, "field 'tv_project_enclosure'");
    view = finder.findRequiredView(source, R.id.iv_project_steps_termitation, "field 'iv_project_steps_termitation'");
    target.iv_project_steps_termitation = finder.castView(view, R.id.iv_project_steps_termitation, "field 'iv_project_steps_termitation'");
  }

  /**
   * Nulls exactly the eight fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.line1 = null;
    target.tv_project_time = null;
    target.iv_project_steps = null;
    target.project_line2 = null;
    target.tv_project_name = null;
    target.tv_project_content = null;
    target.tv_project_enclosure = null;
    target.iv_project_steps_termitation = null;
  }
}
