/*
 * Binds the four views of the bank-card edit screen into the activity's fields by resource id, and
 * clears them in unbind. findRequiredView throws with the quoted field text when an id is missing
 * from the layout. castView casts each view to its field's type, so the account view in the layout
 * must be a BankNumEditText.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.bankcardformat.BankNumEditText;

public class HelpWithdBCEditActivity$$ViewBinder<T extends HelpWithdBCEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvHelpWithdBcPoorname = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_bc_poorname, "field 'tvHelpWithdBcPoorname'"), R.id.tv_help_withd_bc_poorname, "field 'tvHelpWithdBcPoorname'");
    target.edtHelpWithdBcHolder = finder.castView((View) finder.findRequiredView(source, R.id.edt_help_withd_bc_holder, "field 'edtHelpWithdBcHolder'"), R.id.edt_help_withd_bc_holder, "field 'edtHelpWithdBcHolder'");
    target.edtHelpWithdBcAccount = finder.castView((View) finder.findRequiredView(source, R.id.edt_help_withd_bc_account, "field 'edtHelpWithdBcAccount'"), R.id.edt_help_withd_bc_account, "field 'edtHelpWithdBcAccount'");
    target.edtHelpWithdBcBank = finder.castView((View) finder.findRequiredView(source, R.id.edt_help_withd_bc_bank, "field 'edtHelpWithdBcBank'"), R.id.edt_help_withd_bc_bank, "field 'edtHelpWithdBcBank'");
  }

  /**
   * Only the field references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tvHelpWithdBcPoorname = null;
    target.edtHelpWithdBcHolder = null;
    target.edtHelpWithdBcAccount = null;
    target.edtHelpWithdBcBank = null;
  }
}
