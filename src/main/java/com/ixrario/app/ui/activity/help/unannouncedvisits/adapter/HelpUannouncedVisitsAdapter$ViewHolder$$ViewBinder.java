/*
 * Binds the seven views of one unannounced-visits list row into a ViewHolder's fields by resource
 * id, and clears them again in unbind. bind looks up each id with findRequiredView, which throws
 * with the quoted field text in its message when the row lacks that view. castView then casts the
 * found view to the field's declared type, and unbind sets the same seven fields to null.
 */
package com.ixrario.app.ui.activity.help.unannouncedvisits.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;

public class HelpUannouncedVisitsAdapter$ViewHolder$$ViewBinder<T extends HelpUannouncedVisitsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivUnvisitsTime = finder.castView((View) finder.findRequiredView(source, R.id.iv_unvisits_time, "field 'ivUnvisitsTime'"), R.id.iv_unvisits_time, "field 'ivUnvisitsTime'");
    target.tvUnvisitsName = finder.castView((View) finder.findRequiredView(source, R.id.tv_unvisits_name, "field 'tvUnvisitsName'"), R.id.tv_unvisits_name, "field 'tvUnvisitsName'");
    target.tvUnvisitsLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_unvisits_location, "field 'tvUnvisitsLocation'"), R.id.tv_unvisits_location, "field 'tvUnvisitsLocation'");
    target.tvUnvisitsContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_unvisits_content, "field 'tvUnvisitsContent'"), R.id.tv_unvisits_content, "field 'tvUnvisitsContent'");
    target.tvUnvisitsImages = finder.castView((View) finder.findRequiredView(source, R.id.tv_unvisits_images, "field 'tvUnvisitsImages'"), R.id.tv_unvisits_images, "field 'tvUnvisitsImages'");
    // The two divider fields are declared as plain View, so the cast from findRequiredView is
    // enough and castView is not needed.
    target.tvUnvisitsContentLine = (View) finder.findRequiredView(source, R.id.tv_unvisits_content_line, "field 'tvUnvisitsContentLine'");
    target.tvUnvisitsLine = (View) finder.findRequiredView(source, R.id.tv_unvisits_line, "field 'tvUnvisitsLine'");
  }

  @Override public void unbind(T target) {
    target.ivUnvisitsTime = null;
    target.tvUnvisitsName = null;
    target.tvUnvisitsLocation = null;
    target.tvUnvisitsContent = null;
    target.tvUnvisitsImages = null;
    target.tvUnvisitsContentLine = null;
    target.tvUnvisitsLine = null;
  }
}
