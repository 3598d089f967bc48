/*
 * Fills the four view fields of a praise-list row holder from its item view, and clears them again
 * on unbind. Each field is found by its layout id and cast to the field's declared type. The
 * quoted description names the field in the error ButterKnife raises when a required id is missing
 * from the layout.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class SharePraiseListAdapter$ViewHolder$$ViewBinder<T extends SharePraiseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivPraiseUserAvatar'");
    target.ivPraiseUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivPraiseUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvPraiseUsername'");
    target.tvPraiseUsername = finder.castView(view, R.id.tv_user_name, "field 'tvPraiseUsername'");
    view = finder.findRequiredView(source, R.id.tv_user_unit, "field 'tvPraiseUserUnit'");
    target.tvPraiseUserUnit = finder.castView(view, R.id.tv_user_unit, "field 'tvPraiseUserUnit'");
    view = finder.findRequiredView(source, R.id.tv_praise_user_timed, "field 'tvPraiseUserTimed'");
    target.tvPraiseUserTimed = finder.castView(view, R.id.tv_praise_user_timed, "field 'tvPraiseUserTimed'");
  }

  /**
   * Nulls every bound field so the holder no longer keeps the row's avatar and text views
   * reachable.
   */
  @Override public void unbind(T target) {
    target.ivPraiseUserAvatar = null;
    target.tvPraiseUsername = null;
    target.tvPraiseUserUnit = null;
    target.tvPraiseUserTimed = null;
  }
}
