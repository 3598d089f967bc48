package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.widget.EmptyRecyclerView;

public class NimFriendsChooseActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.nim.activity.NimFriendsChooseActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
    target.rvHelpFriendsChoose = finder.castView(view, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
  }

  /**
   * Nulls the bound fields so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.rvHelpFriendsChoose = null;
    target.sideBar = null;
    target.tvDialog = null;
  }
}
