/*
 * Binds the confirm and cancel text views of the QR login screen to the activity's fields and
 * routes clicks on both to its singleClick method, with the view id telling them apart; unbind
 * clears both fields again.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class ZXingActivity$$ViewBinder<T extends ZXingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.tv_login_comfirm, "field 'tv_login_comfirm' and method 'singleClick'");
    target.tv_login_comfirm = finder.castView(view, R.id.tv_login_comfirm, "field 'tv_login_comfirm'");
    // The debouncing listener drops rapid repeat taps, so one tap triggers at most one login
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_cancle, "field 'tv_login_cancle' and method 'singleClick'");
    target.tv_login_cancle = finder.castView(view, R.id.tv_login_cancle, "field 'tv_login_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields so the activity does not keep its destroyed views after unbinding.
    target.tv_login_comfirm = null;
    target.tv_login_cancle = null;
  }
}
