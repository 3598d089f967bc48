/*
 * Hosts a single fragment supplied by the subclass inside the add_fragment container of a fixed
 * layout; initView asks createFragment for it and puts it in place with one replace transaction.
 */
package com.ixrario.app.ui.activity.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixrario.app.R;

/**
 * Description:非Butterknife 注解使用
 */
public abstract class BaseAddFragmentActivity extends BaseRedNavActivity implements View.OnClickListener {


    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_addfragment;
    }

    @Override
    public void initView() {
        fragment = createFragment();
        // A null fragment leaves the container empty; replace instead of add means a second
        // initView call swaps the fragment instead of stacking another.
        if (null != fragment) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.add_fragment, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initData() {

    }


    public abstract Fragment createFragment();


}
