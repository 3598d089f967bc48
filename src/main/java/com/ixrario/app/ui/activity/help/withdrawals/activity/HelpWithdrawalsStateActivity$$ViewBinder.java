/*
 * Wires the withdrawal-state activity's ten view fields, eight TextViews and two LinearLayouts, to
 * the views of its layout and releases them again. bind resolves each field by looking up its ID
 * inside source and casting the result to the field's declared type. A missing ID or a view of
 * another class therefore fails at bind time with a message naming the field. unbind nulls every
 * field that bind assigned.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpWithdrawalsStateActivity$$ViewBinder<T extends HelpWithdrawalsStateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument is only the field description used in the error message if the lookup
        // or cast fails.
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_name, "field 'tvHelpWithdStateName'");
        target.tvHelpWithdStateName = (TextView) finder.castView(view, R.id.tv_help_withd_state_name, "field 'tvHelpWithdStateName'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_amount, "field 'tvHelpWithdAmount'");
        target.tvHelpWithdAmount = (TextView) finder.castView(view, R.id.tv_help_withd_amount, "field 'tvHelpWithdAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_bc_holder, "field 'tvHelpWithdBcHolder'");
        target.tvHelpWithdBcHolder = (TextView) finder.castView(view, R.id.tv_help_withd_bc_holder, "field 'tvHelpWithdBcHolder'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_bc_account, "field 'tvHelpWithdBcAccount'");
        target.tvHelpWithdBcAccount = (TextView) finder.castView(view, R.id.tv_help_withd_bc_account, "field 'tvHelpWithdBcAccount'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_bc_bank, "field 'tvHelpWithdBcBank'");
        target.tvHelpWithdBcBank = (TextView) finder.castView(view, R.id.tv_help_withd_bc_bank, "field 'tvHelpWithdBcBank'");
        // Named with edt yet cast as a TextView; it carries the status text and colour set by the
        // activity.
        view = (View) finder.findRequiredView(source, R.id.edt_help_withd_state, "field 'edtHelpWithdState'");
        target.edtHelpWithdState = (TextView) finder.castView(view, R.id.edt_help_withd_state, "field 'edtHelpWithdState'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_timed, "field 'tvHelpWithdStateTimed'");
        target.tvHelpWithdStateTimed = (TextView) finder.castView(view, R.id.tv_help_withd_state_timed, "field 'tvHelpWithdStateTimed'");
        // These two IDs must name LinearLayouts in the layout; the activity shows and hides the
        // status-time and failure-cause rows through them.
        view = (View) finder.findRequiredView(source, R.id.ll_help_withd_state_timed, "field 'llHelpWithdStateTimed'");
        target.llHelpWithdStateTimed = (LinearLayout) finder.castView(view, R.id.ll_help_withd_state_timed, "field 'llHelpWithdStateTimed'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_cause, "field 'tvHelpWithdStateCause'");
        target.tvHelpWithdStateCause = (TextView) finder.castView(view, R.id.tv_help_withd_state_cause, "field 'tvHelpWithdStateCause'");
        view = (View) finder.findRequiredView(source, R.id.ll_help_withd_state_cause, "field 'llHelpWithdStateCause'");
        target.llHelpWithdStateCause = (LinearLayout) finder.castView(view, R.id.ll_help_withd_state_cause, "field 'llHelpWithdStateCause'");
    }

    @Override
    public void unbind(T target) {
        // Keep this list in step with bind: each field assigned there, layouts included, is
        // cleared here, so no view stays referenced after unbinding.
        target.tvHelpWithdStateName = null;
        target.tvHelpWithdAmount = null;
        target.tvHelpWithdBcHolder = null;
        target.tvHelpWithdBcAccount = null;
        target.tvHelpWithdBcBank = null;
        target.edtHelpWithdState = null;
        target.tvHelpWithdStateTimed = null;
        target.llHelpWithdStateTimed = null;
        target.tvHelpWithdStateCause = null;
        target.llHelpWithdStateCause = null;
    }
}
