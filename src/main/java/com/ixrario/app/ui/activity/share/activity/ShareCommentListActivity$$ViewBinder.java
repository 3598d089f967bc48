/*
 * Butter Knife view binder for ShareCommentListActivity. bind looks up each view by id in the
 * source and assigns it, cast to the field's declared type, to the matching package-visible field
 * of the target. unbind sets the same eight fields back to null. The description strings name the
 * field in the error that findRequiredView raises when an id is missing from the layout. Ids and
 * field names must stay in step with the activity's @Bind annotations.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareCommentListActivity$$ViewBinder<T extends ShareCommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_base, "field 'rvBase'");
    target.rvBase = finder.castView(view, R.id.rv_base, "field 'rvBase'");
    view = finder.findRequiredView(source, R.id.layout_base_ptr, "field 'layoutBasePtr'");
    target.layoutBasePtr = finder.castView(view, R.id.layout_base_ptr, "field 'layoutBasePtr'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.edit_share_send, "field 'editShareSend'");
    target.editShareSend = finder.castView(view, R.id.edit_share_send, "field 'editShareSend'");
    view = finder.findRequiredView(source, R.id.cb_share_send, "field 'cbShareSend'");
    target.cbShareSend = finder.castView(view, R.id.cb_share_send, "field 'cbShareSend'");
    view = finder.findRequiredView(source, R.id.btn_share_send, "field 'btnShareSend'");
    target.btnShareSend = finder.castView(view, R.id.btn_share_send, "field 'btnShareSend'");
    view = finder.findRequiredView(source, R.id.emoji_picker, "field 'emojiPicker'");
    target.emojiPicker = finder.castView(view, R.id.emoji_picker, "field 'emojiPicker'");
    view = finder.findRequiredView(source, R.id.scroll_share_view, "field 'scrollShareView'");
    target.scrollShareView = finder.castView(view, R.id.scroll_share_view, "field 'scrollShareView'");
  }

  /**
   * Once these fields are null, the activity's load callback checks layoutBasePtr and loadingView
   * before touching them, so a late network response is skipped.
   */
  @Override public void unbind(T target) {
    target.rvBase = null;
    target.layoutBasePtr = null;
    target.loadingView = null;
    target.editShareSend = null;
    target.cbShareSend = null;
    target.btnShareSend = null;
    target.emojiPicker = null;
    target.scrollShareView = null;
  }
}
