/*
 * Connects the seven view fields of ShareWorkCommentToMeAdapter.ViewHolder to their views in a row
 * layout and clears them again. bind looks up each id in source through the finder, and castView
 * casts the view to the field's type; ButterKnife puts the quoted field text in the exception it
 * raises when a required view is absent. The holder's constructor calls ButterKnife.bind(this,
 * view), which is what reaches bind here.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareWorkCommentToMeAdapter$ViewHolder$$ViewBinder<T extends ShareWorkCommentToMeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, so every listed id must exist in
    // item_share_work_comment_to_me.
    view = finder.findRequiredView(source, R.id.iv_from_user_avatar, "field 'from_user_avatar'");
    target.from_user_avatar = finder.castView(view, R.id.iv_from_user_avatar, "field 'from_user_avatar'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_comment_content'");
    target.tv_comment_content = finder.castView(view, R.id.tv_comment_content, "field 'tv_comment_content'");
    view = finder.findRequiredView(source, R.id.tv_comment_title_1, "field 'tv_comment_title_1'");
    target.tv_comment_title_1 = finder.castView(view, R.id.tv_comment_title_1, "field 'tv_comment_title_1'");
    view = finder.findRequiredView(source, R.id.tv_comment_title_2, "field 'tv_comment_title_2'");
    target.tv_comment_title_2 = finder.castView(view, R.id.tv_comment_title_2, "field 'tv_comment_title_2'");
    view = finder.findRequiredView(source, R.id.tv_comment_title_3, "field 'tv_comment_title_3'");
    target.tv_comment_title_3 = finder.castView(view, R.id.tv_comment_title_3, "field 'tv_comment_title_3'");
    view = finder.findRequiredView(source, R.id.tv_comment_title_4, "field 'tv_comment_title_4'");
    target.tv_comment_title_4 = finder.castView(view, R.id.tv_comment_title_4, "field 'tv_comment_title_4'");
  }

  /**
   * Nulling drops the holder's references to the views, so any code that reads these fields after
   * unbind gets null.
   */
  @Override public void unbind(T target) {
    target.from_user_avatar = null;
    target.tv_comment_time = null;
    target.tv_comment_content = null;
    target.tv_comment_title_1 = null;
    target.tv_comment_title_2 = null;
    target.tv_comment_title_3 = null;
    target.tv_comment_title_4 = null;
  }
}
