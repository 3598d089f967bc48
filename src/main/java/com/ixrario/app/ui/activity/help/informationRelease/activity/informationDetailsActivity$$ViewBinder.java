/*
 * Binds the detail screen's six annotated fields to views found in the given source and clears
 * them again on unbind. bind has to run after the layout is set so that every id resolves. The
 * activity's callbacks check loadingView for null because unbind clears it.
 */
package com.ixrario.app.ui.activity.help.informationRelease.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

public class informationDetailsActivity$$ViewBinder<T extends informationDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id makes binding fail. castView converts the found
    // view to the field's declared type, and the description string names the field in any error.
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_unit = finder.castView((View) finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_see = finder.castView((View) finder.findRequiredView(source, R.id.tv_see, "field 'tv_see'"), R.id.tv_see, "field 'tv_see'");
    target.web_detail = finder.castView((View) finder.findRequiredView(source, R.id.web_detail, "field 'web_detail'"), R.id.web_detail, "field 'web_detail'");
    target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the screen's view references once it is torn down.
    target.tv_title = null;
    target.tv_unit = null;
    target.tv_time = null;
    target.tv_see = null;
    target.web_detail = null;
    target.loadingView = null;
  }
}
