/*
 * Fills and clears the five TextView fields of a balance-details row holder, using ButterKnife's
 * Finder to look views up in a source. bind resolves each id with findRequiredView and then casts
 * it to the field's type with castView, passing the field description so a failure names the
 * field. unbind nulls the same five fields so the holder stops referencing the row's views. The
 * holder's constructor calls ButterKnife.bind, and that call reaches bind.
 */
package com.ixrario.app.ui.activity.help.withdrawals.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpWithdBalanceDetailsAdapter$ViewHolder$$ViewBinder<T extends HelpWithdBalanceDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required, so ButterKnife's findRequiredView throws instead of returning
        // null when the layout lacks the id. A renamed id therefore fails at bind time, not later
        // at setText.
        target.tv_withdrawals_balance_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_balance_name, "field 'tv_withdrawals_balance_name'"), R.id.tv_withdrawals_balance_name, "field 'tv_withdrawals_balance_name'");
        target.tv_withdrawals_balance_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_balance_state, "field 'tv_withdrawals_balance_state'"), R.id.tv_withdrawals_balance_state, "field 'tv_withdrawals_balance_state'");
        target.tv_withdrawals_balance_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_balance_money, "field 'tv_withdrawals_balance_money'"), R.id.tv_withdrawals_balance_money, "field 'tv_withdrawals_balance_money'");
        target.tv_withdrawals_balance_decrease_amount = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_balance_decrease_amount, "field 'tv_withdrawals_balance_decrease_amount'"), R.id.tv_withdrawals_balance_decrease_amount, "field 'tv_withdrawals_balance_decrease_amount'");
        target.tv_withdrawals_balance_timed = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_balance_timed, "field 'tv_withdrawals_balance_timed'"), R.id.tv_withdrawals_balance_timed, "field 'tv_withdrawals_balance_timed'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind fills. A field added to bind belongs here too.
        target.tv_withdrawals_balance_name = null;
        target.tv_withdrawals_balance_state = null;
        target.tv_withdrawals_balance_money = null;
        target.tv_withdrawals_balance_decrease_amount = null;
        target.tv_withdrawals_balance_timed = null;
    }
}
