/*
 * Finds each of the six views by id in the source, casts it to its field's type and assigns it to
 * the detail activity's package-visible fields, while unbind sets the same fields back to null.
 */
package com.ixrario.app.ui.activity.help.policypublicity.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class policyPublicityDetailsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.policypublicity.activity.policyPublicityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the layout
    // must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_see, "field 'tv_see'");
    target.tv_see = finder.castView(view, R.id.tv_see, "field 'tv_see'");
    view = finder.findRequiredView(source, R.id.web_detail, "field 'web_detail'");
    target.web_detail = finder.castView(view, R.id.web_detail, "field 'web_detail'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // After this, loadingView is null, which the activity's callbacks check before touching it.
    target.tv_title = null;
    target.tv_unit = null;
    target.tv_time = null;
    target.tv_see = null;
    target.web_detail = null;
    target.loadingView = null;
  }
}
