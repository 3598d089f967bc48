/*
 * Wires the folder-archive screen's views into its activity: bind finds each required view by
 * resource id in the source, casts it and stores the grid, loading view, pull-to-refresh frame and
 * size/operation bar; unbind nulls the same four fields so later callbacks see null instead of
 * released views.
 */
package com.ixrario.app.ui.activity.help.filing.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.filing.widget.HelpFilingSizeProgressRL;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HelpFilingActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.filing.activity.HelpFilingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The field name passed with each lookup labels the failure if a view is missing from the layout
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_help_filing, "field 'gridHelpFiling'");
    target.gridHelpFiling = (GridView) finder.castView(view, R.id.grid_help_filing, "field 'gridHelpFiling'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (UniversalLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.filing_ptr_layout, "field 'filingPtrLayout'");
    target.filingPtrLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.filing_ptr_layout, "field 'filingPtrLayout'");
    view = finder.findRequiredView(source, R.id.layout_help_filing_progress, "field 'layoutHelpFilingProgress'");
    target.layoutHelpFilingProgress = (HelpFilingSizeProgressRL) finder.castView(view, R.id.layout_help_filing_progress, "field 'layoutHelpFilingProgress'");
  }

  @Override public void unbind(T target) {
    target.gridHelpFiling = null;
    target.loadingView = null;
    target.filingPtrLayout = null;
    target.layoutHelpFilingProgress = null;
  }
}
