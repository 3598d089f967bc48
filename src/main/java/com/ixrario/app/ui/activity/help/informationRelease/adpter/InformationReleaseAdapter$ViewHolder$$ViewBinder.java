/*
 * Binds the list row holder's four TextView fields to views under the row and clears them on
 * unbind. Each lookup is required, so the row layout must contain every id or binding fails.
 */
package com.ixrario.app.ui.activity.help.informationRelease.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class InformationReleaseAdapter$ViewHolder$$ViewBinder<T extends InformationReleaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView turns each found view into the holder field's declared TextView type.
    target.iv_title = finder.castView((View) finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'"), R.id.iv_title, "field 'iv_title'");
    target.tv_unit = finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_see = finder.castView((View) finder.findRequiredView(source, R.id.tv_see, "field 'tv_see'"), R.id.tv_see, "field 'tv_see'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the row's views from the holder.
    target.iv_title = null;
    target.tv_unit = null;
    target.tv_time = null;
    target.tv_see = null;
  }
}
