/*
 * Connects WorkShareActivity's eight view fields to its layout and releases them again. bind looks
 * each view up by resource id in the given source and casts it to the field's declared type.
 * unbind sets the same eight fields back to null, after which the activity must not touch them.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class WorkShareActivity$$ViewBinder<T extends WorkShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView reports a missing id using the quoted field description, and castView
        // uses it again if the view has the wrong type, so a layout change shows up as a bind-time
        // failure naming the field.
        target.rvBase = finder.castView((View) finder.findRequiredView(source, R.id.rv_base, "field 'rvBase'"), R.id.rv_base, "field 'rvBase'");
        target.layoutBasePtr = finder.castView((View) finder.findRequiredView(source, R.id.layout_base_ptr, "field 'layoutBasePtr'"), R.id.layout_base_ptr, "field 'layoutBasePtr'");
        target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
        target.editShareSend = finder.castView((View) finder.findRequiredView(source, R.id.edit_share_send, "field 'editShareSend'"), R.id.edit_share_send, "field 'editShareSend'");
        target.cbShareSend = finder.castView((View) finder.findRequiredView(source, R.id.cb_share_send, "field 'cbShareSend'"), R.id.cb_share_send, "field 'cbShareSend'");
        target.btnShareSend = finder.castView((View) finder.findRequiredView(source, R.id.btn_share_send, "field 'btnShareSend'"), R.id.btn_share_send, "field 'btnShareSend'");
        target.emojiPicker = finder.castView((View) finder.findRequiredView(source, R.id.emoji_picker, "field 'emojiPicker'"), R.id.emoji_picker, "field 'emojiPicker'");
        target.scrollShareView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_share_view, "field 'scrollShareView'"), R.id.scroll_share_view, "field 'scrollShareView'");
    }

    @Override
    public void unbind(T target) {
        // Once this runs, the null checks on loadingView and layoutBasePtr in the activity's
        // comment callback drop responses that arrive late.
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
