/*
 * Connects a MySettingActivity to its layout. bind fills six view fields. The password, feedback,
 * logout and version rows each get a debounced listener that passes the tapped view to the
 * activity's onClick(View), and that method picks the action from the view's id. rootLayout and
 * tv_version are bound without listeners; they are used as a popup anchor and a text label. unbind
 * nulls all six fields.
 */
package com.ixrario.app.ui.activity.my.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class MySettingActivity$$ViewBinder<T extends MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootLayout is bound only as a field. The activity uses it as the parent view for its logout
    // loading popup.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rl_password' and method 'onClick'");
    target.rl_password = finder.castView(view, R.id.rl_password, "field 'rl_password'");
    // All four row listeners call the same onClick(View) with the clicked view p0, so a new row
    // needs both a listener here and a case in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback' and method 'onClick'");
    target.rl_feedback = finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onClick'");
    target.rl_logout = finder.castView(view, R.id.rl_logout, "field 'rl_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_version receives no click listener. Taps on the version row are caught by rl_version
    // instead.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'onClick'");
    target.rl_version = finder.castView(view, R.id.rl_version, "field 'rl_version'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to the views.
   */
  @Override  public void unbind(T target) {
    target.rootLayout = null;
    target.rl_password = null;
    target.rl_feedback = null;
    target.rl_logout = null;
    target.tv_version = null;
    target.rl_version = null;
  }
}
