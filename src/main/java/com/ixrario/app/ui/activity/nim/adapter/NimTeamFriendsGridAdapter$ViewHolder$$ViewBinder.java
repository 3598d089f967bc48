/*
 * Copies a NimTeamFriendsGridAdapter tile's avatar image and name text out of the inflated tile
 * into the holder by resource id. The unbind method clears both fields again.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimTeamFriendsGridAdapter$ViewHolder$$ViewBinder<T extends NimTeamFriendsGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a tile layout lacking either id fails binding and the error
   * names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_nim_create_team_friend_avatar, "field 'ivNimCreateTeamFriendAvatar'");
    target.ivNimCreateTeamFriendAvatar = finder.castView(view, R.id.iv_nim_create_team_friend_avatar, "field 'ivNimCreateTeamFriendAvatar'");
    view = finder.findRequiredView(source, R.id.tv_nim_create_team_friend_name, "field 'tvNimCreateTeamFriendName'");
    target.tvNimCreateTeamFriendName = finder.castView(view, R.id.tv_nim_create_team_friend_name, "field 'tvNimCreateTeamFriendName'");
  }

  @Override public void unbind(T target) {
    target.ivNimCreateTeamFriendAvatar = null;
    target.tvNimCreateTeamFriendName = null;
  }
}
