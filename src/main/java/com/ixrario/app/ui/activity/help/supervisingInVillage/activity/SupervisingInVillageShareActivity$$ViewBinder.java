/*
 * Binds the share screen's tip text and QR image views to the activity, and routes share-button
 * taps to its onClick through a debouncing listener. Each lookup is required, so a layout missing
 * any of these IDs fails at bind time instead of leaving a null field.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class SupervisingInVillageShareActivity$$ViewBinder<T extends SupervisingInVillageShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.iv_ewm, "field 'iv_ewm'");
    target.iv_ewm = finder.castView(view, R.id.iv_ewm, "field 'iv_ewm'");
    // The share button is only looked up to attach the listener and is not stored on the target.
    // DebouncingOnClickListener drops rapid repeat taps, so one burst starts one share.
    view = finder.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears only the two stored view fields, because the button was never kept.
    target.tv_tip = null;
    target.iv_ewm = null;
  }
}
