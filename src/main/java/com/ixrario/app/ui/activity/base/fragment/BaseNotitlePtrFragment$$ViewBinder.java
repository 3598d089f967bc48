/*
 * Fills BaseNotitlePtrFragment's list, pull-to-refresh layout and loading view fields by looking
 * up each required id under source and casting it; unbind nulls all three. ButterKnife.bind(this,
 * root) in onCreateView reaches it, and ButterKnife.unbind in onDestroyView clears the fields.
 */
package com.ixrario.app.ui.activity.base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class BaseNotitlePtrFragment$$ViewBinder<T extends BaseNotitlePtrFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_rv, "field 'baseRv'");
        target.baseRv = finder.castView(view, R.id.base_rv, "field 'baseRv'");
        view = finder.findRequiredView(source, R.id.base_ptr_layout, "field 'basePtrLayout'");
        target.basePtrLayout = finder.castView(view, R.id.base_ptr_layout, "field 'basePtrLayout'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        target.baseRv = null;
        target.basePtrLayout = null;
        target.loadingView = null;
    }
}
