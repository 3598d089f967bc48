/*
 * Binds TestUrlActivity's URL input and confirm text for ButterKnife. bind looks up both required
 * views by id and casts them into the target's fields, failing if either is absent or of the wrong
 * type, and unbind sets both fields back to null.
 */
package com.ixrario.app.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class TestUrlActivity$$ViewBinder<T extends TestUrlActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_url, "field 'et_url'");
        target.et_url = finder.castView(view, R.id.et_url, "field 'et_url'");
        view = finder.findRequiredView(source, R.id.tv_modify, "field 'tv_modify'");
        target.tv_modify = finder.castView(view, R.id.tv_modify, "field 'tv_modify'");
    }

    @Override public void unbind(T target) {
        target.et_url = null;
        target.tv_modify = null;
    }
}
