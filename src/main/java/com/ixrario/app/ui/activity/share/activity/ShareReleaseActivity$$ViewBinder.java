/*
 * Connects ShareReleaseActivity's five annotated fields to views found by resource id in the given
 * source. Each lookup is required, and each view is cast to its field's type; the text field
 * etShareRelease takes the view with id et_help_village_content. unbind sets all five fields to
 * null, so the activity no longer holds the views after unbinding.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareReleaseActivity$$ViewBinder<T extends ShareReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_help_village_content, "field 'etShareRelease'");
    target.etShareRelease = finder.castView(view, R.id.et_help_village_content, "field 'etShareRelease'");
    view = (View) finder.findRequiredView(source, R.id.gv_share_release, "field 'gvShareRelease'");
    target.gvShareRelease = finder.castView(view, R.id.gv_share_release, "field 'gvShareRelease'");
    view = (View) finder.findRequiredView(source, R.id.cb_share_release, "field 'cbShareRelease'");
    target.cbShareRelease = finder.castView(view, R.id.cb_share_release, "field 'cbShareRelease'");
    view = (View) finder.findRequiredView(source, R.id.emoji_picker, "field 'emojiPicker'");
    target.emojiPicker = finder.castView(view, R.id.emoji_picker, "field 'emojiPicker'");
    view = (View) finder.findRequiredView(source, R.id.sv_share_release, "field 'svShareRelease'");
    target.svShareRelease = finder.castView(view, R.id.sv_share_release, "field 'svShareRelease'");
  }

  @Override
  public void unbind(T target) {
    target.etShareRelease = null;
    target.gvShareRelease = null;
    target.cbShareRelease = null;
    target.emojiPicker = null;
    target.svShareRelease = null;
  }
}
