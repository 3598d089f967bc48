/*
 * Wires the deposit-state activity's eight view fields to the views in its layout and releases
 * them again. bind runs each field through the same two steps: the finder looks up the view by ID
 * inside source, then casts it to the field's declared type. An absent ID or a view of the wrong
 * class therefore fails at bind time with a message that names the field. unbind sets every field
 * assigned in bind back to null, so the activity no longer refers to those views.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpWithdrawalsProductionDepositStateActivity$$ViewBinder<T extends HelpWithdrawalsProductionDepositStateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; it only carries the found view from findRequiredView to
        // castView.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_name, "field 'tvHelpWithdStateName'");
        target.tvHelpWithdStateName = (TextView) finder.castView(view, R.id.tv_help_withd_state_name, "field 'tvHelpWithdStateName'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_amount, "field 'tvHelpWithdAmount'");
        target.tvHelpWithdAmount = (TextView) finder.castView(view, R.id.tv_help_withd_amount, "field 'tvHelpWithdAmount'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_unitname, "field 'tvHelpWithdUnitname'");
        target.tvHelpWithdUnitname = (TextView) finder.castView(view, R.id.tv_help_withd_unitname, "field 'tvHelpWithdUnitname'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_goods, "field 'tvHelpWithdGoods'");
        target.tvHelpWithdGoods = (TextView) finder.castView(view, R.id.tv_help_withd_goods, "field 'tvHelpWithdGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_unit_price, "field 'tvHelpWithdStateUnitPrice'");
        target.tvHelpWithdStateUnitPrice = (TextView) finder.castView(view, R.id.tv_help_withd_state_unit_price, "field 'tvHelpWithdStateUnitPrice'");
        view = (View) finder.findRequiredView(source, R.id.edt_help_withd_state_deposit_price, "field 'edtHelpWithdStateDepositPrice'");
        // Although its name and ID begin with edt, this field is declared and cast as a TextView,
        // so any TextView or TextView subclass in the layout satisfies the cast.
        target.edtHelpWithdStateDepositPrice = (TextView) finder.castView(view, R.id.edt_help_withd_state_deposit_price, "field 'edtHelpWithdStateDepositPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_production_count, "field 'tvHelpWithdStateProductionCount'");
        target.tvHelpWithdStateProductionCount = (TextView) finder.castView(view, R.id.tv_help_withd_state_production_count, "field 'tvHelpWithdStateProductionCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_help_withd_state_production_timed, "field 'tvHelpWithdStateProductionTimed'");
        target.tvHelpWithdStateProductionTimed = (TextView) finder.castView(view, R.id.tv_help_withd_state_production_timed, "field 'tvHelpWithdStateProductionTimed'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields assigned in bind; a field left out here would keep its
        // view referenced after unbinding.
        target.tvHelpWithdStateName = null;
        target.tvHelpWithdAmount = null;
        target.tvHelpWithdUnitname = null;
        target.tvHelpWithdGoods = null;
        target.tvHelpWithdStateUnitPrice = null;
        target.edtHelpWithdStateDepositPrice = null;
        target.tvHelpWithdStateProductionCount = null;
        target.tvHelpWithdStateProductionTimed = null;
    }
}
