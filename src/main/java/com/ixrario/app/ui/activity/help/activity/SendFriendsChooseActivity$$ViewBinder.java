/*
 * ButterKnife binder that finds the three views SendFriendsChooseActivity needs, casts them into
 * its package-visible fields on bind, and nulls those fields again on unbind.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.widget.EmptyRecyclerView;

public class SendFriendsChooseActivity$$ViewBinder<T extends SendFriendsChooseActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    Object object;

    // findRequiredView fails with an exception when the layout lacks this id; the quoted field
    // name goes into that message.
    object = finder.findRequiredView(source, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
    target.rvHelpFriendsChoose = (EmptyRecyclerView) finder.castView((View) object, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");

    object = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = (SideBar) finder.castView((View) object, R.id.sideBar, "field 'sideBar'");

    object = finder.findRequiredView(source, R.id.tv_dialog, "field 'tvDialog'");
    target.tvDialog = (TextView) finder.castView((View) object, R.id.tv_dialog, "field 'tvDialog'");
  }

  @Override
  public void unbind(T target) {
    target.rvHelpFriendsChoose = null;

    target.sideBar = null;
    target.tvDialog = null;
  }
}
