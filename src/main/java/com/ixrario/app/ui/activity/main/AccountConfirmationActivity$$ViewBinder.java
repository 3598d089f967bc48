/*
 * Binds six view fields of AccountConfirmationActivity from the layout and connects the
 * verification-code label and the submit button to the activity's singleClick. bind runs against
 * source after the layout exists, because ButterKnife's findRequiredView throws when an id is
 * missing. castView fails when a view has the wrong type. unbind sets every field that bind
 * assigned back to null.
 */
package com.ixrario.app.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class AccountConfirmationActivity$$ViewBinder<T extends AccountConfirmationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is the text used in the error when this view is missing or cannot
        // be cast.
        target.tvAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'"), R.id.tv_account, "field 'tvAccount'");
        target.edtVerificationCode =
                finder.castView((View) finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'"), R.id.edt_verification_code, "field 'edtVerificationCode'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'singleClick'");
        target.tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'");
        // DebouncingOnClickListener drops clicks that follow too closely after one already
        // handled, and passes the others to doClick. Both bound views share singleClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.singleClick(view);
            }
        });
        target.edtNewPassword = finder.castView((View) finder.findRequiredView(source, R.id.edt_new_password, "field 'edtNewPassword'"), R.id.edt_new_password, "field 'edtNewPassword'");
        target.edtNewPasswordSure = finder.castView((View) finder.findRequiredView(source, R.id.edt_new_password_sure, "field 'edtNewPasswordSure'"), R.id.edt_new_password_sure, "field 'edtNewPasswordSure'");
        View view1;
        view1 = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'singleClick'");
        target.btnSubmit = finder.castView(view1, R.id.btn_submit, "field 'btnSubmit'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.singleClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The listeners set in bind stay on the views, and each keeps
        // a reference to target.
        target.tvAccount = null;
        target.edtVerificationCode = null;
        target.tvVerificationCode = null;
        target.edtNewPassword = null;
        target.edtNewPasswordSure = null;
        target.btnSubmit = null;
    }
}
