/*
 * Fills the fragment's rvIntroduce and loadingView fields from the inflated view by resource id,
 * requiring both views to exist. It clears both fields on unbind, so callbacks can detect a
 * destroyed view with a null check.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class TownDescribeFragment$$ViewBinder<T extends com.ixrario.app.ui.activity.help.supervisingInVillage.fragment.TownDescribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_introduce, "field 'rvIntroduce'");
    target.rvIntroduce = finder.castView(view, R.id.rv_introduce, "field 'rvIntroduce'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override public void unbind(T target) {
    target.rvIntroduce = null;
    target.loadingView = null;
  }
}
