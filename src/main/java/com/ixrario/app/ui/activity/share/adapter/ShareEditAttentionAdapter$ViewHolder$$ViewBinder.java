/*
 * Binds the avatar, name, title and cancel views of a ShareEditAttentionAdapter.ViewHolder from
 * its row view, and unbind nulls all four.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareEditAttentionAdapter$ViewHolder$$ViewBinder<T extends ShareEditAttentionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is absent, using the quoted field name in its
        // message. castView converts each view to the field's declared type.
        view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'");
        target.iv_user_avatar = finder.castView(view, R.id.iv_user_avatar, "field 'iv_user_avatar'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.tv_user_unit, "field 'tv_user_unit'");
        target.tv_user_unit = finder.castView(view, R.id.tv_user_unit, "field 'tv_user_unit'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    }

    @Override public void unbind(T target) {
        // Clearing the fields releases the row's views from the holder.
        target.iv_user_avatar = null;
        target.tv_user_name = null;
        target.tv_user_unit = null;
        target.tv_cancel = null;
    }
}
