/*
 * Shows the comments that concern the current user, loaded from ShareApi in pages of 20. The
 * nextStart cursor lets one callback tell a first page, which replaces the list, from a later
 * page, which is appended. The server's has_more flag decides whether pulling up can load more.
 * Pull-to-refresh and the reload button both start over from the first page, and tapping an item
 * opens WorkShareActivity for its share id.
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
import com.ixrario.app.ui.activity.share.adapter.ShareWorkCommentToMeAdapter;
import com.ixrario.app.ui.model.share.CommentToMeBean;
import com.ixrario.app.ui.model.share.CommentToMeInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 与我相关的评论
 */

public class ShareWorkCommentToMeFragment extends BaseNotitlePtrFragment {

    private ShareWorkCommentToMeAdapter adapter;
    /**
     * Null means the next response counts as the first page; otherwise it holds the server's
     * cursor for the following page.
     */
    private String nextStart;
    /**
     * Shared by loadFirstPage and loadNextPage; the value of nextStart at response time decides
     * whether items are replaced or appended.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onSuccess(String jsonStr) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            CommentToMeInfo basePageInfo = parse(jsonStr, CommentToMeInfo.class);
            if (basePageInfo != null) {
                List<CommentToMeBean> list = basePageInfo.getComments();
                if (!CollectionUtils.isEmpty(list)) {
                    // First page: setItems replaces the list, so a refresh after 60 items shows
                    // just the 20 new ones. Later pages are added to the end.
                    if (nextStart == null) {
                        adapter.setItems(list);
                    } else {
                        adapter.addAll(list);
                    }
                } else if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // The cursor is updated only after the replace-or-append decision above, which
                // depends on its old value.
                nextStart = basePageInfo.getNext_start();
                // With has_more false, only pull-to-refresh stays enabled, so no further page is
                // requested.
                if (basePageInfo.isHas_more()) {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // An unparseable response shows the empty state.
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
            // Runs after both success and failure, so the pull indicator always stops.
            basePtrLayout.refreshComplete();
        }
    };

    @Override
    public void loadData() {
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ShareWorkCommentToMeAdapter(context);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        baseRv.addItemDecoration(decoration);
        baseRv.setAdapter(adapter);
        // Both directions are enabled until the first response reports has_more.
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
                // Reload shows the loading state and then fetches the first page.
                initListeners();
            }
        });
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<CommentToMeBean>() {
            @Override
            public void onItemClick(View view, int position, CommentToMeBean commentToMeBean) {
                Bundle b = new Bundle();
                b.putString("share_id", commentToMeBean.getShare_id());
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
        // The cursor is reset before the request so the callback replaces the list.
        nextStart = null;
        ShareApi.getInstance().getCommentsToMe(nextStart, 20, requestCallback);
    }

    private void loadNextPage() {
        // Continues from the cursor saved by the last successful response.
        ShareApi.getInstance().getCommentsToMe(nextStart, 20, requestCallback);
    }

    public static ShareWorkCommentToMeFragment newInstance() {
        return new ShareWorkCommentToMeFragment();
    }
}
