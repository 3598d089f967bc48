/*
 * Copies the two views the fragment's layout must contain into its rvIntroduce and loadingView
 * fields on bind, failing if either id is missing, and clears both fields on unbind.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

public class VillageDescribeFragment$$ViewBinder<T extends VillageDescribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_introduce, "field 'rvIntroduce'");
    target.rvIntroduce = finder.castView(view, R.id.rv_introduce, "field 'rvIntroduce'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Run by ButterKnife.unbind in the fragment's onDestroyView; the callbacks test these nulls
   * before touching views.
   */
  @Override public void unbind(T target) {
    target.rvIntroduce = null;
    target.loadingView = null;
  }
}
