/*
 * ButterKnife binder for HelpFilingAdapter.ViewHolder: bind looks up the cover, name and badge
 * views inside one grid cell and assigns them to the holder's fields, and unbind sets the same
 * three fields back to null.
 */
package com.ixrario.app.ui.activity.help.filing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpFilingAdapter$ViewHolder$$ViewBinder<T extends HelpFilingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the cell layout, so a cell lacking any
        // of the three views cannot be bound.
        view = finder.findRequiredView(source, R.id.iv_help_filing_cover, "field 'ivHelpFilingCover'");
        target.ivHelpFilingCover = finder.castView(view, R.id.iv_help_filing_cover, "field 'ivHelpFilingCover'");
        view = finder.findRequiredView(source, R.id.iv_help_filing_name, "field 'ivHelpFilingName'");
        target.ivHelpFilingName = finder.castView(view, R.id.iv_help_filing_name, "field 'ivHelpFilingName'");
        view = finder.findRequiredView(source, R.id.iv_help_filing_selected, "field 'ivHelpFilingSelected'");
        target.ivHelpFilingSelected = finder.castView(view, R.id.iv_help_filing_selected, "field 'ivHelpFilingSelected'");
    }

    @Override
    public void unbind(T target) {
        target.ivHelpFilingCover = null;
        target.ivHelpFilingName = null;
        target.ivHelpFilingSelected = null;
    }
}
