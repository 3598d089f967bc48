/*
 * Hosts the poor-household search page as a fragment. initView creates a
 * HelpPolicySearchPoorFragment and places it in the fragment_help_policy_search_poor container.
 * loadData and onClick do nothing, so all search behaviour lives in the fragment.
 */
package com.ixrario.app.ui.activity.help.policy.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.policy.fragment.HelpPolicySearchPoorFragment;

/**
 * 帮扶政策查询页面
 */

public class HelpPolicySearchActivity extends BaseRedNavActivity implements View.OnClickListener {


    private Fragment fragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_policy_search_poor;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        fragment = HelpPolicySearchPoorFragment.newInstance();
        // The transaction only runs when newInstance returned a fragment.
        if (fragment != null) {
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container before adding this one. commit
            // schedules the change rather than applying it at once.
            transaction.replace(R.id.fragment_help_policy_search_poor, fragment);
            transaction.commit();
        }


    }

    @Override
    public void onClick(View v) {

    }
}
