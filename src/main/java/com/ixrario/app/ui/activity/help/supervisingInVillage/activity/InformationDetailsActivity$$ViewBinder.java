/*
 * Copies six views out of the inflated layout into the matching fields of an
 * InformationDetailsActivity and later clears them. bind resolves each id with findRequiredView,
 * which fails at bind time if the layout lacks that id, then casts the view to the field's
 * declared type. unbind sets the same six fields back to null, which is why the activity's async
 * callbacks test loadingView for null before touching it.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

public class InformationDetailsActivity$$ViewBinder<T extends InformationDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each quoted string only describes the field for the error message raised when the id is
    // missing or the cast fails.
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
    view = finder.findRequiredView(source, R.id.tv_information_detail_see, "field 'tv_information_detail_see'");
    target.tv_information_detail_see = finder.castView(view, R.id.tv_information_detail_see, "field 'tv_information_detail_see'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the activity's references to its view tree; every field set in bind is cleared
    // here.
    target.ivInformationDetailTitle = null;
    target.tvInformationDetailAgencies = null;
    target.tvInformationDetailTime = null;
    target.webInformationDetail = null;
    target.loadingView = null;
    target.tv_information_detail_see = null;
  }
}
