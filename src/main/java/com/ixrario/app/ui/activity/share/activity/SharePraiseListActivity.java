/*
 * Shows the people who praised one share as a paged, pull-to-refresh list. initData reads the
 * share id from the "share_id" extra, shows the loading state and requests the first page.
 * Pull-down reloads from the start, and pull-up requests the page after the stored cursor. Both
 * requests use a page size of 20 and the same requestCallback. That callback tells a first page
 * from a later one by whether nextStart is still null, then replaces or appends the adapter items,
 * and enables pull-up only while the server reports more pages.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.share.adapter.SharePraiseListAdapter;
import com.ixrario.app.ui.model.share.PraiseListBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

/**
 * 分享-点赞列表页
 *
 */

public class SharePraiseListActivity extends BasePtrActivity {
    private SharePraiseListAdapter adapter;

    private String shareId;
    /**
     * Paging cursor taken from the last response. While it is null, the next result is treated as
     * a first page and replaces the list instead of being appended.
     */
    private String nextStart;


    @Override
    public void initToolbar() {
        setLeftVisibility(View.VISIBLE);
        setNavTitle("点赞列表");

        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // 初始化列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(itemDecoration);

        rvBase.setLayoutManager(layoutManager);

        adapter = new SharePraiseListAdapter(context);
        rvBase.setAdapter(adapter);

        // Pull-up becomes available once onSuccess switches the layout to BOTH mode from has_more,
        // so loadNextPage runs after a page has supplied a cursor.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) { // 上拉加载更多
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) { // 下拉刷新
                loadFirstPage();
            }
        });

        // After a failed load, the reload button reruns initData, which reads the share id again
        // and shows the loading state before requesting the first page.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        shareId = intent.getStringExtra("share_id");

        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }


    private void loadFirstPage() {
        // Clearing the cursor does two things: it asks the server for the start of the list, and
        // it makes onSuccess replace the items rather than append them.
        nextStart = null;

        ShareApi.getInstance().getSharePraises(shareId, nextStart, 20, requestCallback);
    }

    private void loadNextPage() {
        ShareApi.getInstance().getSharePraises(shareId, nextStart, 20, requestCallback);
    }


    ApiCallback requestCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Ends the pull indicator of a refresh or load more once the request finishes.
            layoutBasePtr.refreshComplete();
        }

        @Override
        public void onSuccess(String data) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            PraiseListBean listBean = parseData(data, PraiseListBean.class);

            // An empty or unparsable first page shows the empty state; an empty further page keeps
            // the list. Either way the cursor is kept.
            if(listBean != null && listBean.getPraises() != null && !listBean.getPraises().isEmpty()) {
                if(nextStart == null) {
                    adapter.setItems(listBean.getPraises());
                } else {
                    adapter.addAll(listBean.getPraises());
                }

                // While more pages exist, BOTH mode enables pull-up. On the last page only
                // pull-down refresh stays possible.
                if(listBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }

                // Stored after the replace-or-append choice above, since that choice reads the
                // previous value.
                nextStart = listBean.getNext_start();
            } else if (nextStart == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            // The failed state is set only when the loading view exists.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };
}
