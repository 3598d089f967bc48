/*
 * Binds the five view fields of a HelpFileAdapter row holder by looking up each view id in the
 * source and casting it to the field's declared type. unbind nulls the same five fields, so bind
 * must run before the fields are read.
 */
package com.ixrario.app.ui.activity.help.filing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpFileAdapter$ViewHolder$$ViewBinder<T extends HelpFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the view to exist, and the quoted string names the field in the error
   * ButterKnife raises when it is missing. The cover field takes whatever view carries the id
   * written here, matching the annotation on the holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'ivHelpFolderCover'");
    target.ivHelpFolderCover = finder.castView(view, R.id.tv_visit_time, "field 'ivHelpFolderCover'");
    view = finder.findRequiredView(source, R.id.iv_help_folder_title, "field 'ivHelpFolderTitle'");
    target.ivHelpFolderTitle = finder.castView(view, R.id.iv_help_folder_title, "field 'ivHelpFolderTitle'");
    view = finder.findRequiredView(source, R.id.tv_help_folder_size, "field 'tvHelpFolderSize'");
    target.tvHelpFolderSize = finder.castView(view, R.id.tv_help_folder_size, "field 'tvHelpFolderSize'");
    view = finder.findRequiredView(source, R.id.tv_help_folder_time, "field 'tvHelpFolderTime'");
    target.tvHelpFolderTime = finder.castView(view, R.id.tv_help_folder_time, "field 'tvHelpFolderTime'");
    view = finder.findRequiredView(source, R.id.iv_help_folder_state, "field 'ivHelpFolderState'");
    target.ivHelpFolderState = finder.castView(view, R.id.iv_help_folder_state, "field 'ivHelpFolderState'");
  }

  /**
   * Clearing every bound field leaves the holder with no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHelpFolderCover = null;
    target.ivHelpFolderTitle = null;
    target.tvHelpFolderSize = null;
    target.tvHelpFolderTime = null;
    target.ivHelpFolderState = null;
  }
}
