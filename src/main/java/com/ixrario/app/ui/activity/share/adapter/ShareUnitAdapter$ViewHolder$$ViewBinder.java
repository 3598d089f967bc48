/*
 * Binds the single unit-name TextView of a unit-list row holder by its layout id, and nulls it on
 * unbind so the holder drops the view.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareUnitAdapter$ViewHolder$$ViewBinder<T extends ShareUnitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tv_unit_name'");
    target.tv_unit_name = finder.castView(view, R.id.tv_unit_name, "field 'tv_unit_name'");
  }

  @Override public void unbind(T target) {
    target.tv_unit_name = null;
  }
}
