/*
 * Binds ShareActivity's QR image field: bind looks up the required view by id in the source and
 * casts it into iv_ewm, and unbind sets that field back to null.
 */
package com.ixrario.app.ui.activity.my.share;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.my.share.ShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_ewm, "field 'iv_ewm'");
        target.iv_ewm = finder.castView(view, R.id.iv_ewm, "field 'iv_ewm'");
    }

    @Override
    public void unbind(T target) {
        target.iv_ewm = null;
    }
}
