/*
 * ButterKnife binder for the progress details screen. bind finds five required views by id in the
 * source: the title, agency and time text views, the article WebView and the loading view. It
 * casts each one into the matching activity field, and unbind clears all five.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrario.app.R;

public class HelpProjectProgressDetailsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectProgressDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails, naming the quoted field, if its id is absent, so the
    // layout must contain all five views.
    view = finder.findRequiredView(source, R.id.iv_information_detail_title, "field 'ivInformationDetailTitle'");
    // castView casts to the field's declared type; a view of another type makes binding fail with
    // the same field description.
    target.ivInformationDetailTitle = finder.castView(view, R.id.iv_information_detail_title, "field 'ivInformationDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_information_detail_agencies, "field 'tvInformationDetailAgencies'");
    target.tvInformationDetailAgencies = finder.castView(view, R.id.tv_information_detail_agencies, "field 'tvInformationDetailAgencies'");
    view = finder.findRequiredView(source, R.id.tv_information_detail_time, "field 'tvInformationDetailTime'");
    target.tvInformationDetailTime = finder.castView(view, R.id.tv_information_detail_time, "field 'tvInformationDetailTime'");
    // The WebView is bound like the text views, and the activity later configures it in
    // initContent.
    view = finder.findRequiredView(source, R.id.web_information_detail, "field 'webInformationDetail'");
    target.webInformationDetail = finder.castView(view, R.id.web_information_detail, "field 'webInformationDetail'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing loadingView matters because the activity's request callbacks test it for null to
    // tell that the views are gone.
    target.ivInformationDetailTitle = null;
    target.tvInformationDetailAgencies = null;
    target.tvInformationDetailTime = null;
    target.webInformationDetail = null;
    target.loadingView = null;
  }
}
