/*
 * Screen that hosts HelpPovertyMallFragment under a red navigation bar titled "扶贫商城". initView
 * shows the nav item and makes it finish this activity through ActivityStack. initFragment puts a
 * new fragment into the fragment_help_poverty_mall container.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.povertymall.fragment.HelpPovertyMallFragment;

/**
 * 扶贫商城页面
 */

public class HelpPovertyMallActivity extends BaseRedNavActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    @Override
    public void initView() {
        showNavItem(View.VISIBLE);
        setNavTitle("扶贫商城");
        setNavItemClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires context to be this activity.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall;
    }

    @Override
    public void initFragment() {
        fragment = HelpPovertyMallFragment.newInstance();
        if (fragment != null){
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes any fragment already in the container, so the screen holds one mall
            // fragment.
            fragmentTransaction.replace(R.id.fragment_help_poverty_mall,fragment);
            // commit is not immediate; the fragment is added when the transaction runs.
            fragmentTransaction.commit();
        }
    }
}
