/*
 * Binds WelcomeActivity's loading spinner, status text, state button and surrounding layout for
 * ButterKnife, and forwards debounced clicks on that layout to singleClick. Each view is required,
 * so bind fails if an id is missing or a view has the wrong type. unbind nulls all four fields,
 * which is why WelcomeActivity checks them for null before changing the layout.
 */
package com.ixrario.app.ui.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.libs.loading.Loading;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.tv_loading_state, "field 'tvLoadingState'");
        target.tvLoadingState = finder.castView(view, R.id.tv_loading_state, "field 'tvLoadingState'");
        view = finder.findRequiredView(source, R.id.btn_state, "field 'btnState'");
        target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
        view = finder.findRequiredView(source, R.id.loading_rl, "field 'loadingRl' and method 'singleClick'");
        target.loadingRl = finder.castView(view, R.id.loading_rl, "field 'loadingRl'");
        // The listener sits on the whole layout, so a tap on it counts toward clickCount in any
        // state, not only when the retry button shows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.singleClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.loading = null;
        target.tvLoadingState = null;
        target.btnState = null;
        target.loadingRl = null;
    }
}
