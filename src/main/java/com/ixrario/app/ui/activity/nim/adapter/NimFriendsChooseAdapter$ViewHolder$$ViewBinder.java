/*
 * Copies the six views of a NimFriendsChooseAdapter row out of the inflated row into the holder's
 * fields by resource id: the header letter, the header container, the avatar, the name, the unit
 * text and the selection icon. The unbind method clears those fields again.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimFriendsChooseAdapter$ViewHolder$$ViewBinder<T extends NimFriendsChooseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must contain all six ids or binding fails with the
   * quoted field name in its message. castView then converts each view to the type its field
   * declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
    target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
    view = finder.findRequiredView(source, R.id.cata_ll, "field 'cataLl'");
    target.cataLl = finder.castView(view, R.id.cata_ll, "field 'cataLl'");
    view = finder.findRequiredView(source, R.id.iv_friend_choose_cover, "field 'ivFriendChooseCover'");
    target.ivFriendChooseCover = finder.castView(view, R.id.iv_friend_choose_cover, "field 'ivFriendChooseCover'");
    view = finder.findRequiredView(source, R.id.iv_friend_choose_name, "field 'ivFriendChooseName'");
    target.ivFriendChooseName = finder.castView(view, R.id.iv_friend_choose_name, "field 'ivFriendChooseName'");
    view = finder.findRequiredView(source, R.id.tv_friend_choose_unit, "field 'tvFriendChooseUnit'");
    target.tvFriendChooseUnit = finder.castView(view, R.id.tv_friend_choose_unit, "field 'tvFriendChooseUnit'");
    view = finder.findRequiredView(source, R.id.iv_friend_choose_state, "field 'ivFriendChooseState'");
    target.ivFriendChooseState = finder.castView(view, R.id.iv_friend_choose_state, "field 'ivFriendChooseState'");
  }

  /**
   * Nulls all six fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.catalog = null;
    target.cataLl = null;
    target.ivFriendChooseCover = null;
    target.ivFriendChooseName = null;
    target.tvFriendChooseUnit = null;
    target.ivFriendChooseState = null;
  }
}
