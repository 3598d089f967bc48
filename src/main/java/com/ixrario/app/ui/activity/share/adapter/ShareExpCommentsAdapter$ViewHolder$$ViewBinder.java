/*
 * Binds the single comment-content TextView of a ShareExpCommentsAdapter.ViewHolder, and unbind
 * nulls it. findRequiredView throws if tv_share_comment_content is absent from the row.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareExpCommentsAdapter$ViewHolder$$ViewBinder<T extends ShareExpCommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_share_comment_content, "field 'tvShareCommentContent'");
        target.tvShareCommentContent = finder.castView(view, R.id.tv_share_comment_content, "field 'tvShareCommentContent'");
    }

    @Override public void unbind(T target) {
        target.tvShareCommentContent = null;
    }
}
