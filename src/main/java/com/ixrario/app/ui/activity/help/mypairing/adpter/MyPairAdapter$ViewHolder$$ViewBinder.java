/*
 * Fills the six view fields of MyPairAdapter.ViewHolder from a source by resource id, and clears
 * them again. bind finds each view through the ButterKnife Finder, casts it to its field's type
 * and stores it. unbind sets the same six fields back to null, so the holder must be bound again
 * before its views are used.
 */
package com.ixrario.app.ui.activity.help.mypairing.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class MyPairAdapter$ViewHolder$$ViewBinder<T extends MyPairAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is a required lookup. ButterKnife fails with the quoted field description when the
   * source has no view with that id, so the row layout must contain all six.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_property, "field 'tv_property'");
    target.tv_property = finder.castView(view, R.id.tv_property, "field 'tv_property'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_solution, "field 'iv_solution'");
    target.iv_solution = finder.castView(view, R.id.iv_solution, "field 'iv_solution'");
    view = finder.findRequiredView(source, R.id.iv_poverty_one, "field 'iv_poverty_one'");
    target.iv_poverty_one = finder.castView(view, R.id.iv_poverty_one, "field 'iv_poverty_one'");
  }

  @Override public void unbind(T target) {
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_property = null;
    target.tv_address = null;
    target.iv_solution = null;
    target.iv_poverty_one = null;
  }
}
