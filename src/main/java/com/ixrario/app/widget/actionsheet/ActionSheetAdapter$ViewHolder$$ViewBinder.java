/*
 * Binds the holder's tvName field to the tv_action_sheet_item view, failing with the field
 * description if that view is absent, and clears the field on unbind.
 */
package com.ixrario.app.widget.actionsheet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ActionSheetAdapter$ViewHolder$$ViewBinder<T extends ActionSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_sheet_item, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_action_sheet_item, "field 'tvName'");
  }

  @Override public void unbind(final T target) {
    target.tvName = null;
  }
}
