/*
 * Connects a FeedbackActivity to its layout. bind looks up each view by id in the source, casts it
 * into the matching field and sends submit-button clicks to the activity's onClick(). unbind sets
 * those fields back to null. bind must run before the activity reads the fields.
 */
package com.ixrario.app.ui.activity.my.setting.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // here at bind time rather than later on a null field.
    view = finder.findRequiredView(source, R.id.et_feedback_msg, "field 'et_feedback_msg'");
    target.et_feedback_msg = finder.castView(view, R.id.et_feedback_msg, "field 'et_feedback_msg'");
    view = finder.findRequiredView(source, R.id.et_contact_tel, "field 'et_contact_tel'");
    target.et_contact_tel = finder.castView(view, R.id.et_contact_tel, "field 'et_contact_tel'");
    view = finder.findRequiredView(source, R.id.btn_submit_opinion, "field 'btn_submit_opinion' and method 'onClick'");
    target.btn_submit_opinion = finder.castView(view, R.id.btn_submit_opinion, "field 'btn_submit_opinion'");
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap on
    // submit calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override  public void unbind(T target) {
    target.et_feedback_msg = null;
    target.et_contact_tel = null;
    target.btn_submit_opinion = null;
  }
}
