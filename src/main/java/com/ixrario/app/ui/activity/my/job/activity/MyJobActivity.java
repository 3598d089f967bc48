/*
 * Shows the current user's labor postings in a pull-to-refresh RecyclerView, loaded 20 at a time
 * through MineApi.listLabors. The cursor nextStart is shared state: loadFirstPage clears it to
 * null. The single resultCallback uses that null to choose between replacing and appending items,
 * then stores the server's next cursor. Tapping a row opens MigrantWorkersActivity for that job
 * id, and a result flagged editWork reloads from the first page.
 */
package com.ixrario.app.ui.activity.my.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.patrol.adpter.PoorWorkersAdapter;
import com.ixrario.app.ui.model.my.job.JobsBean;
import com.ixrario.app.ui.model.my.job.MyJobInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * @description 我的求职：当前用户发布的务工列表，点击进入岗位详情（可编辑）
 */
public class MyJobActivity extends BasePtrActivity {
    /**
     * Request code that ties onActivityResult back to the detail screen opened from a row tap.
     */
    private static final int REQUEST_DETAIL = 0x01;

    private PoorWorkersAdapter jobAdapter;
    /**
     * Paging cursor from the last response. Null means the next response is treated as page one.
     */
    private String nextStart;

    @Override
    public void setupHeader() {
        setNavStyle(View.VISIBLE);
        setTitleText(getResources().getString(R.string.my_job_search));
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(itemDecoration);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        jobAdapter = new PoorWorkersAdapter(context);
        rvBase.setAdapter(jobAdapter);
        // Pulling down reloads from page one and pulling up fetches the page after nextStart.
        // Which gestures are allowed is switched by resultCallback through setMode.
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
                // Retry runs the whole initial load again, including the LOADING state.
                initData();
            }
        });

        jobAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<JobsBean>() {
            @Override
            public void onItemClick(View itemView, int position, JobsBean job) {
                Bundle bundle = new Bundle();
                bundle.putString("item_job_id", job.get_id());
                // Started for a result so the detail screen can report edits back through
                // onActivityResult.
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_DETAIL, MigrantWorkersActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor before the request is what makes resultCallback replace the list
        // instead of appending to it.
        nextStart = null;
        MineApi.getInstance().listLabors(nextStart, 20, resultCallback);
    }

    private void loadNextPage() {
        // Sends the cursor as it stands. If no page has arrived yet it is still null, and the
        // reply replaces the list.
        MineApi.getInstance().listLabors(nextStart, 20, resultCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 详情页编辑过岗位时刷新列表
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("editWork", false)) {
            // The detail screen must set editWork to true. A plain RESULT_OK without it leaves the
            // list unchanged.
            loadFirstPage();
        }
    }

    ApiCallback resultCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            // Hides the spinner first. The branches below may switch straight to the empty state.
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyJobInfo result = parseResponse(res, MyJobInfo.class);
            if (result == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            List<JobsBean> jobsBeanList = result.getLabors();
            // nextStart still holds the cursor that was sent, so null here means this reply
            // answers a first-page request.
            if (nextStart == null) {
                jobAdapter.setItems(jobsBeanList);
                if (jobsBeanList == null || jobsBeanList.isEmpty()) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else if (jobsBeanList != null) {
                jobAdapter.addAll(jobsBeanList);
            }

            // Saves the cursor for the next loadNextPage. When has_more is false, load-more is
            // switched off and only pull-to-refresh stays active, e.g. after a last page of 7
            // items.
            nextStart = result.getNext_start();
            if (!result.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Checks loadingView for null before using it.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Ends any running pull-to-refresh or load-more animation once the request finishes.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };
}
