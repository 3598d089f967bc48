/*
 * Binds the four TextView fields of the petition letter row holder to views in the row layout by
 * id, and clears them again in unbind. ButterKnife's findRequiredView fails with the quoted field
 * description if an id is missing from the row. castView then casts the found view to the field's
 * type.
 */
package com.ixrario.app.ui.activity.help.petitionletter.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class petitionLetterAdapter$ViewHolder$$ViewBinder<T extends petitionLetterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
    target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_see, "field 'tv_see'");
    target.tv_see = finder.castView(view, R.id.tv_see, "field 'tv_see'");
  }

  /**
   * Nulls every field bound above, so the holder stops referencing the row's views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.iv_title = null;
    target.tv_unit = null;
    target.tv_time = null;
    target.tv_see = null;
  }
}
