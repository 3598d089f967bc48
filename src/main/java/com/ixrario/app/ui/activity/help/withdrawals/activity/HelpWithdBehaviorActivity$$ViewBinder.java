/*
 * Binds the withdrawal screen's views into the activity's fields by resource id and routes clicks
 * on the withdraw button to singleClick. Each id is looked up with findRequiredView, which throws
 * with the quoted field text when the layout lacks it, and castView casts each view to its field's
 * type. The button uses a DebouncingOnClickListener, which drops clicks that arrive in quick
 * succession, so a fast double tap leads to one singleClick call. unbind clears all eight fields.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class HelpWithdBehaviorActivity$$ViewBinder<T extends HelpWithdBehaviorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvHelpWithdBcPoorname = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_bc_poorname, "field 'tvHelpWithdBcPoorname'"), R.id.tv_help_withd_bc_poorname, "field 'tvHelpWithdBcPoorname'");
    target.tvHelpWithdBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_balance, "field 'tvHelpWithdBalance'"), R.id.tv_help_withd_balance, "field 'tvHelpWithdBalance'");
    target.tvHelpWithdBcHolder = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_bc_holder, "field 'tvHelpWithdBcHolder'"), R.id.tv_help_withd_bc_holder, "field 'tvHelpWithdBcHolder'");
    target.tvHelpWithdBcAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_bc_account, "field 'tvHelpWithdBcAccount'"), R.id.tv_help_withd_bc_account, "field 'tvHelpWithdBcAccount'");
    target.tvHelpWithdBcBank = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_withd_bc_bank, "field 'tvHelpWithdBcBank'"), R.id.tv_help_withd_bc_bank, "field 'tvHelpWithdBcBank'");
    target.edtHelpWithdAmount = finder.castView((View) finder.findRequiredView(source, R.id.edt_help_withd_amount, "field 'edtHelpWithdAmount'"), R.id.edt_help_withd_amount, "field 'edtHelpWithdAmount'");
    target.tvWithdBehaviorHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_withd_behavior_hint, "field 'tvWithdBehaviorHint'"), R.id.tv_withd_behavior_hint, "field 'tvWithdBehaviorHint'");
    View view;
    // The button view is kept in a local so one lookup serves both the field and the click
    // listener. Its error text names both uses.
    view = (View) finder.findRequiredView(source, R.id.btn_withd_behavior, "field 'btnWithdBehavior' and method 'singleClick'");
    target.btnWithdBehavior = finder.castView(view, R.id.btn_withd_behavior, "field 'btnWithdBehavior'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View clickedView
      ) {
        // target is final so the anonymous listener can call the activity's singleClick.
        target.singleClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvHelpWithdBcPoorname = null;
    target.tvHelpWithdBalance = null;
    target.tvHelpWithdBcHolder = null;
    target.tvHelpWithdBcAccount = null;
    target.tvHelpWithdBcBank = null;
    target.edtHelpWithdAmount = null;
    target.tvWithdBehaviorHint = null;
    target.btnWithdBehavior = null;
  }
}
