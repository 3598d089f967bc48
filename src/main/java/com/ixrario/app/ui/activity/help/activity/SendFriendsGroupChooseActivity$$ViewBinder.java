/*
 * ButterKnife binder that finds the list and pull-to-refresh views of
 * SendFriendsGroupChooseActivity, casts them into its fields, and nulls them on unbind.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.EmptyRecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SendFriendsGroupChooseActivity$$ViewBinder<T extends SendFriendsGroupChooseActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    Object object;

    // Both ids are required, so a layout without either one makes binding fail with an exception
    // naming the field.
    object = finder.findRequiredView(source, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");
    target.rvHelpFriendsChoose = (EmptyRecyclerView) finder.castView((View) object, R.id.rv_help_friends_choose, "field 'rvHelpFriendsChoose'");

    object = finder.findRequiredView(source, R.id.layout_friends_choose_ptr, "field 'layoutFriendsChoosePtr'");
    target.layoutFriendsChoosePtr = (PtrClassicFrameLayout) finder.castView((View) object, R.id.layout_friends_choose_ptr, "field 'layoutFriendsChoosePtr'");
  }

  @Override
  public void unbind(T target) {
    target.rvHelpFriendsChoose = null;

    target.layoutFriendsChoosePtr = null;
  }
}
