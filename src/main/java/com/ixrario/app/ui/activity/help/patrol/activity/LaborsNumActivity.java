/*
 * Shows one user's labor postings as a paged list with pull-down refresh and pull-up loading,
 * using the user id and name from the launching intent. loadFirstPage and loadNextPage send the
 * same request through ServantApi and share resultCallback. The nextStart cursor decides whether a
 * response replaces the list or is appended to it. Each successful parse saves the new cursor and
 * switches the pull mode from has_more. A long press puts the adapter into selection mode, and a
 * tap opens the detail page for that posting.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.patrol.adpter.PoorWorkersAdapter;
import com.ixrario.app.ui.model.my.job.JobsBean;
import com.ixrario.app.ui.model.my.job.MyJobInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 用户的务工发布列表
 */
public class LaborsNumActivity extends BasePtrActivity {
    private static final int REQUEST_REFRESH = 0x01;
    private static final int REQUEST_MORE = 0x02;

    /**
     * Filled from the intent in setupHeader and sent as user_id on every page request.
     */
    private String userId;
    private String userName;
    private PoorWorkersAdapter jobAdapter;
    /**
     * Paging cursor taken from the last parsed response; null means the next response is a first
     * page and replaces the list instead of being appended.
     */
    private String nextStart;
    /**
     * Set only to true in this class, by a long press, and then handed to the adapter.
     */
    private boolean shelfMode;


    @Override
    public void setupHeader() {
        setNavStyle(View.VISIBLE);
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        // A missing or empty name falls back to the generic title, so the name extra is optional
        // here.
        if (!TextUtils.isEmpty(userName)) {
            setTitleText(userName + "的务工发布");
        } else {
            setTitleText("务工发布");
        }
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
        // Pull-down restarts from the first page and pull-up continues from nextStart;
        // resultCallback decides which gestures are active by setting the PTR mode.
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

        // Reload goes through initData, so the full-screen loading state is shown again before the
        // first page is requested.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        // A long press on any item switches the whole adapter into selection mode and changes the
        // right header text to the shelf-confirm string; the pressed item is not recorded here.
        jobAdapter.setLongClickListener(new SimpleRecyclerAdapter.ItemLongClickListener<JobsBean>() {
            @Override
            public void onItemLongClick(View itemView, int position, JobsBean job) {
                shelfMode = true;
                jobAdapter.setSelectionMode(shelfMode);
                setRightText(getResources().getString(R.string.my_job_confirm_Shelf));
            }
        });

        jobAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<JobsBean>() {
            @Override
            public void onItemClick(View itemView, int position, JobsBean job) {
                Bundle bundle = new Bundle();
                bundle.putString("item_job_id", job.get_id());
                // Only the job id is handed over, and the detail page is opened with REQUEST_MORE
                // as its request code.
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_MORE, LaborsDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }


    private void loadFirstPage() {
        // Clearing the cursor before the request is what makes onSuccess replace the list with
        // setItems; the null value is still put into the map.
        nextStart = null;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("next_start", nextStart);
        params.put("item_count", "20");
        ServantApi.getInstance().getLaborsList(params, resultCallback);
    }

    private void loadNextPage() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // Sends the cursor saved from the previous response, so onSuccess sees a non-null
        // nextStart and appends with addAll.
        params.put("next_start", nextStart);
        params.put("item_count", "20");
        ServantApi.getInstance().getLaborsList(params, resultCallback);
    }

    ApiCallback resultCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            // Hidden first; an empty or unparsable result then sets the empty state again.
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyJobInfo result = parseResponse(res, MyJobInfo.class);
            if (result != null) {
                List<JobsBean> jobsBeanList = result.getLabors();
                if (!jobsBeanList.isEmpty()) {
                    // A non-empty page replaces the list on a first-page load (nextStart null) and
                    // is appended otherwise.
                    if (nextStart == null) {
                        jobAdapter.setItems(jobsBeanList);
                    } else {
                        jobAdapter.addAll(jobsBeanList);
                    }
                } else {
                    // The adapter keeps its current items, and the code still falls through to
                    // update the cursor and pull mode.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                // Returns before the cursor and pull mode are touched, so they stay as the
                // previous response left them.
                return;
            }

            // Example: the first load returns next_start "a" with has_more true, so the mode
            // becomes BOTH and pull-up is enabled; pull-up then sends "a" and appends, and if that
            // response has has_more false the mode becomes REFRESH and only pull-down is left.
            nextStart = result.getNext_start();
            if (!result.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if(loadingView != null) {
                // The failed state's reload listener calls initData, which starts over from the
                // first page.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (layoutBasePtr != null) {
                // Ends the pull indicator started by either gesture, so the next refresh or
                // load-more can begin.
                layoutBasePtr.refreshComplete();
            }
        }
    };
}
