/*
 * Connects ShareSerachActivity's tablayout and viewpager fields to views found by resource id. It
 * also routes editor actions of the et_search_content view to the activity's onEditorAction, whose
 * return value decides whether the action is consumed. unbind clears only the two fields; the
 * listener stays attached to the input view.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareSerachActivity$$ViewBinder<T extends ShareSerachActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.et_search_content, "method 'onEditorAction'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
          return target.onEditorAction(textView, actionId, event);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewpager = null;
  }
}
