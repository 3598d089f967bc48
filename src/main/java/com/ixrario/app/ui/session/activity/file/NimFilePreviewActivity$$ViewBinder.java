/*
 * Binds NimFilePreviewActivity's webView and loadingView fields to the web and loadingView ids of
 * its layout through the ButterKnife finder, failing with the quoted field description if either
 * id is missing, and sets both back to null on unbind.
 */
package com.ixrario.app.ui.session.activity.file;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

public class NimFilePreviewActivity$$ViewBinder<T extends NimFilePreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web, "field 'webView'"), R.id.web, "field 'webView'");
        target.loadingView = (UniversalLoadingView) finder.castView((View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");

    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.loadingView = null;
    }
}
