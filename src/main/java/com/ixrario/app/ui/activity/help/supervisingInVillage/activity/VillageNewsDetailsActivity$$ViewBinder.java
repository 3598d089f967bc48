/*
 * Connects each view field of VillageNewsDetailsActivity to its view in the layout by resource id,
 * and clears those fields again when unbinding.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * Sets six fields on the target: four TextViews, the WebView and the UniversalLoadingView.
 */
public class VillageNewsDetailsActivity$$ViewBinder<T extends VillageNewsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView uses the field name as the error text if the id is missing from source,
        // and castView checks that the view matches the field's type.
        target.tv_title = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_unit = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'");
        target.tv_time = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_see = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_see, "field 'tv_see'"), R.id.tv_see, "field 'tv_see'");
        target.web_detail = (WebView) finder.castView((View)finder.findRequiredView(source, R.id.web_detail, "field 'web_detail'"), R.id.web_detail, "field 'web_detail'");
        target.loadingView = (UniversalLoadingView) finder.castView((View)finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        // Each field is set back to null, so code that runs after unbinding has to check a field
        // before using it, as the request callback does with loadingView.
        target.tv_title = null;
        target.tv_unit = null;
        target.tv_time = null;
        target.tv_see = null;
        target.web_detail = null;
        target.loadingView = null;
    }
}
