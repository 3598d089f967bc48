/*
 * Binds the three view fields of a HelpFileMoveAdapter cell holder by looking up each id in the
 * source view and casting it to the field's type. unbind nulls the same three fields afterward.
 */
package com.ixrario.app.ui.activity.help.filing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpFileMoveAdapter$ViewHolder$$ViewBinder<T extends HelpFileMoveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the view to exist; the quoted string names the field in the error
   * ButterKnife raises when it is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_help_filing_cover, "field 'ivHelpFilingCover'");
    target.ivHelpFilingCover = finder.castView(view, R.id.iv_help_filing_cover, "field 'ivHelpFilingCover'");
    view = finder.findRequiredView(source, R.id.iv_help_filing_name, "field 'ivHelpFilingName'");
    target.ivHelpFilingName = finder.castView(view, R.id.iv_help_filing_name, "field 'ivHelpFilingName'");
    view = finder.findRequiredView(source, R.id.iv_help_filing_selected, "field 'ivHelpFilingSelected'");
    target.ivHelpFilingSelected = finder.castView(view, R.id.iv_help_filing_selected, "field 'ivHelpFilingSelected'");
  }

  /**
   * Dropping the references leaves the holder pointing at no views.
   */
  @Override public void unbind(T target) {
    target.ivHelpFilingCover = null;
    target.ivHelpFilingName = null;
    target.ivHelpFilingSelected = null;
  }
}
