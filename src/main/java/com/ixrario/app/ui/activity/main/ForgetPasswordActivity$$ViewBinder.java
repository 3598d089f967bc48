/*
 * Binds six view fields of ForgetPasswordActivity from the layout and connects the
 * verification-code label and the submit button to singleClick. ButterKnife's findRequiredView
 * throws when an id is missing from source, and castView fails on a view of the wrong type, so
 * every bound id must exist in the layout. unbind sets each field that bind assigned back to null.
 */
package com.ixrario.app.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtAccount = finder.castView((View) finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'"), R.id.edt_account, "field 'edtAccount'");
    target.edtVerificationCode = finder.castView((View) finder.findRequiredView(source, R.id.edt_verification_code, "field 'edtVerificationCode'"), R.id.edt_verification_code, "field 'edtVerificationCode'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'singleClick'");
    target.tvVerificationCode = finder.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'");
    // Clicks that come too soon after a handled one are dropped by DebouncingOnClickListener. The
    // rest reach singleClick, which switches on the view id.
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
    // The click listeners set in bind remain on the views and keep a reference to target. Only the
    // fields are cleared here.
    target.edtAccount = null;
    target.edtVerificationCode = null;
    target.tvVerificationCode = null;
    target.edtNewPassword = null;
    target.edtNewPasswordSure = null;
    target.btnSubmit = null;
  }
}
