/*
 * Runs four setup hooks once the host activity is created, throttles clicks, reports page start
 * and end to Umeng analytics, and owns one lazily created loading popup. Subclasses override
 * initView, setupViews, loadData, initListeners and singleClick rather than the lifecycle methods
 * and onClick.
 */
package com.ixrario.app.ui.activity.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixrario.app.widget.LoadingPopup;
import com.umeng.analytics.MobclickAgent;

/**
 * base Fragment
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    /**
     * 完成视图初始化
     */
    @Override
    public void onActivityCreated(Bundle data) {
        // Runs after onCreateView, so the hooks can use the inflated views; each runs once, in
        // this fixed order.
        super.onActivityCreated(data);
        this.initView();
        this.setupViews();
        this.loadData();
        this.initListeners();
    }

    public void initView() {

    }

    public void setupViews() {

    }

    public void loadData() {

    }

    public void initListeners() {

    }


    @Override
    public void onClick(final View view) {
        // A non-clickable view ignores further taps until the delayed task re-enables it 1000 ms
        // later; singleClick still runs at once for this tap.
        view.setClickable(false);//防止点击过快多次响应
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000);
        singleClick(view);
    }

   public void singleClick(View v){

   }




    /* 友盟统计 */
    @Override
    public void onResume() {
        super.onResume();
        // The class name keys the page and matches the onPageEnd call in onPause.
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }


    private LoadingPopup loadingDialog;

    /**
     * loading
     *
     * @param text
     */
    protected void showLoading(String text) {
        // One popup is created on first use and then reused. Showing it needs the fragment
        // attached, since getActivity supplies the anchor window.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(context);
        }
        loadingDialog.show(getActivity().getWindow().getDecorView(), text);
    }

    /**
     * cancle loading
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
