/*
 * Connects the detail screen's view fields to the views in its layout and releases them again.
 * bind looks up each of five ids through the ButterKnife Finder and casts the result into the
 * matching field. unbind nulls the same five fields, and the activity's callbacks test loadingView
 * for null against that state.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpProjectStepsDetailsActivity$$ViewBinder<T extends HelpProjectStepsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id takes two steps: findRequiredView fails with the quoted field description if the
   * layout lacks the id, and castView fails the same way if the view is not the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_information_detail_title, "field 'ivInformationDetailTitle'");
    target.ivInformationDetailTitle = finder.castView(view, R.id.iv_information_detail_title, "field 'ivInformationDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_information_detail_agencies, "field 'tvInformationDetailAgencies'");
    target.tvInformationDetailAgencies = finder.castView(view, R.id.tv_information_detail_agencies, "field 'tvInformationDetailAgencies'");
    view = finder.findRequiredView(source, R.id.tv_information_detail_time, "field 'tvInformationDetailTime'");
    target.tvInformationDetailTime = finder.castView(view, R.id.tv_information_detail_time, "field 'tvInformationDetailTime'");
    view = finder.findRequiredView(source, R.id.web_information_detail, "field 'webInformationDetail'");
    target.webInformationDetail = finder.castView(view, R.id.web_information_detail, "field 'webInformationDetail'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Only the field references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivInformationDetailTitle = null;
    target.tvInformationDetailAgencies = null;
    target.tvInformationDetailTime = null;
    target.webInformationDetail = null;
    target.loadingView = null;
  }
}
