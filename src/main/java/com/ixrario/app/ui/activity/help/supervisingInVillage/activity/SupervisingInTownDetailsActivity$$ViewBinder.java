/*
 * Looks up the tab layout and view pager by id in the given source and stores them in the
 * activity's fields, with findRequiredView failing when either view is missing; unbind sets both
 * fields back to null.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class SupervisingInTownDetailsActivity$$ViewBinder<T extends SupervisingInTownDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
