/*
 * Lists the producers of one goods item in a paged, pull-to-refresh view. The goods id comes from
 * the "goods_id" intent extra read in initView, and every request sends it. Pulling down, the
 * first load and a reload call loadFirstPage; pulling up calls loadNextPage; both share
 * listCallback. Each reply's has_more flag decides whether pull-up loading stays on. nextStart
 * marks whether a reply replaces or extends the list.
 */
package com.ixrario.app.ui.activity.my.production.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.my.production.adpter.ProductionListAdapter;
import com.ixrario.app.ui.model.help.enterprise.ProducersListBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

/**
 * 生产者列表
 */

public class ProductionListActivity extends BasePtrActivity {

    /**
     * Paging cursor from the last non-empty reply. Null means the next reply is handled as a first
     * page.
     */
    private String nextStart;
    private ProductionListAdapter adapter;
   /**
    * Read at the end of initView and sent unchanged with every page request. It is null when the
    * launch intent has no "goods_id".
    */
   private String goodsId;

    @Override
    public void initNav() {
        initNavLeft(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.my_production_list));

        setNavLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        DividerItemDecoration2 decoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.addItemDecoration(decoration2);
        rvBase.setLayoutManager(manager);

        adapter = new ProductionListAdapter(context);
        rvBase.setAdapter(adapter);

        // Pulling down reloads from the start; pulling up asks for the page after nextStart.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        goodsId = getIntent().getStringExtra("goods_id");
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Cleared first so the reply replaces the list instead of appending.
        nextStart = null;
        RegionApi.getInstance().getGoodsProducers(goodsId, nextStart, 20, listCallback);
    }

    private ApiCallback listCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Stops the spinner after either outcome; the view may already be gone once the
            // activity is torn down.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String response) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            ProducersListBean bean = parseJson(response, ProducersListBean.class);
            // A null or empty producer list on the first page switches to the empty state.
            if (bean != null && bean.getProducers() != null && !bean.getProducers().isEmpty()) {
                // The first page replaces the items and later pages append, the same as in the
                // production order list.
                if (nextStart == null) {
                    adapter.setItems(bean.getProducers());
                } else {
                    adapter.addAll(bean.getProducers());
                }
                nextStart = bean.getNext_start();

                //根据bean中hasmore判断是否显示上拉刷新
                if (bean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else if (nextStart != null) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                //空页面
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            // Shows the failed state, whose reload listener calls initData again.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

    };

    private void loadNextPage() {
        // Sends the cursor from the last non-empty page with the same goods id and page size of
        // 20.
        RegionApi.getInstance().getGoodsProducers(goodsId, nextStart, 20, listCallback);
    }
}
