package com.ixrario.app.ui.activity.base.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Screens on BaseActivity's plain title bar, which stays hidden until a screen shows it with
 * setToolbarVisibility.
 */
public abstract class BaseNomalNavActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set, then views are bound, then initView, initData and
        // selectInitialImage run. So every hook can use the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        selectInitialImage();
    }

    @Override
    protected void onDestroy() {
        // Bound fields are nulled here, so nothing may touch them after destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Runs after initData; it does nothing unless overridden.
     */
    public void selectInitialImage() {

    }
}
