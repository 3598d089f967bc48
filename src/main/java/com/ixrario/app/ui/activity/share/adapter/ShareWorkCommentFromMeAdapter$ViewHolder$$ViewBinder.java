/*
 * Binds the avatar, comment-text and comment-time views of a comment row holder by layout id, and
 * casts each to its field type. The description strings name the fields in ButterKnife's
 * missing-view error. Unbind nulls all three fields so the holder no longer holds the row's views.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareWorkCommentFromMeAdapter$ViewHolder$$ViewBinder<T extends ShareWorkCommentFromMeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_from_user_avatar, "field 'from_user_avatar'");
    target.from_user_avatar = finder.castView(view, R.id.iv_from_user_avatar, "field 'from_user_avatar'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'comment_content'");
    target.comment_content = finder.castView(view, R.id.tv_comment_content, "field 'comment_content'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
  }

  @Override public void unbind(T target) {
    target.from_user_avatar = null;
    target.comment_content = null;
    target.tv_comment_time = null;
  }
}
