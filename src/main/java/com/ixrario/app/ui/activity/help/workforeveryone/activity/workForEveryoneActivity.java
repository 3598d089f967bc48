/*
 * Shows a pull-to-refresh list of exposure items fetched page by page through
 * RegionApi.getExposures, and opens a detail screen when a row is tapped. initData and pull-down
 * both call loadFirstPage, while pull-up calls loadNextPage. Both send the shared params map to
 * the same callback, which replaces or appends rows depending on nextStart. onFinish closes the
 * pull indicator after a request, and loadNextPage closes it itself when it sends none. When the
 * detail screen returns, onActivityResult updates the tapped row's view count from the value sent
 * back.
 */
package com.ixrario.app.ui.activity.help.workforeveryone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.workforeveryone.adpter.workForEveryoneAdapter;
import com.ixrario.app.ui.model.help.workForEveryone.ExposuresBean;
import com.ixrario.app.ui.model.help.workForEveryone.workForEveryoneInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *民生工作大家议 界面
 *
 */
public class workForEveryoneActivity extends BasePtrActivity{
    /**
     * Request code passed to the detail screen and matched in onActivityResult, so only that
     * screen's result changes a row's view count.
     */
    private static final int REQUEST_DETAIL = 0x01;

    /**
     * Null means the next response replaces the whole list; any other value makes it append
     * instead. loadFirstPage clears it; each page's answer gives the next page's start.
     */
    private String nextStart;
    /**
     * Shared by both loaders: the single "next_start" key is overwritten on every call, and the
     * first page stores null there, which HashMap accepts.
     */
    private Map<String,String> params = new HashMap<>();
    private workForEveryoneAdapter adapter;
    /**
     * Adapter position of the last tapped row, read back in onActivityResult to find the row to
     * update.
     */
    private int selectedPosition;
    @Override
    public void initToolbar() {
        super.initToolbar();
        setLeftVisibility(View.VISIBLE);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setToolbarTitle("民生工作大家议");
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.addItemDecoration(dividerItemDecoration2);
        rvBase.setLayoutManager(manager);
        adapter = new workForEveryoneAdapter(context);
        rvBase.setAdapter(adapter);
        // PtrDefaultHandler2 covers both directions: pulling up at the end asks for the next page,
        // and pulling down reloads from the first page.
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
        // The reload button restarts from initData, so the full-screen loading state is shown
        // again before the first page is requested.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ExposuresBean>() {
            @Override
            public void onItemClick(View view, int position, ExposuresBean data) {
                // Remembered here because the result from the detail screen arrives later and
                // carries no position.
                selectedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("exposure_id", data.get_id());
                ActivityStack.startPageForResultWithExtras((Activity) context,REQUEST_DETAIL,
                        workForEveryoneDetailsActivity.class,bundle);
            }
        });
    }



    @Override
    public void initData() {
        super.initData();
        // Only this entry shows the full-screen loading state; pull-down reuses loadFirstPage
        // without it.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    /**
     * 刷新
     */
    private void loadFirstPage(){
        // Reset before the request so that the shared callback, which reads nextStart when the
        // answer arrives, replaces rows even if later pages had been appended.
        nextStart = null;
        params.put("next_start",nextStart);
        RegionApi.getInstance().getExposures(params,callback);
    }

    /**
     *
     * 加载更多
     */
    private void loadNextPage() {
        // No request means onFinish will not run, so the pull-up indicator has to be closed here
        // or it would stay open.
        if (nextStart == null) {
            layoutBasePtr.refreshComplete();
            return;
        }
        params.put("next_start",nextStart);
        RegionApi.getInstance().getExposures(params,callback);
    }

    /**
     * 请求信息列表
     */
    ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // Hidden on every successful answer, then set back to the empty state below when no
            // rows come back.
            loadingView.setState(UniversalLoadingView.State.GONE);
            workForEveryoneInfo entity = parseResponse(response, workForEveryoneInfo.class);
            if (entity != null) {
                List<ExposuresBean> exposuresBeans = entity.getExposures();
                if (!CollectionUtils.isEmpty(exposuresBeans)){
                    // Example: after a pull-down, nextStart is null, so 20 returned rows replace
                    // the adapter's items; a later pull-up with nextStart set adds the next rows
                    // after those 20.
                    if (nextStart == null) {
                        adapter.setItems(exposuresBeans);
                        adapter.notifyDataSetChanged();
                        if (exposuresBeans == null || CollectionUtils.isEmpty(exposuresBeans)){
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    } else {
                        adapter.addAll(exposuresBeans);
                    }
                    // Updated only when rows arrived; a null next_start in the answer makes the
                    // next pull-up stop early in loadNextPage.
                    nextStart = entity.getNext_start();
                }else{
                    // An empty page shows the empty state on pull-up as well, and nextStart keeps
                    // its previous value.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }

            }else{
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Only the loading view shows the failure; rows already in the adapter stay as they
            // were.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Closing the pull indicator here, rather than in onSuccess or onFailure, keeps it in
            // one place for both outcomes.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    @Override
    public void onActivityResult(int t, int s, Intent data) {
        super.onActivityResult(t, s, data);
        if (s == RESULT_OK && data != null) {
            // t is the request code and s the result code; the detail screen returns RESULT_OK
            // with its "view" count from both its back key and its toolbar back button.
            switch (t){
                case REQUEST_DETAIL:
                    int view = data.getIntExtra("view", 0);
                    List<ExposuresBean> items = adapter.getItems();
                    // A detail page that never loaded sends 0, below the row's count: the row stays.
                    if (view < items.get(selectedPosition).getViews()) {
                        break;
                    }
                    // Example: the row shows 5 and the detail screen loaded 5, so the row becomes
                    // 6; had the detail screen loaded 7, the row would become 8.
                    items.get(selectedPosition).setViews(view + 1);
                    // Passing a payload lets the adapter redraw just this row rather than the
                    // whole list.
                    adapter.notifyItemChanged(selectedPosition,items);
                    break;
            }
        }
    }
}
