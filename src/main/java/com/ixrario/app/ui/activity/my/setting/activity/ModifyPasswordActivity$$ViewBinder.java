/*
 * Connects a ModifyPasswordActivity to its layout. bind looks up the three password fields and the
 * confirm button by id, casts each into the matching field and forwards confirm-button clicks to
 * onClick(). unbind nulls the same four fields so the activity keeps no view references after
 * teardown.
 */
package com.ixrario.app.ui.activity.my.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_original_password, "field 'et_original_password'");
    target.et_original_password = finder.castView(view, R.id.et_original_password, "field 'et_original_password'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirm_password'");
    target.et_confirm_password = finder.castView(view, R.id.et_confirm_password, "field 'et_confirm_password'");
    // The description string covers both the field and the click method, so an error from a
    // missing view names both uses.
    view = finder.findRequiredView(source, R.id.btn_confirm_modify, "field 'btn_confirm_modify' and method 'onClick'");
    target.btn_confirm_modify = finder.castView(view, R.id.btn_confirm_modify, "field 'btn_confirm_modify'");
    // Clicks are debounced, so a fast double tap cannot send two password-change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Every field set in bind is cleared here, so unbind must change whenever a binding is added or
   * removed.
   */
  @Override  public void unbind(T target) {
    target.et_original_password = null;
    target.et_new_password = null;
    target.et_confirm_password = null;
    target.btn_confirm_modify = null;
  }
}
