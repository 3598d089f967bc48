/*
 * Copies the five views a NimFriendsAdapter row holder needs out of the inflated row into its
 * fields, looked up by resource id, and clears those fields on unbind.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimFriendsAdapter$ViewHolder$$ViewBinder<T extends NimFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the five ids fails here with the quoted
   * field name instead of leaving a null field; castView then converts the found view to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.cata_ll, "field 'cataLl'");
    target.cataLl = finder.castView(view, R.id.cata_ll, "field 'cataLl'");
    view = finder.findRequiredView(source, R.id.iv_heard, "field 'ivHeard'");
    target.ivHeard = finder.castView(view, R.id.iv_heard, "field 'ivHeard'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_phone, "field 'itemPhone'");
    target.itemPhone = finder.castView(view, R.id.item_phone, "field 'itemPhone'");
  }

  /**
   * Nulls every field bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.catalog = null;
    target.cataLl = null;
    target.ivHeard = null;
    target.itemName = null;
    target.itemPhone = null;
  }
}
