/*
 * Shows a paged list of articles for one fixed column, with a search header and a unit filter.
 * initData shows the loading state and fetches the first page. Pull-down calls loadFirstPage and
 * pull-up calls loadNextPage, and both share dataCallback. dataCallback reads nextStart: null
 * means the response is a first page and replaces the rows, otherwise the rows are appended, and
 * then it stores the server's next cursor. The filter popup writes gov_id into the shared params
 * and reloads, and tapping an article opens a detail screen whose result updates that row's view
 * count.
 */
package com.ixrario.app.ui.activity.help.policypublicity.activity;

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
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.informationRelease.activity.InformationSearchActivity;
import com.ixrario.app.ui.activity.help.informationRelease.activity.informationDetailsActivity;
import com.ixrario.app.ui.activity.help.policypublicity.adpter.policyPublicityAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.pupowindow.GovSideslipPopupWindow;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 政策大宣传
 */
public class policyPublicityActivity extends BasePtrActivity {

    /**
     * Fixed column id, sent with every list request and handed to the search screen.
     */
    private String columnId = "221";//栏目id
    /**
     * Filter conditions sent with every list request; the filter popup sets gov_id here, while the
     * next-page cursor only ever goes into a copy.
     */
    private HashMap<String,String> params = new HashMap<>(); //添加条件

    /**
     * Search-bar header shown above the article rows through headerAdapter.
     */
    private View headerView;//搜索框头部

    private GovSideslipPopupWindow govPopup;

    private HeaderRecyclerAdapter headerAdapter;
    private policyPublicityAdapter adapter;
    /**
     * Cursor returned by the last response; null tells dataCallback that the next response is a
     * first page to replace the rows rather than append to them.
     */
    private String nextStart;

    /**
     * Position of the last tapped article, kept so onActivityResult can update that row's view
     * count.
     */
    private int clickedPosition;
    private static final int REQUEST_DETAIL = 1;



    @Override
    public void setupNavBar() {
        super.setupNavBar();

        setNavStyle(View.VISIBLE);
        setNavTitle("政策大宣传");

        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setNavRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The unit list is fetched on every tap, and the popup opens only if the response
                // parses and holds at least one unit.
                RegionApi.getInstance().getGovernments(new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        //获取单位数据
                        GovernmentsInfo info = parseJson(json, GovernmentsInfo.class);
                        if (info != null) {
                            List<GovsBean> govs = info.getGovs();
                            if (!CollectionUtils.isEmpty(govs)) {
                                //显示单位列表
                                showGovPopup(view, govs);
                            }
                        }
                    }
                });
            }
        });
    }

    private void showGovPopup(View anchor, List<GovsBean> list) {
        // The popup is built once with the first list it gets, so later taps reuse it and ignore
        // the newly fetched list.
        if (govPopup == null) {
            govPopup = new GovSideslipPopupWindow(this, list);
        }
        govPopup.setFocusable(true);
        govPopup.showAt(anchor);
        govPopup.update();

        // On dismiss the popup's choice is read: a non-empty id filters by that unit, an empty id
        // with the all-units name clears the filter by sending an empty gov_id, and any other
        // dismissal leaves the list as it was.
        govPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity when the popup closes.
                govPopup.setWindowAlpha(1.0f);
                String selectedId = govPopup.selectedId;
                String selectedName = govPopup.selectedName;
                if (!TextUtils.isEmpty(selectedId)) {
                    params.put("gov_id",selectedId);
                    if (adapter != null) {
                        // Rows of the previous filter are cleared before reloading so they are not
                        // shown while the new results load.
                        adapter.getItems().clear();
                        adapter.notifyDataSetChanged();
                    }
                    initData();
                } else if (!TextUtils.isEmpty(selectedName) && selectedName.equals("全部单位")){
                    params.put("gov_id","");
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
    public void initView() {
        // The header must exist before headerAdapter adds it.
        createHeader();
        DividerItemDecoration2 decoration2 = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(decoration2);
        adapter = new policyPublicityAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeader(headerView);
        rvBase.setAdapter(headerAdapter);

        // Pull-down reloads from the first page; pull-up asks for the page after nextStart.
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        // The retry action on the failure state goes through initData, so the loading state is
        // shown again.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View v, int position, ArticleBean item) {
                // Saved for onActivityResult; the current view count is passed along so the detail
                // screen can show it.
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("art_id", item.get_id());
                bundle.putInt("views", item.getViews());
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_DETAIL, informationDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 创建搜索框
     */
    private void createHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rl_searchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);//搜索框
        rl_searchBar.setOnClickListener(searchClickListener);
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initData() {
        // hasNoNetwork already shows the failure state and a toast, so no request is made.
        if (hasNoNetwork()) {
            return;
        }

        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        if (hasNoNetwork()) {
            return;
        }
        // Resetting the cursor before the request makes dataCallback treat the response as a first
        // page.
        nextStart = null;
        RegionApi.getInstance().getColumnNews(columnId, params, dataCallback);
    }

    private void loadNextPage() {
        if (hasNoNetwork()) {
            return;
        }
        // The cursor goes in a copy, so a first page never sends it.
        HashMap<String, String> pageParams = new HashMap<>(params);
        // For example, with gov_id set and nextStart "abc", the request carries both, while params
        // itself keeps only gov_id.
        pageParams.put("next_start", nextStart);
        RegionApi.getInstance().getColumnNews(columnId, pageParams, dataCallback);
    }

    ApiCallback dataCallback = new ApiCallback() {

        @Override
        public void onSuccess(String json) {
            // Loading is hidden first; the empty branch below then switches to the empty state.
            loadingView.setState(UniversalLoadingView.State.GONE);

            InformationBaseBean base = parseJson(json, InformationBaseBean.class);
            // A response that fails to parse or has no articles turns off both pull directions and
            // shows the empty state, whether it answered a first page or a later one.
            if (base == null || CollectionUtils.isEmpty(base.getArticles())) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }

            List<ArticleBean> articleBeans = base.getArticles();
            // A null cursor means loadFirstPage sent this request, so the rows are replaced;
            // otherwise the page is appended.
            if (nextStart == null) {
                adapter.setItems(articleBeans);
                if (articleBeans == null || articleBeans.isEmpty()) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                adapter.addAll(articleBeans);
            }
            // The cursor is updated only after the replace-or-append choice above, which depends
            // on its old value.
            nextStart = base.getNext_start();
            // Without more pages only pull-down refresh stays on; with more pages pull-up loading
            // is enabled as well.
            if (!base.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Runs after both success and failure, so the pull layout's refreshComplete() is reached on either
            // path.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    /**
     * 搜索框点击监听器
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("column_id", columnId);
            ActivityStack.startPageWithBundle(bundle,context, InformationSearchActivity.class);
        }
    };


    /**
     * 网络不可用时显示失败状态并提示
     */
    private boolean hasNoNetwork() {
        if (!NetUtils.isNetworkConnected()) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
            // Ends any pull in progress so the layout does not stay in its refreshing state.
            layoutBasePtr.refreshComplete();
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data counts; the returned "view" extra, 0 if absent, replaces the
        // tapped row's count, and only that row is rebound.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    int views = data.getIntExtra("view", 0);
                    List<ArticleBean> items = adapter.getItems();
                    items.get(clickedPosition).setViews(views);
                    adapter.notifyItemChanged(clickedPosition, items);
                    break;
            }
        }
    }
}
