/*
 * Builds the mall search screen. setupNavBar sets a search title and a back arrow that finishes
 * the activity. initData puts a new search fragment into the layout's container through one
 * support fragment transaction.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.povertymall.fragment.HelpPovertyMallSearchFragment;

/**
 * Hosts HelpPovertyMallSearchFragment inside the fragment_help_poverty_mall container of the
 * shared mall layout.
 */
public class HelpPovertyMallSearchActivity extends BaseRedNavActivity implements View.OnClickListener{

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment fragment;

    @Override
    public void setupNavBar() {
        setNavLeftStyle(View.VISIBLE);
        setNavTitle("搜索");
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // No result is set before finishing, so a caller that started this screen for a
                // result gets RESULT_CANCELED.
                HelpPovertyMallSearchActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The mall layout is reused here, so it must contain the fragment_help_poverty_mall
        // container that initData fills.
        return R.layout.activity_help_poverty_mall;
    }

    @Override
    public void initData() {
        fragment = HelpPovertyMallSearchFragment.newInstance();

        // If newInstance returns null, no transaction starts and the container stays empty.
        if(fragment != null){
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();

            // 连接fragment
            transaction.replace(R.id.fragment_help_poverty_mall,fragment);
            // commit is asynchronous, so the fragment attaches after initData returns. replace
            // removes whatever the container already held.
            transaction.commit();
        }
    }

    @Override
    public void initListeners() {

    }
}
