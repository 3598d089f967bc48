/*
 * Wires LoginActivity's views for ButterKnife. bind looks up each required view by its id in the
 * given source and casts it into the matching field of the target. It also attaches debounced
 * click listeners that forward the login button and the forgot-password text to the target's
 * onClick. unbind clears the same eight fields. bind must run before the activity touches these
 * fields, and after unbind they are null, so code that may run later must check them.
 */
package com.ixrario.app.ui.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the layout, and the quoted description
     * names the field in the error. castView fails in the same way when the view's type does not
     * match the field. Each field is assigned before its listener is set, so the same view object
     * carries both.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
        target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
        target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
        // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it,
        // so a fast double tap on the login button starts one login, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
        target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
        view = finder.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
        target.layoutRoot = finder.castView(view, R.id.layout_root, "field 'layoutRoot'");
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
        target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    }

    /**
     * Sets each bound field back to null, releasing the views; any later use of these fields in
     * the activity sees null.
     */
    @Override public void unbind(T target) {
        target.et_account = null;
        target.et_password = null;
        target.btn_login = null;
        target.tv_forget_password = null;
        target.layoutBottom = null;
        target.layoutContent = null;
        target.layoutRoot = null;
        target.iv_logo = null;
    }
}
