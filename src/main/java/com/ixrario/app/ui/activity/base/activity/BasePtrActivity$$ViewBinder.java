/*
 * Binds the three views BasePtrActivity declares, looked up by id in source, and clears them again
 * on unbind.
 */
package com.ixrario.app.ui.activity.base.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class BasePtrActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.base.activity.BasePtrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the bound layout must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.rv_base, "field 'rvBase'");
    target.rvBase = finder.castView(view, R.id.rv_base, "field 'rvBase'");
    view = finder.findRequiredView(source, R.id.layout_base_ptr, "field 'layoutBasePtr'");
    target.layoutBasePtr = finder.castView(view, R.id.layout_base_ptr, "field 'layoutBasePtr'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views go once the target is unbound.
    target.rvBase = null;
    target.layoutBasePtr = null;
    target.loadingView = null;
  }
}
