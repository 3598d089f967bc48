/*
 * Shows the current user's share list with pull-to-refresh and pull-up paging. initData and the
 * reload action load the first page, and the pull handler calls loadFirstPage or loadNextPage.
 * Every request reports to the single listCallback. That callback and the nextStart cursor are
 * shared state: a null cursor marks a first page, which replaces the adapter's items and saves
 * them to CacheStore, while a non-null cursor appends. The response's has_more flag switches the
 * pull layout between refresh only and refresh plus load more.
 */
package com.ixrario.app.ui.activity.my.sharerecording.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.my.sharerecording.adpter.ShareExperienceAdapter;
import com.ixrario.app.ui.model.share.ShareListBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

/**
 * 描述：我的分享
 */
public class shareActivity extends BasePtrActivity {

    private ShareExperienceAdapter adapter;
    /**
     * 数据请求回调
     */
    ApiCallback listCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Stops whichever pull indicator, refresh or load more, started the request.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String result) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            ShareListBean bean = parseResult(result, ShareListBean.class);
            // A first page that fails to parse or is empty shows the empty state; such a later page
            // keeps the list. In that case the list and nextStart are left unchanged.
            if (bean == null || bean.getShares() == null || bean.getShares().isEmpty()) {
                if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                if (nextStart == null) {
                    // 首页才保存到缓存
                    CacheStore.getInstance().saveShares(bean.getShares());
                    adapter.setItems(bean.getShares());
                } else {
                    adapter.addAll(bean.getShares());
                }
                // The server's cursor becomes the start of the next loadNextPage; e.g. a page with
                // next_start "X" makes the next pull-up call listShares("X", 20, ...).
                nextStart = bean.getNext_start();
                // When has_more is false, load more is removed and only pull-down refresh is left,
                // which is how paging ends after the last page.
                if (bean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);//可以上拉加载，可以下拉刷新
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            if (loadingView != null)
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }
    };

    //--------------------------------------------------------本页面特有的字段
    private String nextStart;


    //--------------------------------------------------------继承父类的方法
    @Override
    public void initTopBar() {
        super.initTopBar();
        setTopBarMode(View.VISIBLE);
        setTopTitle("我的分享");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        //列表分割线
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(divider);
        adapter = new ShareExperienceAdapter(context);
        rvBase.setAdapter(adapter);

        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();//上拉加载
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();//下拉刷新
            }
        });

        // Reloading after the failed state re-runs initData, which shows the loading state and
        // starts again from the first page.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    //--------------------------------------------------------本页面方法

    private void loadFirstPage() {
        // Resetting the cursor first makes the callback treat the response as a first page,
        // replacing the list and the cache instead of appending.
        nextStart = null;
        MineApi.getInstance().listShares(nextStart, 20, listCallback);
    }

    private void loadNextPage() {
        // Sends the cursor left by the last non-empty response; both page requests use a page size
        // of 20.
        MineApi.getInstance().listShares(nextStart, 20, listCallback);
    }
}
