/*
 * Hosts the withdrawals screen by placing a new HelpWithdrawalsFragment into the
 * fragment_help_withdrawals container of activity_help_withdrawals. The toolbar and data hooks are
 * empty, so all content and behaviour come from the fragment.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.withdrawals.fragment.HelpWithdrawalsFragment;
import com.ixrario.app.ui.model.help.withdrawals.BalanceBean;

/**
 * 提款界面
 */

public class HelpWithdrawalsActivity extends BaseRedNavActivity {

    private Fragment fragment;

    private FragmentManager fragmentManager;

    private FragmentTransaction transaction;

    private BalanceBean balance;

    private static final int REQUEST_CODE = 0x11;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_withdrawals;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initView() {
        fragment = HelpWithdrawalsFragment.newInstance();
        if (null != fragment) {
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container before adding the new one.
            transaction.replace(R.id.fragment_help_withdrawals, fragment);
            transaction.commit();
        }
    }

    @Override
    public void initData() {

    }
}
