/*
 * Binds the nine child views of one withdrawal list row to the matching fields of a
 * HelpWithdrawalsAdapter.ViewHolder, and clears them again. ButterKnife finds this class by its
 * "$$ViewBinder" name when the holder's constructor calls ButterKnife.bind(this, v). bind resolves
 * each id inside the row and stores the cast view in its field. unbind sets the same fields back
 * to null.
 */
package com.ixrario.app.ui.activity.help.withdrawals.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * T may be ViewHolder or any subclass, so the same binder serves both; the fields are reached
 * directly and must not be private.
 */
public class HelpWithdrawalsAdapter$ViewHolder$$ViewBinder<T extends HelpWithdrawalsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view; finder searches beneath it. Each id must exist in the
     * inflated layout, or findRequiredView fails and names the field from the description string.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_withdrawals_poor_name, "field 'tvWithdrawalsPoorName'");
        // castView converts to the field's declared type. The two buttons are TextView fields, so
        // those layout ids must hold TextView-compatible widgets.
        target.tvWithdrawalsPoorName = finder.castView(view, R.id.tv_withdrawals_poor_name, "field 'tvWithdrawalsPoorName'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_openaccount_name, "field 'tvWithdrawalsOpenaccountName'");
        target.tvWithdrawalsOpenaccountName = finder.castView(view, R.id.tv_withdrawals_openaccount_name, "field 'tvWithdrawalsOpenaccountName'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_openaccount_bank, "field 'tvWithdrawalsOpenaccountBank'");
        target.tvWithdrawalsOpenaccountBank = finder.castView(view, R.id.tv_withdrawals_openaccount_bank, "field 'tvWithdrawalsOpenaccountBank'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_bank_account, "field 'tvWithdrawalsBankAccount'");
        target.tvWithdrawalsBankAccount = finder.castView(view, R.id.tv_withdrawals_bank_account, "field 'tvWithdrawalsBankAccount'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_balance, "field 'tvWithdrawalsBalance'");
        target.tvWithdrawalsBalance = finder.castView(view, R.id.tv_withdrawals_balance, "field 'tvWithdrawalsBalance'");
        view = finder.findRequiredView(source, R.id.iv_withdrawals_poor_avatar, "field 'ivWithdrawalsPoorAvatar'");
        target.ivWithdrawalsPoorAvatar = finder.castView(view, R.id.iv_withdrawals_poor_avatar, "field 'ivWithdrawalsPoorAvatar'");
        view = finder.findRequiredView(source, R.id.btn_withdrawals, "field 'btnWithdrawals'");
        target.btnWithdrawals = finder.castView(view, R.id.btn_withdrawals, "field 'btnWithdrawals'");
        view = finder.findRequiredView(source, R.id.btn_withdrawals_balance_detailed, "field 'btnWithdrawalsBalanceDetailed'");
        target.btnWithdrawalsBalanceDetailed = finder.castView(view, R.id.btn_withdrawals_balance_detailed, "field 'btnWithdrawalsBalanceDetailed'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_balance_detailed_red_dot, "field 'tvWithdrawalsBalanceDetailedRedDot'");
        target.tvWithdrawalsBalanceDetailedRedDot = finder.castView(view, R.id.tv_withdrawals_balance_detailed_red_dot, "field 'tvWithdrawalsBalanceDetailedRedDot'");
    }

    /**
     * Clears exactly the fields bind set, so the holder no longer holds the row's views; adding a
     * field to one method means adding it to the other.
     */
    @Override public void unbind(T target) {
        target.tvWithdrawalsPoorName = null;
        target.tvWithdrawalsOpenaccountName = null;
        target.tvWithdrawalsOpenaccountBank = null;
        target.tvWithdrawalsBankAccount = null;
        target.tvWithdrawalsBalance = null;
        target.ivWithdrawalsPoorAvatar = null;
        target.btnWithdrawals = null;
        target.btnWithdrawalsBalanceDetailed = null;
        target.tvWithdrawalsBalanceDetailedRedDot = null;
    }
}
