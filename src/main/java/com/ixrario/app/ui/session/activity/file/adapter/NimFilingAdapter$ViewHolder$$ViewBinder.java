/*
 * Binds the three views of NimFilingAdapter.ViewHolder, the folder cover, name and selection mark,
 * and clears them in unbind.
 */
package com.ixrario.app.ui.session.activity.file.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimFilingAdapter$ViewHolder$$ViewBinder<T extends NimFilingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist under its id or findRequiredView fails; castView then casts it to the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_help_filing_cover, "field 'ivHelpFilingCover'");
    target.ivHelpFilingCover = finder.castView(view, R.id.iv_help_filing_cover, "field 'ivHelpFilingCover'");
    view = finder.findRequiredView(source, R.id.iv_help_filing_name, "field 'ivHelpFilingName'");
    target.ivHelpFilingName = finder.castView(view, R.id.iv_help_filing_name, "field 'ivHelpFilingName'");
    view = finder.findRequiredView(source, R.id.iv_help_filing_selected, "field 'ivHelpFilingSelected'");
    target.ivHelpFilingSelected = finder.castView(view, R.id.iv_help_filing_selected, "field 'ivHelpFilingSelected'");
  }

  /**
   * Drops all three references set by bind.
   */
  @Override
  public void unbind(T target) {
    target.ivHelpFilingCover = null;
    target.ivHelpFilingName = null;
    target.ivHelpFilingSelected = null;
  }
}
