/*
 * Shows a paged list of articles for one fixed column, fetched through RegionApi.getColumnNews and
 * shown by a petitionLetterAdapter wrapped in a HeaderRecyclerAdapter whose header holds a search
 * bar. Pull-down refresh calls loadFirstPage and pull-up calls loadNextPage, and both share
 * responseCallback. That callback treats a null nextStart as a first page, so it replaces the rows
 * rather than appending, then stores the server's next cursor. The filter popup writes gov_id into
 * the shared queryParams and reloads from the first page. Tapping a row opens the detail screen,
 * and the view count it returns is written back into the tapped row.
 */
package com.ixrario.app.ui.activity.help.informationRelease.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.petitionletter.adpter.petitionLetterAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.pupowindow.GovSideslipPopupWindow;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.HashMap;
import java.util.List;

/**
 * 信息大发布栏目列表
 */
public class InformationReleaseActivity extends BasePtrActivity {
    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_DETAIL = 1;
    //信息发布栏目 id
    private String columnId = "251";

    /**
     * Inflated by initHeader, which initView calls before it adds the header to the wrapping
     * adapter.
     */
    private View headerView;
    /**
     * Index of the last tapped row, read in onActivityResult to update that same row.
     */
    private int position;
    /**
     * Sent with every page request; only gov_id is ever written into it, by the filter popup.
     */
    private HashMap<String, String> queryParams = new HashMap<>();
    /**
     * Cursor from the last response; null means the next response is a first page and replaces the
     * list.
     */
    private String nextStart;
    private petitionLetterAdapter adapter;
    /**
     * Built on first use and then reused, so it keeps the government list from the first fetch.
     */
    private GovSideslipPopupWindow filterPopup;
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleBarStyle(View.VISIBLE);
        setTitleText("信息大发布");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        // Each tap fetches the government list again; an unparsable or empty list shows no popup.
        setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //获取信息公开单位
                RegionApi.getInstance().getGovernments(new ApiCallback() {
                    @Override
                    public void onSuccess(String responseBody) {
                        GovernmentsInfo governmentsInfo = parseJson(responseBody, GovernmentsInfo.class);
                        if (governmentsInfo != null) {
                            List<GovsBean> govs = governmentsInfo.getGovs();
                            if (!CollectionUtils.isEmpty(govs)) {
                                showFilterPopup(v, govs);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initHeader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(itemDecoration);
        rvBase.setLayoutManager(layoutManager);

        adapter = new petitionLetterAdapter(context);
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);

        headerAdapter.addHeaderView(headerView);

        rvBase.setAdapter(headerAdapter);
        //设置刷新处理
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh starts again from the first page and keeps the current gov_id filter.
                loadFirstPage();
            }
        });

        //加载失败时点击重试的回调
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry goes through initData so the network check and the full-screen loading
                // state run again.
                initData();
            }
        });
        //item 的点击事件
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View v, int position, ArticleBean itemData) {
                // Stored so the result of the detail screen can be applied to this row.
                InformationReleaseActivity.this.position = position;
                Bundle bundle = new Bundle();
                bundle.putString("art_id", itemData.get_id());
                bundle.putInt("views", itemData.getViews());
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_DETAIL, informationDetailsActivity.class, bundle);
            }
        });
    }

    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rl_searchBar = headerView.findViewById(R.id.rl_searchBar);
        rl_searchBar.setOnClickListener(searchBarClickListener);

        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initData() {
        super.initData();
        //无网络
        if (checkNetworkUnavailable())
            return;

        // The full-screen loading state is used for the first load, retries and filter changes; a
        // pull refresh keeps the rows visible.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        if (checkNetworkUnavailable()) {
            return;
        }

        // Clearing the cursor makes responseCallback replace the rows instead of appending to
        // them.
        nextStart = null;

        RegionApi.getInstance().getColumnNews(columnId, queryParams, responseCallback);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        if (checkNetworkUnavailable()) {
            return;
        }
        // The cursor goes in a copy, so a first page never sends it.
        HashMap<String, String> pageParams = new HashMap<>(queryParams);
        pageParams.put("next_start", nextStart);
        RegionApi.getInstance().getColumnNews(columnId, pageParams, responseCallback);
    }

    /**
     * 处理加载数据的响应
     */

    ApiCallback responseCallback = new ApiCallback() {

        @Override
        public void onSuccess(String responseBody) {
            // Every successful response hides the loading view before the result is checked.
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean baseBean = parseJson(responseBody, InformationBaseBean.class);
            if (baseBean != null && !CollectionUtils.isEmpty(baseBean.getArticles())) {
                List<ArticleBean> listAll = baseBean.getArticles();
                // For example, a first page stores its next_start, say "abc"; a pull-up then sends
                // next_start=abc, and because nextStart is no longer null that response is
                // appended.
                if (nextStart == null) {
                    adapter.setItems(listAll);

                    if (listAll == null || listAll.isEmpty()) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                } else {
                    adapter.addAll(listAll);
                }
                nextStart = baseBean.getNext_start();
                // With no more pages only pull-down refresh stays on; otherwise both directions
                // are enabled.
                if (!baseBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                //禁止下拉刷新和上拉加载
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                // A later page that comes back empty also lands here, so the empty state is shown
                // although earlier rows stay in the adapter.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String error) {
            if (loadingView != null) {
                // The failed state offers reload, whose listener calls initData.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (layoutBasePtr != null) {
                // Ends the pull indicator, whether the request came from refresh or load more.
                layoutBasePtr.refreshComplete();
            }
        }
    };

    /**
     * 检查网络并处理页面状态
     *
     * @return 无网络时返回 true
     */
    private boolean checkNetworkUnavailable() {
        // Runs before every load; it also ends any running pull so the indicator does not stay on
        // screen.
        if (!NetUtils.isNetworkConnected()) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
            layoutBasePtr.refreshComplete();
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            return true;
        }
        return false;
    }

    View.OnClickListener searchBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The search screen uses this id to pick its hint and to search the same column.
            bundle.putString("column_id", columnId);
            ActivityStack.startPageWithBundle(bundle, context, InformationSearchActivity.class);
        }
    };

    private void showFilterPopup(View v, List<GovsBean> locationBeanList) {
        if (filterPopup == null) {
            filterPopup = new GovSideslipPopupWindow(this, locationBeanList);
        }

        filterPopup.setFocusable(true);
        filterPopup.showAt(v);
        filterPopup.update();
        // The listener is set again on each show; the filter is applied when the popup closes.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                filterPopup.setWindowAlpha(1f);

                String selectedId = filterPopup.selectedId;
                String selectedName = filterPopup.selectedName;

                // A chosen id filters by gov_id; the name "全部单位" with no id sends an empty gov_id;
                // a dismissal with neither leaves the list and parameters as they were.
                if (!TextUtils.isEmpty(selectedId)) {
                    queryParams.put("gov_id", selectedId);
                    if (adapter != null) {
                        // Rows from the old filter are cleared before initData loads the new first
                        // page.
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                    }
                    initData();
                } else if (!TextUtils.isEmpty(selectedName) && selectedName.equals("全部单位")) {
                    // An empty string is stored instead of removing the key, so gov_id is still
                    // sent, with no value.
                    queryParams.put("gov_id", "");
                    if (adapter != null) {
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                    }
                    initData();
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the detail screen is cancelled or returns no data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    // Falls back to 0 when the "view" extra is absent.
                    int views = data.getIntExtra("view", 0);
                    List<ArticleBean> items = adapter.getItems();
                    ArticleBean bean = items.get(position);
                    bean.setViews(views);
                    // The position comes from the last row click, so only that row is redrawn.
                    adapter.notifyItemChanged(position, items);
                    break;
            }
        }
    }
}
