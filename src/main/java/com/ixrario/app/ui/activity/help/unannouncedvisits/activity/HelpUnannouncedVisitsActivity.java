/*
 * Shows the user's secret-visit records as a paged pull-to-refresh list, with a header row that
 * holds an add button. Records come from MineApi.listSecretVisits, 20 per request. Each response
 * groups notes under visits, and dataCallback flattens them into a single list, copying each
 * visit's title onto its notes. nextStart is the paging cursor; a first page (nextStart null)
 * replaces the list and is saved to CacheStore. When that cache is not empty, initData shows it
 * without any request. Returning from the add screen with a result triggers a refresh.
 */
package com.ixrario.app.ui.activity.help.unannouncedvisits.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.unannouncedvisits.adapter.HelpUannouncedVisitsAdapter;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitListBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitsBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 暗访记录
 */
public class HelpUnannouncedVisitsActivity extends BasePtrActivity {

    /**
     * Request code for the add-visit screen, checked in onActivityResult.
     */
    public static final int REQUEST_ADD_VISIT = 0x11;

    private HelpUannouncedVisitsAdapter adapter;
    /**
     * Wraps adapter so the header view sits above the records; adapter still holds only the
     * records.
     */
    private HeaderRecyclerAdapter headerAdapter;

    private View headerView;
    private ImageView addButton;

    /**
     * Paging cursor from next_start; null means the next response replaces the list and the cache.
     */
    private String nextStart;

    @Override
    public void initToolbar() {
        setLeftVisibility(View.VISIBLE);
        setTitle("暗访记录");

        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {

        // Must run before addHeaderView below, because initHeader creates headerView.
        initHeader();   // init head view ：add

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvBase.setLayoutManager(layoutManager);

        adapter = new HelpUannouncedVisitsAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);

        // This handler serves pull-down refresh and pull-up load more; dataCallback switches
        // between them with setMode.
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

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

    }

    @Override
    public void initData() {
        // Holds the records saved from the last first page. When it is not empty, they are shown
        // straight away and new data is fetched only on refresh.
        List<MyVisitBean> myVisitBeans = CacheStore.getInstance().getUnannouncedVisits();
        if(myVisitBeans == null || myVisitBeans.isEmpty()) {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            loadFirstPage();
        }else {
            loadingView.setState(UniversalLoadingView.State.GONE);
            adapter.setItems(myVisitBeans);
        }
    }

    private void loadFirstPage() {
        nextStart = null;
        // Page size is sent as the string "20", with a null cursor for the first page.
        MineApi.getInstance().listSecretVisits(nextStart, "20", dataCallback);
    }

    private void loadNextPage() {
        MineApi.getInstance().listSecretVisits(nextStart, "20", dataCallback);
    }

    ApiCallback dataCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyVisitListBean baseBean = parseBean(res, MyVisitListBean.class);
            // A response that does not parse, or has no visits, goes to the empty branch below.
            if (baseBean != null && !CollectionUtils.isEmpty(baseBean.getVisits())) {
                List<MyVisitsBean> myVisitsBeen = baseBean.getVisits();
                List<MyVisitBean> visitBeans = new ArrayList<>();
                for(MyVisitsBean myVisitsBean : myVisitsBeen) {
                    String visitsTitle = myVisitsBean.getTitle();
                    List<MyVisitBean> notesBeen = myVisitsBean.getNotes();
                    // Example: visit "A" with two notes and visit "B" with one note give three
                    // rows; the first two carry title A and the last carries title B.
                    for(MyVisitBean myVisitBean : notesBeen) {
                        myVisitBean.setTitle(visitsTitle);
                        visitBeans.add(myVisitBean);
                    }
                }
                // Only a first page is cached, and it replaces whatever was saved before.
                if(nextStart == null) {
                    CacheStore.getInstance().saveUnannouncedVisits(visitBeans);
                    adapter.setItems(visitBeans);
                }else {
                    adapter.addAll(visitBeans);
                }
                nextStart = baseBean.getNext_start();
                // has_more false leaves only refresh enabled; true also enables load more.
                if (!baseBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                // Both gestures are disabled and the empty state is shown; the reload listener can
                // retry through initData.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // The failed state is shown only when the list has no records. When records are
            // present, from the cache or earlier pages, they stay on screen and onFinish only
            // stops the indicator.
            if (loadingView != null && layoutBasePtr  != null && adapter.getItemCount() == 0) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * Clears the list that getItems returns and redraws every row; the copy saved in CacheStore is
     * not changed.
     */
    public void clearList() {
        if (adapter!= null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void singleClick(View view) {
        switch (view.getId()) {
            // The header's add button reaches here because initHeader registers this activity as
            // its click listener.
            case R.id.btn_add_visits:
                Intent intent = new Intent(context, HelpUnannouncedVisitsReleaseActivity.class);
                startActivityForResult(intent, REQUEST_ADD_VISIT);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化HeaderLayout
     */
    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_add_visits_header, null);
        addButton = (ImageView) headerView.findViewById(R.id.btn_add_visits);
        addButton.setOnClickListener(this);

        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen must return RESULT_OK with a non-null Intent for the list to refresh.
        if(resultCode == RESULT_OK && data != null) {
            switch(requestCode) {
                case REQUEST_ADD_VISIT:
                    // autoRefresh triggers onRefreshBegin and loadFirstPage, so the new visit
                    // replaces the list and the cache with a fresh first page.
                    layoutBasePtr.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
