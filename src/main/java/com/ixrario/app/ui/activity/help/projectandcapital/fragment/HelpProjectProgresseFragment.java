/*
 * Shows the implementation progress entries of one project in pages of 20, fetched by
 * RegionApi.getProjectProgress with an opaque next_start cursor. loadData wires the adapter, pull
 * handlers and item clicks, and initListeners starts the first load. Both pull directions report
 * to one requestCallback. That callback keeps every row loaded so far in loadedProgresses and
 * hands the whole list to the adapter after each page, using nextStart to decide whether a page
 * starts over or extends the list. Tapping a row opens its details with the project id and the
 * row's id.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectProgressDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.adapter.ProgressesAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.ProgresseListBean;
import com.ixrario.app.ui.model.help.projectandcapital.ProgressesBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目帮扶--实施进展
 */
public class HelpProjectProgresseFragment extends BasePtrFragment {

    /**
     * Bundle key for the project id that newInstance stores and onCreate reads back.
     */
    public static String INFO_ITEM_KEY = "information_item_fragment";

    /** 适配器 */
    private ProgressesAdapter progressAdapter;
    /**
     * Cursor returned with the last page; null means the next response is treated as a first page.
     */
    private String nextStart;
    private String projectId;
    /** Rows loaded so far, across pages. */
    private List<ProgressesBean> loadedProgresses = new ArrayList<ProgressesBean>();


    public static HelpProjectProgresseFragment newInstance(String projectId) {
        HelpProjectProgresseFragment fragment = new HelpProjectProgresseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INFO_ITEM_KEY, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built by newInstance.
        projectId = getArguments().getString(INFO_ITEM_KEY);
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);

    }

    @Override
    public void loadData() {
        setLinearLayoutManager();
        progressAdapter = new ProgressesAdapter(context);
        recyclerView.setAdapter(progressAdapter);

        // Both pulls start on. A response whose has_more is false narrows this to pull-down only.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        // 加载失败后，重新加载
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });

        progressAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ProgressesBean>() {
            @Override
            public void onItemClick(View itemView, int position, ProgressesBean progress) {
                Intent intent = new Intent(context, HelpProjectProgressDetailsActivity.class);
                intent.putExtra("project_id", projectId);
                intent.putExtra("details_id", progress.get_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 界面初始化监听器
     * 1. 加载第一页的数据
     */
    @Override
    public void initListeners() {
        // Shows the loading state and then requests page one; the retry button in the failure
        // state also comes back here.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String reponse) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            ProgresseListBean progresseList = parseResponse(reponse, ProgresseListBean.class);
            if ((progresseList != null)
                    && (progresseList.getProgresses() != null)
                    && !progresseList.getProgresses().isEmpty()) {

                List<ProgressesBean> progressesList = progresseList.getProgresses();
                // Later pages are appended to the list already held. A first page replaces it with
                // a fresh copy, so later appends grow a list owned by this fragment rather than
                // the parsed response's list. Example: a first page of 20 followed by another page
                // of 20 gives the adapter all 40 rows.
                if (nextStart != null) {
                    loadedProgresses.addAll(progressesList);
                } else {
                    loadedProgresses = new ArrayList<ProgressesBean>(progressesList);
                }

                /** 刷新*/
                progressAdapter.setItems(loadedProgresses);

                // Kept for the next pull-up, which sends it back to fetch the following page.
                nextStart = progresseList.getNext_start();
                if (progresseList.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else if (nextStart != null) {
                // Empty next page: keep the rows shown and stop further pull-up.
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                // Empty or unparsable first page: empty state. The pull mode is left as it was.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String errorMsg) {
            if (loadingView != null) {
                // A failure keeps the rows and the cursor unchanged.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void loadFirstPage() {
        // Nulling the cursor before the call both asks for the first page and marks the response
        // as one that replaces loadedProgresses.
        nextStart = null;
        RegionApi.getInstance().getProjectProgress(projectId, nextStart, 20, requestCallback);

    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Sends the cursor kept from the last page with the same page size of 20. If no page has
        // come back yet, the cursor is null and the response is handled as a first page.
        RegionApi.getInstance().getProjectProgress(projectId, nextStart, 20, requestCallback);
    }

}
