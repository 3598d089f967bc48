/*
 * Binds the tip text and QR image views by id into the share activity and sends clicks on the
 * share button to its onClick; unbind clears only the two view fields.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class SupervisingInTownShareActivity$$ViewBinder<T extends SupervisingInTownShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.iv_ewm, "field 'iv_ewm'");
    target.iv_ewm = finder.castView(view, R.id.iv_ewm, "field 'iv_ewm'");
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    // Repeat taps in quick succession are ignored, so a double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_tip = null;
    target.iv_ewm = null;
  }
}
