/*
 * ButterKnife binder for HelpProjectActivity: bind finds the tab layout and the view pager by id
 * in the source and casts each into its field, and unbind clears both.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrario.app.R;

public class HelpProjectActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both views.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references once it is unbound.
    target.tablayout = null;
    target.viewpager = null;
  }
}
