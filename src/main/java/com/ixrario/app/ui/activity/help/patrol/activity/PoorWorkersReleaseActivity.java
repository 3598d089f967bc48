/*
 * Shows a paged, pull-to-refresh list of labor job entries for one family, taken from the
 * FamiliesBean intent extra. afterBind reads that family and fills requestParams. initView wires
 * the list, the pull handler and item clicks, and initData shows the loading state and starts the
 * first page. Refresh and load-more both send the shared requestParams to getLaborsList and report
 * to loadListener. loadListener uses nextStart to decide whether a page replaces or extends the
 * list, then sets the pull mode from the has-more flag.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.patrol.adpter.PoorWorkersAdapter;
import com.ixrario.app.ui.model.help.patrol.FamiliesBean;
import com.ixrario.app.ui.model.my.job.JobsBean;
import com.ixrario.app.ui.model.my.job.MyJobInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoorWorkersReleaseActivity extends BasePtrActivity {

    private PoorWorkersAdapter adapter;
    private String nextStart;
    private String familyId;
    private Map<String, String> requestParams = new HashMap<>();

    @Override
    public void afterBind() {
        super.afterBind();
        // Without the extra, familyId stays null, the title keeps its default and no family_id
        // goes into the request map.
        FamiliesBean familiesBean = (FamiliesBean) getIntent().getSerializableExtra("FAMILIESBEAN");
        if (familiesBean != null) {
            String name = familiesBean.getName();
            familyId = familiesBean.get_id();
            // An empty name gives the plain title; otherwise the name is put in front, so a name
            // "X" gives "X家务工发布".
            setTitleText(TextUtils.isEmpty(name) ? "务工发布" : name + "家务工发布");
        }
        setupTitleBar(View.VISIBLE);
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        // The parameter map is built here and reused by every refresh and load-more call; only the
        // paging cursor changes.
        if (!TextUtils.isEmpty(familyId))
            requestParams.put("family_id", familyId);
    }

    @Override
    public void initView() {
        super.initView();
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL, 5);
        rvBase.addItemDecoration(decoration);
        adapter = new PoorWorkersAdapter(context);
        rvBase.setAdapter(adapter);
        // Pull-down starts a first-page refresh; pull-up at the bottom asks for the next page with
        // the stored cursor.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retrying from the error or empty view starts again from the first page, with the
                // loading state shown.
                initData();
            }
        });
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<JobsBean>() {
            @Override
            public void onItemClick(View view, int position, JobsBean data) {
                Bundle bundle = new Bundle();
                // Only the job id is passed to the detail screen, under the key "item_job_id".
                bundle.putString("item_job_id", data.get_id());
                ActivityStack.startPageWithBundle(bundle, context, PoorMigrantWorkersActivity.class);
            }
        });
    }

    private void refresh() {
        // Clearing the cursor both here and in the map makes the request a first-page query and
        // tells loadListener to replace the list rather than append to it.
        nextStart = null;
        requestParams.remove("next_start");
        // The request is sent only when a family id is present.
        if (!TextUtils.isEmpty(familyId))
            ServantApi.getInstance().getLaborsList(requestParams, loadListener);
    }

    private void loadMore() {
        // An empty cursor leaves the map unchanged, so the call carries whatever next_start the
        // map already holds.
        if (!TextUtils.isEmpty(nextStart))
            requestParams.put("next_start", nextStart);
        ServantApi.getInstance().getLaborsList(requestParams, loadListener);
    }

    @Override
    public void initData() {
        super.initData();
        loadingView.setState(UniversalLoadingView.State.LOADING);
        refresh();
    }

    ApiCallback loadListener = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // The overlay is hidden first and set back to the empty state below only when there is
            // nothing to show.
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyJobInfo jobs = parseResponse(response, MyJobInfo.class);
            if (jobs != null) {
                List<JobsBean> laborsBeen = jobs.getLabors();
                if (!laborsBeen.isEmpty()) {
                    // A null cursor marks the answer to a refresh, whose jobs replace the list;
                    // once a cursor has been stored, each further batch is appended after the
                    // existing rows.
                    if (nextStart == null) {
                        adapter.setItems(laborsBeen);

                    } else {
                        adapter.addAll(laborsBeen);
                    }

                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                // Returning here leaves nextStart and the pull mode as they were.
                return;
            }
            // The new cursor is kept for the next loadMore; when no more data exists the mode
            // becomes REFRESH, which leaves only pull-down, while BOTH allows pull-up again.
            nextStart = jobs.getNext_start();
            if (!jobs.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the pull-to-refresh indicator started by either gesture.
            if (layoutBasePtr != null) layoutBasePtr.refreshComplete();
        }
    };
}
