package com.ixrario.app.ui.activity.help.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * Finds the help-centre grid cell's button by its id, assigns it to the holder, and throws with
 * the field name if the button is missing.
 */
public class HelpCentreAdapter$ViewHolder$$ViewBinder<T extends HelpCentreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_item_help_centre, "field 'button'");
    target.button = finder.castView(view, R.id.btn_item_help_centre, "field 'button'");
  }

  @Override
  public void unbind(T target) {
    target.button = null;
  }
}
