/*
 * Connects the four @Bind fields of NimFilingActivity, the folder grid, loading view,
 * pull-to-refresh layout and storage size bar, to views in its layout. Each lookup goes through
 * the ButterKnife finder by id and is cast to the field's type, and a missing id fails with the
 * quoted field description. unbind clears all four fields to null, after which the activity no
 * longer holds its views.
 */
package com.ixrario.app.ui.session.activity.file;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NimFilingActivity$$ViewBinder<T extends NimFilingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        target.gridHelpFiling = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_help_filing, "field 'gridHelpFiling'"), R.id.grid_help_filing, "field 'gridHelpFiling'");
        target.loadingView = (UniversalLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
        target.filingPtrLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.filing_ptr_layout, "field 'filingPtrLayout'"), R.id.filing_ptr_layout, "field 'filingPtrLayout'");
        target.layoutHelpFilingProgress = (HelpFilingSizeProgressRL) finder.castView((View) finder.findRequiredView(source, R.id.layout_help_filing_progress, "field 'layoutHelpFilingProgress'"), R.id.layout_help_filing_progress, "field 'layoutHelpFilingProgress'");

    }

    @Override
    public void unbind(T target) {
        target.gridHelpFiling = null;
        target.loadingView = null;
        target.filingPtrLayout = null;
        target.layoutHelpFilingProgress = null;
    }
}
