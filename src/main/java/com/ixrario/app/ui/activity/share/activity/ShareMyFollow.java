/*
 * Shows a list of shares from ShareApi.getSpecialShares with pull-down refresh, pull-up loading
 * and a comment screen per share. Every response passes through requestListener, where a null
 * nextStart means the rows are replaced and a non-null one means they are appended. A share's
 * comment click remembers its row and opens ShareCommentListActivity. onActivityResult then writes
 * the returned comments and the clamped comment count back into that row.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareExperiencesAdapter;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.share.ShareListBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.Serializable;
import java.util.List;

public class ShareMyFollow extends BasePtrActivity {

    /**
     * Request code for the comment screen; onActivityResult acts only on this one.
     */
    private static final int REQUEST_COMMENTS = 4;
    private ShareExperiencesAdapter adapter;
    private HeaderRecyclerAdapter wrapperAdapter;
    /**
     * Cursor from the last non-empty response; null means the next non-empty response replaces the
     * rows.
     */
    private String nextStart;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        setLeftVisibility(View.VISIBLE);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setTitleText("我的关注");
    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL, 10);
        rvBase.addItemDecoration(itemDecoration);
        rvBase.setLayoutManager(manager);
        ((SimpleItemAnimator) rvBase.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ShareExperiencesAdapter(context);
        adapter.setCommentListener(shareActionListener);
        wrapperAdapter = new HeaderRecyclerAdapter(adapter);
        rvBase.setAdapter(wrapperAdapter);

        // Both pull directions start enabled; each non-empty response narrows this to refresh only
        // when has_more is false.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout layout) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {
                loadFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    private void loadFirstPage() {
        // Resetting the cursor makes the next non-empty response replace the rows instead of
        // appending to them.
        nextStart = null;
        ShareApi.getInstance().getSpecialShares(requestListener);
    }

    private void loadMore() {
        // The request takes no cursor; the callback uses whether nextStart is set to decide
        // between appending and replacing.
        ShareApi.getInstance().getSpecialShares(requestListener);
    }

    @Override
    public void initData() {
        super.initData();
        // Full-screen loading state until requestListener shows content, the empty state or the
        // failure state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    ApiCallback requestListener = new ApiCallback() {
        @Override
        public void onFinish() {
            // Stops the pull indicator after every request, whether it succeeded or failed.
            layoutBasePtr.refreshComplete();
        }

        @Override
        public void onSuccess(String json) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            ShareListBean bean = parseJson(json, ShareListBean.class);
            // A null or empty share list shows the empty state on the first page and keeps the list
            // on a later one; it leaves nextStart and the pull mode as they were.
            if (bean == null || bean.getShares() == null || bean.getShares().isEmpty()) {
                if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                if (nextStart == null) {
                    adapter.setItems(bean.getShares());
                    // A refreshed first page starts at the top of the list.
                    rvBase.scrollToPosition(0);
                } else {
                    adapter.addAll(bean.getShares());
                }
                // Example: with nextStart null, a response with next_start "abc" replaces the rows
                // and stores "abc", so the next non-empty response is appended.
                nextStart = bean.getNext_start();

                if (bean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (layoutBasePtr != null) {
                // Ends the pull indicator and shows the failure state; the reload listener then
                // runs initData again.
                layoutBasePtr.refreshComplete();
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * Opens the comment list for the tapped share and remembers its row for onActivityResult.
     */
    ShareExperiencesAdapter.OnCommentClickListener shareActionListener = new ShareExperiencesAdapter.OnCommentClickListener() {
        @Override
        public void onCommentClick(ShareExperiencesAdapter.ViewHolder holder, int position, ShareBean bean, BaseUser user) {
            clickedPosition = position;
            clickedShare = bean;
            Intent intent = new Intent(ShareMyFollow.this.context, ShareCommentListActivity.class);
            // The comment list is passed as a Serializable extra, so it must be serializable to be
            // put into the intent.
            intent.putExtra("commentlist", (Serializable) bean.getComments());
            intent.putExtra("share_id", bean.get_id());
            // A reply target is added only when the adapter supplies a user.
            if (user != null) {
                intent.putExtra("replay_user", user);
            }
            startActivityForResult(intent, REQUEST_COMMENTS);
        }
    };

    /**
     * Position and share of the row whose comment screen was opened last.
     */
    private int clickedPosition;
    private ShareBean clickedShare;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The comment screen hands back the share's last comments and the change in its count, as
        // ShareHomepageActivity reads them.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_COMMENTS && intent != null) {
            clickedShare.setComments((List) intent.getSerializableExtra("result_comment_list"));
            CountsBean counts = clickedShare.getCounts() != null ? clickedShare.getCounts() : new CountsBean();
            // The new count is clamped at zero; for example, 3 comments with a change of -5 are
            // stored as 0.
            counts.setComments(Math.max(counts.getComments() + intent.getIntExtra("result_count", 0), 0));
            clickedShare.setCounts(counts);
            List<ShareBean> list = adapter.getItems();
            // Replaces the row in place at the remembered position; setItems then rebinds the
            // list.
            list.set(clickedPosition, clickedShare);
            adapter.setItems(list);
        }
    }
}
