/*
 * Shows the user's followed accounts in a pull-to-refresh list, 20 per page, and lets each one be
 * unfollowed after a confirmation dialog. initData and the reload button show the loading state
 * and fetch the first page; pull-down refetches the first page and pull-up fetches the next one.
 * Both loaders send their results to the shared followedCallback. That callback uses lastId to
 * tell a first page, which replaces the rows, from a later page, which is appended. Each unfollow
 * request removes its row only after the server reports success.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareEditAttentionAdapter;
import com.ixrario.app.ui.model.share.FollowedBean;
import com.ixrario.app.ui.model.share.MineFollowedInfo;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class ShareEditAttentionActivity extends BasePtrActivity{
    private ShareEditAttentionAdapter adapter;
    /**
     * Paging cursor taken from the server's next_start. While it is null, the next successful
     * response counts as the first page and replaces the adapter's rows instead of being appended.
     */
    private String lastId;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        setLeftIcon(View.VISIBLE);
        setTitle("编辑我的关注");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen through the shared ActivityStack instead of calling finish()
                // directly.
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(itemDecoration);
        rvBase.setLayoutManager(layoutManager);

        adapter = new ShareEditAttentionAdapter(context);
        rvBase.setAdapter(adapter);

        // first callback loads the next page, second one reloads from the start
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
                initData();
            }
        });

        adapter.setCancelListener(new ShareEditAttentionAdapter.OnCancelListener() {
            @Override
            public void onCancel(final ShareEditAttentionAdapter.ViewHolder holder, final int position, final FollowedBean followed){
                // The connection is checked before the dialog opens, so when offline only a toast
                // appears and no request is sent.
                if (!NetUtils.isNetworkConnected()) {
                    ToastUtils.showToast(getResources().getString(R.string.network_not_connected));
                } else {
                    ConfirmDialog.showTwoButtons(context, "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                            //取消关注
                            if(!TextUtils.isEmpty(followed.get_id())){
                                MineApi.getInstance().unfollowUser(followed.get_id(), new ApiCallback() {
                                    @Override
                                    public void onSuccess(String jsonBody) {
                                        // The row is removed only in onSuccess, so a failed
                                        // unfollow leaves the list unchanged; position is the
                                        // index captured when the cancel button was tapped.
                                        UiUtils.showToast("取消关注成功");
                                        adapter.removeAt(position);
                                    }
                                });
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The full loading state is set only on first entry and on reload; pull-to-refresh keeps
        // the current rows visible until followedCallback sets the state to GONE.
        loadingView.setState(UniversalLoadingView.State.LOADING);

        loadFirstPage();
    }

    private void loadFirstPage(){
        // Clearing the cursor first makes followedCallback treat the response as a first page and
        // replace the rows.
        lastId = null;
        MineApi.getInstance().listFollowed(lastId, "20", followedCallback);
    }

    private void loadNextPage(){
        // Reuses whatever lastId the previous successful page left, so pages follow one another in
        // order.
        MineApi.getInstance().listFollowed(lastId, "20", followedCallback);
    }

    /**
     * Shared by both loaders. onFinish stops the pull indicator whichever way the request ended,
     * and layoutBasePtr is null-checked in case the view is already gone.
     */
    ApiCallback followedCallback = new ApiCallback(){
        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String jsonBody) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MineFollowedInfo info = parseJson(jsonBody, MineFollowedInfo.class);
            if(info != null){
                final List<FollowedBean> followedList = info.getFollowed();
                if(!CollectionUtils.isEmpty(followedList)){
                    // Example: the first response has 20 items and next_start "k1". lastId is
                    // null, so setItems shows the 20 rows, then lastId becomes "k1" and the next
                    // pull-up appends the following page.
                    if(lastId == null){
                        adapter.setItems(followedList);
                        adapter.notifyDataSetChanged();
                        if (followedList==null && CollectionUtils.isEmpty(followedList)) {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    }else{
                        adapter.addAll(followedList);
                    }
                    lastId = info.getNext_start();
                }else if(lastId == null){
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }else{
                // A body that parseJson cannot turn into MineFollowedInfo is shown as an empty
                // list.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null){
                // The failed state offers the reload button wired in initView, which runs initData
                // again.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };
}
