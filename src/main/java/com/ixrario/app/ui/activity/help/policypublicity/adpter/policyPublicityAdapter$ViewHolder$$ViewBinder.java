/*
 * Binds the four TextView fields of policyPublicityAdapter.ViewHolder to views in an item layout,
 * and clears them again. bind looks each id up in source through the ButterKnife finder; the
 * lookup is required, so a layout without one of these ids fails at bind time. unbind nulls the
 * same four fields so the holder stops referencing the views.
 */
package com.ixrario.app.ui.activity.help.policypublicity.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class policyPublicityAdapter$ViewHolder$$ViewBinder<T extends policyPublicityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'"), R.id.iv_title, "field 'iv_title'");
        target.tv_unit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
        target.tv_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_see = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_see, "field 'tv_see'"), R.id.tv_see, "field 'tv_see'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors bind field for field, so a field added there must be cleared here too.
        target.iv_title = null;
        target.tv_unit = null;
        target.tv_time = null;
        target.tv_see = null;
    }
}
