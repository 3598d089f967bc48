/*
 * Shows a paged, pull-to-refresh list of labor records from RegionApi.getLabors with an empty
 * filter string, drawn by HelpJobWantedAdapter. loadData sets up the list and the pull handler.
 * initListeners starts the first request. The shared apiCallback fills the adapter. nextStart
 * carries the server's cursor between requests: null means the reply starts a fresh list, and any
 * other value means the reply is appended.
 */
package com.ixrario.app.ui.activity.help.employment.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.employment.adapter.HelpJobWantedAdapter;
import com.ixrario.app.ui.model.help.employment.JobInformationInfo;
import com.ixrario.app.ui.model.help.employment.LaborsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class JobInformationFragment extends BaseNotitlePtrFragment {
    private HelpJobWantedAdapter adapter;
    /** 用于分页，服务器返回的下一页的起始索引 */
    private String nextStart;

    @Override
    public void loadData() {
        // The adapter built here is used by apiCallback, so a reply that arrived before loadData
        // ran would find no adapter.
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HelpJobWantedAdapter(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        baseRv.addItemDecoration(divider);
        baseRv.setAdapter(adapter);

        // Starts with refresh and load-more both enabled; the callback switches to refresh-only
        // after a reply with has_more false.
        basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        basePtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadFirstPage();
            }
        });

        // Retrying from the loading view goes through initListeners, so the list restarts from
        // page one.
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
        loadFirstPage();
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // With the cursor cleared, the reply is handled as a first page: setItems replaces the
        // list rather than addAll extending it.
        nextStart = null;
        RegionApi.getInstance().getLabors("", nextStart, 20, apiCallback);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Continues from the cursor of the previous reply; the page size stays at 20.
        RegionApi.getInstance().getLabors("", nextStart, 20, apiCallback);
    }

    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            JobInformationInfo info = parseJson(res, JobInformationInfo.class);
            // An unparsable reply shows the failed state and leaves the cursor and pull mode
            // untouched.
            if (info == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                return;
            }
            List<LaborsBean> labors = info.getLabors();
            // Example: nextStart null with 20 labors calls setItems; nextStart set with 5 labors
            // calls addAll. No labors on a first page shows the empty state; no labors on a later
            // page changes nothing.
            if (!labors.isEmpty()) {
                if (nextStart == null) {
                    adapter.setItems(labors);
                } else
                    adapter.addAll(labors);
            } else if (nextStart == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }

            // Saved only after the replace-or-append choice above, which depends on the cursor
            // this request was sent with.
            nextStart = info.getNext_start();
            if (!info.isHas_more()) {
                //没有更多
                basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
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
            // Stops the pull indicator once the request is over, for pulls in either direction.
            basePtrLayout.refreshComplete();
        }
    };

    public static JobInformationFragment newInstance() {
        return new JobInformationFragment();
    }
}
