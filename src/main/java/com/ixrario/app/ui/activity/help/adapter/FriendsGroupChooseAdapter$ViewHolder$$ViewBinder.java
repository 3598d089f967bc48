package com.ixrario.app.ui.activity.help.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * Fills the four views of one team row in the group picker: cover, name, member count line and
 * selected mark. findRequiredView throws with the quoted field name if an id is missing from the
 * row layout, and unbind nulls all four fields.
 */
public class FriendsGroupChooseAdapter$ViewHolder$$ViewBinder<T extends FriendsGroupChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_friend_group_choose_cover, "field 'ivFriendGroupChooseCover'");
    target.ivFriendGroupChooseCover = finder.castView(view, R.id.iv_friend_group_choose_cover, "field 'ivFriendGroupChooseCover'");
    view = (View) finder.findRequiredView(source, R.id.iv_friend_group_choose_name, "field 'ivFriendGroupChooseName'");
    target.ivFriendGroupChooseName = finder.castView(view, R.id.iv_friend_group_choose_name, "field 'ivFriendGroupChooseName'");
    view = (View) finder.findRequiredView(source, R.id.tv_friend_group_choose_unit, "field 'tvFriendGroupChooseUnit'");
    target.tvFriendGroupChooseUnit = finder.castView(view, R.id.tv_friend_group_choose_unit, "field 'tvFriendGroupChooseUnit'");
    view = (View) finder.findRequiredView(source, R.id.iv_friend_group_choose_state, "field 'ivFriendGroupChooseState'");
    target.ivFriendGroupChooseState = finder.castView(view, R.id.iv_friend_group_choose_state, "field 'ivFriendGroupChooseState'");
  }

  @Override
  public void unbind(T target) {
    // Releases the row views so the holder does not keep them once unbound.
    target.ivFriendGroupChooseCover = null;
    target.ivFriendGroupChooseName = null;
    target.tvFriendGroupChooseUnit = null;
    target.ivFriendGroupChooseState = null;
  }
}
