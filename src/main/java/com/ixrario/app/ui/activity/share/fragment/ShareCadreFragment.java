/*
 * Paged list of the people that ShareApi.searchServants returns for one user id. setUserId stores
 * the id and restarts loading through initListeners, which calls refreshData; pull-to-refresh,
 * pull-up and the loading view's reload all check the network first. One callback handles every
 * page: while nextStart is null the response replaces the adapter's items, otherwise it holds the
 * server's next_start cursor and the response is appended. Tapping a row opens that person's
 * homepage.
 */
package com.ixrario.app.ui.activity.share.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.share.activity.ShareHomepageActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareCadreAdapter;
import com.ixrario.app.ui.model.share.ServantsBean;
import com.ixrario.app.ui.model.share.ShareServants;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class ShareCadreFragment extends BaseNotitlePtrFragment {
    private ShareCadreAdapter adapter;
    private String userId;
    /**
     * Paging cursor: null means the next response is treated as a first page. It is set only from
     * a successful, non-empty response.
     */
    private String nextStart;

    public static ShareCadreFragment newInstance() {
        return new ShareCadreFragment();
    }


    /**
     * Sets the user id and reloads the list.
     *
     * @param userId the user id
     */
    public void setUserId(String userId) {
        // An empty id is ignored and keeps any earlier id and list. initListeners uses
        // loadingView, so this needs the fragment's views to exist.
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
            initListeners();
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);

        baseRv.setLayoutManager(new LinearLayoutManager(context));
        baseRv.addItemDecoration(itemDecoration);
        adapter = new ShareCadreAdapter(context);
        baseRv.setAdapter(adapter);

        // Both callbacks check the network first. Without a connection they call refreshComplete() on the layout
        // and show a toast instead of requesting. onLoadMoreBegin loads more and onRefreshBegin refreshes.
        basePtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                if (!NetUtils.isNetworkConnected()) {
                    if (basePtrLayout != null)
                        basePtrLayout.refreshComplete();
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                    return;
                }
                loadMoreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!NetUtils.isNetworkConnected()) {
                    if (basePtrLayout != null)
                        basePtrLayout.refreshComplete();
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                    return;
                }
                refreshData();
            }
        });

        // Retrying from the error or empty state starts again from the first page through
        // initListeners.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                if (!NetUtils.isNetworkConnected()) {
                    if (basePtrLayout != null)
                        basePtrLayout.refreshComplete();
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                    return;
                }
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ServantsBean>() {
            @Override
            public void onItemClick(View view, int position, ServantsBean servantsBean) {
                Bundle bundle = new Bundle();
                // The same "user_id" and "user_name" keys that ShareWorkCommentToMeAdapter passes
                // to this activity.
                bundle.putSerializable("user_id", servantsBean.get_id());
                bundle.putSerializable("user_name", servantsBean.getName());
                ActivityStack.startPageWithBundle(bundle, context, ShareHomepageActivity.class);
            }
        });
    }

    private void refreshData() {
        // Clearing the cursor before the request is what makes the callback replace the list
        // instead of appending to it. The page size is 20.
        nextStart = null;
        if (!TextUtils.isEmpty(userId))
            ShareApi.getInstance().searchServants(userId, nextStart, 20, servantsCallback);
    }

    /**
     * Sends the cursor from the last non-empty page; before any such page it is still null, so the
     * response is handled as a first page.
     */
    private void loadMoreData() {
        if (!TextUtils.isEmpty(userId))
            ShareApi.getInstance().searchServants(userId, nextStart, 20, servantsCallback);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // LOADING is shown first and replaced by the callback, or replaced at once by
        // LOADING_EMPTY when no id is set.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        if (!TextUtils.isEmpty(userId)) {
            refreshData();
        } else {
            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
        }
    }

    /**
     * An unparsable result or an empty first page only switches to the empty state and leaves the
     * adapter's items untouched.
     */
    ApiCallback servantsCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            // The pull indicator is stopped before parsing, so it also ends on the early-return
            // paths below.
            if (basePtrLayout != null) basePtrLayout.refreshComplete();
            ShareServants servants = parseJson(result, ShareServants.class);
            if (servants != null) {
                List<ServantsBean> items = servants.getServants();
                if (CollectionUtils.isEmpty(items)) {
                    // An empty later page leaves the list as it is.
                    if (nextStart == null) loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    return;
                }
                loadingView.setState(UniversalLoadingView.State.GONE);
                if (nextStart == null) {
                    adapter.setItems(items);
                } else {
                    adapter.addAll(items);
                }
                // Example: a first page with 20 people and next_start N replaces the items and
                // sets nextStart to N; the next pull-up requests from N and appends its people.
                nextStart = servants.getNext_start();
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (basePtrLayout != null) basePtrLayout.refreshComplete();
            // A failure leaves nextStart and the shown items unchanged, so the next pull-up asks
            // for the same page again.
            if (loadingView != null) loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }
    };

}
