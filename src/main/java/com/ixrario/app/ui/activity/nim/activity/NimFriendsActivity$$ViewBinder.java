/*
 * Connects the four bound fields of NimFriendsActivity to views found in a source by resource id.
 * bind looks each id up as a required view, which fails when the view is missing, and casts it to
 * the field's type. unbind sets the same four fields back to null. The quoted text passed with
 * each id names the field in the finder's error message.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.sw.library.widget.library.UniversalLoadingView;

public class NimFriendsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.nim.activity.NimFriendsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_nim_friends, "field 'lvNimFriends'");
    target.lvNimFriends = finder.castView(view, R.id.lv_nim_friends, "field 'lvNimFriends'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_dialog, "field 'tvDialog'");
  }

  @Override public void unbind(T target) {
    target.lvNimFriends = null;
    target.loadingView = null;
    target.sideBar = null;
    target.tvDialog = null;
  }
}
