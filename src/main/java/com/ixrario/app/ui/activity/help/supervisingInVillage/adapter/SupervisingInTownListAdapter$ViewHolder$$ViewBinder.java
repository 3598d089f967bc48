/*
 * Sets the title TextView and QR ImageView fields of a SupervisingInTownListAdapter.ViewHolder
 * from the row view, and clears them when unbinding.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class SupervisingInTownListAdapter$ViewHolder$$ViewBinder<T extends SupervisingInTownListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both ids must exist in the row layout; each lookup uses the field name in its error
        // text.
        target.iv_title = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'"), R.id.iv_title, "field 'iv_title'");
        target.iv_qrCode = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_qrCode, "field 'iv_qrCode'"), R.id.iv_qrCode, "field 'iv_qrCode'");
    }

    @Override
    public void unbind(T target) {
        target.iv_title = null;
        target.iv_qrCode = null;
    }
}
