/*
 * Shows a paged goods list that is loaded from the region API, with pull-down refresh and pull-up
 * load-more. initListeners shows the loading state and requests the first page, and the loading
 * view's reload action runs it again. loadData creates the adapter and maps refresh to
 * requestFirstPage and load-more to requestNextPage. Both requests share one callback, where
 * nextStart being null marks a first-page response. Such a response replaces the list, any later
 * page is appended, and then the new cursor and has_more decide whether load-more stays enabled.
 * The callback uses the adapter, so loadData must have run before any success arrives.
 */
package com.ixrario.app.ui.activity.help.enterprise.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.enterprise.adapter.HelpEnterpriseAdapter;
import com.ixrario.app.ui.model.help.povertymall.GoodsListBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

public class HelpEnterpriseFragment extends BasePtrFragment {

    private HelpEnterpriseAdapter adapter;

    /**
     * Paging cursor from the last successful response; null means the pending response is the
     * first page.
     */
    private String nextStart;


    public static final String INFORMATION_TYPE = "information";

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        adapter = new HelpEnterpriseAdapter(context);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 12);
        recyclerView.addItemDecoration(itemDecoration);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                requestNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });
    }

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestFirstPage();
    }

    private void requestFirstPage() {
        // Resetting first makes the request start from the beginning and tells onSuccess to
        // replace rather than append.
        nextStart = null;
        RegionApi.getInstance().getProduceGoods(nextStart, 20, listener);
    }

    private void requestNextPage() {
        RegionApi.getInstance().getProduceGoods(nextStart, 20, listener);
    }

    ApiCallback listener = new ApiCallback() {
        @Override
        public void onFinish() {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String result) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            GoodsListBean bean = parseJson(result, GoodsListBean.class);
            if (bean == null || bean.getGoods() == null || bean.getGoods().isEmpty()) {
                // An empty first page shows the empty state, while an empty later page only turns
                // load-more off.
                if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                return;
            }

            if (nextStart == null) {
                adapter.setItems(bean.getGoods());
            } else {
                adapter.addAll(bean.getGoods());
            }

            // For example, has_more false switches to REFRESH-only, so pulling up no longer calls
            // requestNextPage.
            nextStart = bean.getNext_start();
            if (bean.isHas_more()) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int errorNo, final String strMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    public static HelpEnterpriseFragment newInstance() {
        return new HelpEnterpriseFragment();
    }
}
