/*
 * Shows the full list of steps for one project, fetched in a single request by
 * RegionApi.getProjectSteps with no paging. loadData wires the adapter, pull handler and item
 * clicks, and initListeners makes the first request. Pull-down, the pull-up handler and the retry
 * button all send that same request. The shared requestCallback replaces the rows with each
 * response or shows the empty state. Tapping a step opens its details with the project id and the
 * step id.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectStepsDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.adapter.HelpProjectStepsAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.StepsBean;
import com.ixrario.app.ui.model.help.projectandcapital.StepsListBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目步骤列表
 */
public class HelpProjectStepsFragment extends BasePtrFragment {

    /**
     * Bundle key under which newInstance stores the project id as a String.
     */
    public static String FRAGMENT_KEY = "project_fragment";


    /** 项目id */
    private String projectId;


    /** 适配器 */
    private HelpProjectStepsAdapter stepsAdapter;
    private View placeholderView;

    /**
     * 创建一个该Fragment的实例
     */
    public static HelpProjectStepsFragment newInstance(String projectId) {
        HelpProjectStepsFragment fragment = new HelpProjectStepsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_KEY, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; getArguments() is null otherwise.
        projectId = getArguments().getString(FRAGMENT_KEY);
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);

    }

    @Override
    public void loadData() {

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        stepsAdapter = new HelpProjectStepsAdapter(context);
        recyclerView.setAdapter(stepsAdapter);

        // Only pull-down is enabled because the list has no further pages. The pull-up handler
        // below would refetch the whole list if that mode were turned on.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH); // 启用下拉
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up sends the same full request as pull-down; no cursor is involved.
                reloadSteps();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage(); // 重新加载
            }
        });

        // 加载失败后，重新加载
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry goes back through initListeners so the loading state shows before the
                // request.
                initListeners();
            }
        });


        stepsAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<StepsBean>() {
            @Override
            public void onItemClick(View itemView, int position, StepsBean step) {
                Intent intent = new Intent(context, HelpProjectStepsDetailsActivity.class);
                intent.putExtra("project_id", projectId);
                intent.putExtra("details_id", step.get_id());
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
        // Shows the loading state before the request is sent.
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
            // The loading view is hidden first, and only the branches that find no steps set it
            // back to the empty state.
            loadingView.setState(UniversalLoadingView.State.GONE);
            StepsListBean stepsList = parseResponse(reponse, StepsListBean.class);
            // A null parse result shows the empty state.
            if (stepsList == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else{
                // getSteps() may be null when the list is missing from the response.
                List<StepsBean> stepsItems = stepsList.getSteps();
                // A missing or empty list clears the previous rows and shows the empty state.
                if (stepsItems == null || stepsItems.isEmpty()) {
                    stepsAdapter.setItems(new ArrayList<StepsBean>());
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    // Each response replaces the whole list, since every request returns all steps
                    // of the project.
                    stepsAdapter.setItems(stepsItems);
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String errorMsg) {
            if (loadingView != null) {
                // A failure keeps whatever rows were shown before.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * Called from initListeners and pull-down; its response always replaces the rows.
     */
    private void loadFirstPage() {

        RegionApi.getInstance().getProjectSteps(projectId + "", requestCallback);

    }

    /** 重新加载 */
    private void reloadSteps() {
        RegionApi.getInstance().getProjectSteps(projectId + "", requestCallback);
    }

}
