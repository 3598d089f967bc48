/*
 * Binds the avatar, user name, comment content and time views of a
 * ShareCommentListAdapter.ViewHolder from its row view, and unbind nulls the same four fields.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareCommentListAdapter$ViewHolder$$ViewBinder<T extends ShareCommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, naming the quoted field in the error.
        // castView then converts the view to that field's type before it is assigned.
        view = finder.findRequiredView(source, R.id.iv_comment_user_avatar, "field 'ivCommentUserAvatar'");
        target.ivCommentUserAvatar = finder.castView(view, R.id.iv_comment_user_avatar, "field 'ivCommentUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_comment_username, "field 'tvCommentUsername'");
        target.tvCommentUsername = finder.castView(view, R.id.tv_comment_username, "field 'tvCommentUsername'");
        view = finder.findRequiredView(source, R.id.tv_share_comment_content, "field 'tvShareCommentContent'");
        target.tvShareCommentContent = finder.castView(view, R.id.tv_share_comment_content, "field 'tvShareCommentContent'");
        view = finder.findRequiredView(source, R.id.tv_comment_user_timed, "field 'tvCommentUserTimed'");
        target.tvCommentUserTimed = finder.castView(view, R.id.tv_comment_user_timed, "field 'tvCommentUserTimed'");
    }

    @Override public void unbind(T target) {
        // Drops the references so the holder no longer keeps the row's views.
        target.ivCommentUserAvatar = null;
        target.tvCommentUsername = null;
        target.tvShareCommentContent = null;
        target.tvCommentUserTimed = null;
    }
}
