/*
 * Connects SupplyInformationActivity's tablayout and viewpager fields to their views through
 * ButterKnife. bind looks up each required view in source by its id, casts it and stores it on the
 * target. unbind sets both fields back to null so the target no longer holds the views.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class SupplyInformationActivity$$ViewBinder<T extends SupplyInformationActivity> implements ButterKnife.ViewBinder<T> {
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
    target.tablayout = null;
    target.viewpager = null;
  }
}
