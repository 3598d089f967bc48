/*
 * Finds the tab strip and pager in the InformationFragment layout and casts each into its field,
 * and unbind clears both. A missing id makes bind throw.
 */
package com.ixrario.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class InformationFragment$$ViewBinder<T extends com.ixrario.app.ui.fragment.InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.information_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.information_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.information_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.information_viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing drops the fragment's references to both views.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
