/*
 * Binds the tab strip and the pager of the town/village news screen to the activity's fields. Each
 * view is required, so a missing ID fails at bind time.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class SupervisingInVillagesActivity$$ViewBinder<T extends SupervisingInVillagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the activity's references to the views after unbind.
    target.tablayout = null;
    target.viewpager = null;
  }
}
