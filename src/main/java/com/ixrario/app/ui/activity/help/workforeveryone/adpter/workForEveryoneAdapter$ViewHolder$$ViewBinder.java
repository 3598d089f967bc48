/*
 * Binds the five views of one exposure list row into a workForEveryoneAdapter.ViewHolder and
 * releases them again. bind looks up each id in the source through the Finder, which requires the
 * view to be present, and casts it to the type of the matching holder field. unbind sets every one
 * of those fields back to null so the holder no longer refers to the row's views.
 */
package com.ixrario.app.ui.activity.help.workforeveryone.adpter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class workForEveryoneAdapter$ViewHolder$$ViewBinder<T extends workForEveryoneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the holder field, so a missing view is reported by field name
    // rather than by id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_look_num, "field 'tv_look_num'");
    target.tv_look_num = finder.castView(view, R.id.tv_look_num, "field 'tv_look_num'");
    view = finder.findRequiredView(source, R.id.tv_tiem, "field 'tv_tiem'");
    target.tv_tiem = finder.castView(view, R.id.tv_tiem, "field 'tv_tiem'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.layout_ref_images, "field 'layoutRefImages'");
    target.layoutRefImages = finder.castView(view, R.id.layout_ref_images, "field 'layoutRefImages'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_look_num = null;
    target.tv_tiem = null;
    target.tv_status = null;
    target.layoutRefImages = null;
  }
}
