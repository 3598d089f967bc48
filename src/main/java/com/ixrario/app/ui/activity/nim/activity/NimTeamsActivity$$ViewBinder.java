/*
 * Fills the two view fields of NimTeamsActivity. bind finds each required view by resource id in
 * the source and casts it into its target field; unbind sets both fields back to null.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;

import com.ixrario.app.R;

public class NimTeamsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.nim.activity.NimTeamsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source
  ) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
    target.rvHelpFriendsChoose = finder.castView(view, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
    view = finder.findRequiredView(source, R.id.layout_friends_choose_ptr, "field 'layoutFriendsChoosePtr'");
    target.layoutFriendsChoosePtr = finder.castView(view, R.id.layout_friends_choose_ptr, "field 'layoutFriendsChoosePtr'");
  }

  /**
   * This clears the references, so the target no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.rvHelpFriendsChoose = null;
    target.layoutFriendsChoosePtr = null;
  }
}
