/*
 * Fills and clears the six view fields of a bank-card row holder, one ImageView and five
 * TextViews, using ButterKnife's Finder. bind looks up each id with findRequiredView, which must
 * find it. It then casts the view to the field's declared type with castView, and the field
 * description names the field in any failure. unbind sets the same six fields back to null, which
 * releases the holder's references to the row's views. The holder's constructor reaches bind
 * through its ButterKnife.bind call.
 */
package com.ixrario.app.ui.activity.help.withdrawals.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpWithdBindBankCardAdapter$ViewHolder$$ViewBinder<T extends HelpWithdBindBankCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView gives the field's own type, so the avatar field gets an ImageView. If the
        // layout holds a different widget type under this id, the cast fails here and not later.
        target.ivWithdrawalsPoorAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_withdrawals_poor_avatar, "field 'ivWithdrawalsPoorAvatar'"), R.id.iv_withdrawals_poor_avatar, "field 'ivWithdrawalsPoorAvatar'");
        target.tvWithdrawalsPoorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_poor_name, "field 'tvWithdrawalsPoorName'"), R.id.tv_withdrawals_poor_name, "field 'tvWithdrawalsPoorName'");
        target.tvWithdrawalsOpenaccountName = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_openaccount_name, "field 'tvWithdrawalsOpenaccountName'"), R.id.tv_withdrawals_openaccount_name, "field 'tvWithdrawalsOpenaccountName'");
        target.tvWithdrawalsOpenaccountBank = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_openaccount_bank, "field 'tvWithdrawalsOpenaccountBank'"), R.id.tv_withdrawals_openaccount_bank, "field 'tvWithdrawalsOpenaccountBank'");
        target.tvWithdrawalsBankAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_bank_account, "field 'tvWithdrawalsBankAccount'"), R.id.tv_withdrawals_bank_account, "field 'tvWithdrawalsBankAccount'");
        target.tvWithdrawalsEdit = finder.castView((View) finder.findRequiredView(source, R.id.tv_withdrawals_edit, "field 'tvWithdrawalsEdit'"), R.id.tv_withdrawals_edit, "field 'tvWithdrawalsEdit'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the six fields bind set, in the same order. Keep the two lists in step
        // when the holder changes.
        target.ivWithdrawalsPoorAvatar = null;
        target.tvWithdrawalsPoorName = null;
        target.tvWithdrawalsOpenaccountName = null;
        target.tvWithdrawalsOpenaccountBank = null;
        target.tvWithdrawalsBankAccount = null;
        target.tvWithdrawalsEdit = null;
    }
}
