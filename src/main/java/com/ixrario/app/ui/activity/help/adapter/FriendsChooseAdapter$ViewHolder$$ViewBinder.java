package com.ixrario.app.ui.activity.help.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * Fills the six views of one contact row in the friend picker from the row's layout. A missing id
 * makes findRequiredView throw, and the quoted field name appears in that error message. unbind
 * nulls the same six fields.
 */
public class FriendsChooseAdapter$ViewHolder$$ViewBinder<T extends FriendsChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The catalog text and the cataLl container together form the letter header that the adapter
    // shows only on the first row of each letter group.
    view = (View) finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = (View) finder.findRequiredView(source, R.id.cata_ll, "field 'cataLl'");
    target.cataLl = finder.castView(view, R.id.cata_ll, "field 'cataLl'");
    view = (View) finder.findRequiredView(source, R.id.iv_friend_choose_cover, "field 'ivFriendChooseCover'");
    target.ivFriendChooseCover = finder.castView(view, R.id.iv_friend_choose_cover, "field 'ivFriendChooseCover'");
    view = (View) finder.findRequiredView(source, R.id.iv_friend_choose_name, "field 'ivFriendChooseName'");
    target.ivFriendChooseName = finder.castView(view, R.id.iv_friend_choose_name, "field 'ivFriendChooseName'");
    view = (View) finder.findRequiredView(source, R.id.tv_friend_choose_unit, "field 'tvFriendChooseUnit'");
    target.tvFriendChooseUnit = finder.castView(view, R.id.tv_friend_choose_unit, "field 'tvFriendChooseUnit'");
    view = (View) finder.findRequiredView(source, R.id.iv_friend_choose_state, "field 'ivFriendChooseState'");
    target.ivFriendChooseState = finder.castView(view, R.id.iv_friend_choose_state, "field 'ivFriendChooseState'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound view so the holder no longer refers to views that have been released.
    target.catalog = null;
    target.cataLl = null;
    target.ivFriendChooseCover = null;
    target.ivFriendChooseName = null;
    target.tvFriendChooseUnit = null;
    target.ivFriendChooseState = null;
  }
}
