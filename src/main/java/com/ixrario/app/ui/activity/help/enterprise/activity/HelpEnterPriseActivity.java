/*
 * Shows the enterprise poverty-relief mall list by placing HelpEnterpriseFragment into this
 * screen's fragment container, under a red title bar whose back button finishes the activity. The
 * fragment transaction is made once, in initView. initData does nothing.
 */
package com.ixrario.app.ui.activity.help.enterprise.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.enterprise.fragment.HelpEnterpriseFragment;

/**
 * 功能：企业减贫商城列表页(企业)
 */

public class HelpEnterPriseActivity extends BaseRedNavActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void setupNavigation() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle(getResources().getString(R.string.help_industrial_assistance));
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall;
    }

    @Override
    public void initView() {
        // The fragment manager and transaction are only used here. commit() schedules the replace
        // rather than running it at once, so the fragment is attached after this method returns.
        currentFragment = HelpEnterpriseFragment.newInstance();
        if (currentFragment != null) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_help_poverty_mall, currentFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initData() {

    }


}
