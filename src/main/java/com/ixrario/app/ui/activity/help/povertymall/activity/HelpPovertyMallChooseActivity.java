/*
 * Screen that hosts HelpPovertyMallChooseFragment, built for the "type" int from the launching
 * intent. initView reads type, and initFragment passes it to newInstance; initFragment sees the
 * intent's value only if initView has run first, otherwise the default 0 is passed.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.povertymall.fragment.HelpPovertyMallChooseFragment;

/**
 * 扶贫商城选择页面
 */

public class HelpPovertyMallChooseActivity extends BaseRedNavActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    private int type;

    @Override
    public void initView() {
        // A missing "type" extra gives 0.
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall_choose;
    }

    @Override
    public void initFragment() {
        fragment = HelpPovertyMallChooseFragment.newInstance(type);
        if (fragment != null){
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // Replaces whatever fragment the container already holds.
            fragmentTransaction.replace(R.id.fragment_help_poverty_mall,fragment);
            fragmentTransaction.commit();
        }
    }
}
