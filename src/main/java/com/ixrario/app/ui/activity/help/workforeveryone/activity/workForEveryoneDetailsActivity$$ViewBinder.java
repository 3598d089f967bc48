/*
 * Connects the detail activity's eight annotated view fields to views found by id in the given
 * source, and clears the same fields again on unbind.
 */
package com.ixrario.app.ui.activity.help.workforeveryone.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

public class workForEveryoneDetailsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.workforeveryone.activity.workForEveryoneDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: findRequiredView fails with the quoted field description if the
    // layout lacks the id, and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.web_detail, "field 'web_detail'");
    target.web_detail = finder.castView(view, R.id.web_detail, "field 'web_detail'");
    view = finder.findRequiredView(source, R.id.tv_look_num, "field 'tv_look_num'");
    target.tv_look_num = finder.castView(view, R.id.tv_look_num, "field 'tv_look_num'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_process_result, "field 'tv_process_result'");
    target.tv_process_result = finder.castView(view, R.id.tv_process_result, "field 'tv_process_result'");
    view = finder.findRequiredView(source, R.id.tv_process_unit, "field 'tv_process_unit'");
    target.tv_process_unit = finder.castView(view, R.id.tv_process_unit, "field 'tv_process_unit'");
    view = finder.findRequiredView(source, R.id.tv_process_opinion, "field 'tv_process_opinion'");
    target.tv_process_opinion = finder.castView(view, R.id.tv_process_opinion, "field 'tv_process_opinion'");
    view = finder.findRequiredView(source, R.id.tv_process_time, "field 'tv_process_time'");
    target.tv_process_time = finder.castView(view, R.id.tv_process_time, "field 'tv_process_time'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // Setting all eight fields bound above to null stops the activity from holding its views after
    // unbind; code that can run later, such as the detail page's callbacks, must null-check them.
    target.web_detail = null;
    target.tv_look_num = null;
    target.tv_time = null;
    target.tv_process_result = null;
    target.tv_process_unit = null;
    target.tv_process_opinion = null;
    target.tv_process_time = null;
    target.loadingView = null;
  }
}
