/*
 * Binds the icon and title widgets of an InforHeaderGridAdapter grid cell to its ViewHolder
 * fields, and clears them again on unbind.
 */
package com.ixrario.app.ui.activity.information.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class InforHeaderGridAdapter$ViewHolder$$ViewBinder<T extends com.ixrario.app.ui.activity.information.adapter.InforHeaderGridAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup fails with the quoted field name if its id is absent from the cell, and castView
     * gives the view the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.ivCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_infor_grid, "field 'ivCover'"), R.id.iv_infor_grid, "field 'ivCover'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_infor_grid, "field 'tvTitle'"), R.id.tv_infor_grid, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.ivCover = null;
        target.tvTitle = null;
    }
}
