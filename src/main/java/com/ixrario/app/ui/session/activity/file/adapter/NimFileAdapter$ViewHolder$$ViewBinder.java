/*
 * Binds the five view fields of NimFileAdapter.ViewHolder from a row layout and clears them again;
 * ButterKnife.bind in the holder's constructor is served by bind, and unbind drops the references.
 */
package com.ixrario.app.ui.session.activity.file.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class NimFileAdapter$ViewHolder$$ViewBinder<T extends NimFileAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails when the id is absent, then cast to
   * the field's declared type; the cover ImageView is taken from the id tv_visit_time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Nulls every field that bind set, so the holder stops referencing the row's views.
   */
  @Override
  public void unbind(T target) {
    target.ivHelpFolderCover = null;
    target.ivHelpFolderTitle = null;
    target.tvHelpFolderSize = null;
    target.tvHelpFolderTime = null;
    target.ivHelpFolderState = null;
  }
}
