/*
 * Shows the comments the current user has made, loaded from ShareApi in pages of 20. A cursor
 * field, nextStart, tells the shared callback whether a response is the first page, which replaces
 * the list, or a later page, which is appended. The server's has_more flag turns pull-to-load-more
 * on or off. Both pull-to-refresh and the reload button restart from the first page, and tapping a
 * comment opens WorkShareActivity for its share.
 */
package com.ixrario.app.ui.activity.share.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.share.activity.WorkShareActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareWorkCommentFromMeAdapter;
import com.ixrario.app.ui.model.share.CommentFromMeBean;
import com.ixrario.app.ui.model.share.CommentFromMeInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 由我评论
 */

public class ShareWorkCommentFromMeFragment extends BaseNotitlePtrFragment {

    private ShareWorkCommentFromMeAdapter adapter;
    /**
     * Paging cursor from the last response. Null means the next response is treated as the first
     * page.
     */
    private String nextStart;
    /**
     * This one callback serves first-page loads and load-more alike; it tells them apart by
     * nextStart.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onSuccess(String jsonStr) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            CommentFromMeInfo basePageInfo = parse(jsonStr, CommentFromMeInfo.class);
            if (basePageInfo != null) {
                List<CommentFromMeBean> list = basePageInfo.getComments();
                if (!CollectionUtils.isEmpty(list)) {
                    // Null cursor: the response replaces the list. For example, a refresh after
                    // two pages resets the cursor, so 20 fresh items replace the 40 shown.
                    // Otherwise the new items are appended.
                    if (nextStart == null) {
                        adapter.setItems(list);
                    } else {
                        adapter.addAll(list);
                    }
                } else if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // The cursor is stored after the items are applied, so the check above still sees
                // the cursor the request was sent with.
                nextStart = basePageInfo.getNext_start();
                // When the server reports no more items, the list switches to refresh-only, so the
                // user can no longer pull up for an empty page.
                if (basePageInfo.isHas_more()) {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // A response that fails to parse shows the empty state.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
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
            // Runs after success or failure and stops the refresh or load-more indicator.
            basePtrLayout.refreshComplete();
        }
    };

    @Override
    public void loadData() {
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShareWorkCommentFromMeAdapter(context);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        baseRv.addItemDecoration(decoration);
        baseRv.setAdapter(adapter);
        // The list starts with both refresh and load-more enabled, before the first response sets
        // the mode.
        basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        basePtrLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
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
                // Reload shows the loading state and then fetches the first page again.
                initListeners();
            }
        });
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<CommentFromMeBean>() {
            @Override
            public void onItemClick(View view, int position, CommentFromMeBean commentFromMeBean) {
                Bundle b = new Bundle();
                b.putString("share_id", commentFromMeBean.getShare_id());
                ActivityStack.startPageWithBundle(b, context, WorkShareActivity.class);
            }
        });

    }

    @Override
    public void initListeners() {
        this.loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor first makes the callback replace the list rather than append to it.
        nextStart = null;
        ShareApi.getInstance().getCommentsByMe(nextStart, 20, requestCallback);
    }

    private void loadNextPage() {
        // Sends the cursor saved from the previous response, so the server returns the page after
        // it.
        ShareApi.getInstance().getCommentsByMe(nextStart, 20, requestCallback);
    }

    public static ShareWorkCommentFromMeFragment newInstance() {
        return new ShareWorkCommentFromMeFragment();
    }
}
