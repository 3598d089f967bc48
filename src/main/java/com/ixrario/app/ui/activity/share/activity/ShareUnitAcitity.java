/*
 * Shows a paged, pull-to-refresh list of work shares for one unit, whose id and name arrive as
 * intent extras read in initTitle. Pull-down refresh and the loading view's reload both reach
 * loadFirstPage, which clears the nextStart cursor, while pull-up calls loadNextPage with the
 * stored cursor. Both request pages of 20 into shareListCallback, which replaces the list when
 * nextStart is null and appends otherwise, then stores the new cursor. Tapping a comment opens
 * ShareCommentListActivity for a result, and onActivityResult writes the returned comments and
 * count change back into the remembered share and its row.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.core.manager.ActivityStack;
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

public class ShareUnitAcitity extends BasePtrActivity {
    private String unitId;
    private String unitName;
    /**
     * Paging cursor taken from the last response. While it is null the next response counts as a
     * first page and replaces the list, so it must be cleared before a refresh request.
     */
    private String nextStart;
    private ShareExperiencesAdapter adapter;
    /**
     * Request code that onActivityResult matches to the comment screen's result.
     */
    private static final int REQUEST_CODE_COMMENT = 4;//评论

    /**
     * Set in onCommentClick just before the comment screen starts, and read when its result
     * returns to find which row to rewrite.
     */
    private int selectedPosition;
    private ShareBean selectedShare;

    @Override
    public void initTitle() {
        super.initTitle();
        // An empty unitId makes both page loaders skip the request.
        unitId = (String) getIntent().getSerializableExtra("unit_id");
        unitName = (String) getIntent().getSerializableExtra("unit_name");
        initBackButton(View.VISIBLE);
        setBackListener(View.VISIBLE, new
                View.OnClickListener()
                {// 返回按钮
                    @Override
                    public void onClick(View v)
                    {
                        ActivityStack.getInstance()
                                .finish2((Activity) context);
                    }
                });

        // With no unit name the navigation title keeps its default.
        if (!TextUtils.isEmpty(unitName)) {
            setNavTitle(unitName+"的工作分享");
        }
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBase.addItemDecoration(new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL));
        rvBase.setLayoutManager(manager);
        adapter = new ShareExperiencesAdapter(context);
        rvBase.setAdapter(adapter);
        adapter.setCommentListener(commentClickListener);

        // The handler can serve both refresh and load-more; whether pulling up is allowed is
        // switched by setMode in shareListCallback.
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
        // Reload goes back through initData, so the loading state is shown again and the first
        // page is fetched from the start.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    private void loadFirstPage() {
        // Clearing the cursor here makes shareListCallback replace the items instead of appending.
        nextStart = null;
        if (!TextUtils.isEmpty(unitId))
            ShareApi.getInstance().getShares(nextStart, 20, unitId, shareListCallback);
    }

    private void loadNextPage() {
        // Sends the cursor stored from the previous response, without resetting it.
        if (!TextUtils.isEmpty(unitId))
            ShareApi.getInstance().getShares(nextStart, 20, unitId, shareListCallback);
    }

    @Override
    public void initData() {
        super.initData();
        // The loading state stays until shareListCallback sets GONE or the failure state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COMMENT:
                    if (data != null) {
                        // The returned list replaces the share's comments as a whole.
                        List comments = (List) data.getSerializableExtra("result_comment_list");
                        selectedShare.setComments(comments);

                        // result_count is a change added to the stored comment count, clamped at
                        // zero: count 3 with change +2 gives 5, count 3 with change -5 gives 0. A
                        // missing extra defaults to 0 and leaves the count as it was.
                        int count = data.getIntExtra("result_count", 0);
                        CountsBean countsBean = selectedShare.getCounts();
                        // A share without counts gets a fresh CountsBean, so the change is added
                        // to that bean's starting value.
                        if (countsBean == null) countsBean = new CountsBean();
                        countsBean.setComments(countsBean.getComments() + count >= 0 ? countsBean.getComments() + count : 0);
                        selectedShare.setCounts(countsBean);
                        List<ShareBean> list = adapter.getItems();
                        // Removing and re-inserting at the same index replaces the row. Handing
                        // the list back through setItems makes the adapter show the change.
                        list.remove(selectedPosition);
                        list.add(selectedPosition, selectedShare);
                        adapter.setItems(list);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    ApiCallback shareListCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Ends the refresh or load-more animation once the request is over.
            layoutBasePtr.refreshComplete();
        }

        @Override
        public void onSuccess(String jsonObj) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            ShareListBean shareListBean = parseJson(jsonObj, ShareListBean.class);
            if (shareListBean != null) {
                List<ShareBean> list = shareListBean.getShares();
                // Must run before nextStart is overwritten below, because the old value tells
                // whether this response answers a first-page request.
                if (nextStart == null) { // 清空数据
                    adapter.setItems(list);
                } else { // 只增加数据
                    adapter.addAll(list);
                }

                nextStart = shareListBean.getNext_start();
                // has_more picks BOTH, which allows pull-up loading, or REFRESH, which allows
                // pull-down only.
                if (shareListBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else if (adapter.getItems() == null|| adapter.getItems().size() == 0) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // The failure state is set only while the pull-to-refresh layout is still bound.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    ShareExperiencesAdapter.OnCommentClickListener commentClickListener = new ShareExperiencesAdapter.OnCommentClickListener() {

        @Override
        public void onCommentClick(ShareExperiencesAdapter.ViewHolder holder, int position,
                                   ShareBean shareBean, BaseUser replayUser) {
            selectedPosition = position;
            selectedShare = shareBean;
            // The comment screen gets the share's current comments, its id and, when a reply
            // target was tapped, that user.
            Intent intent = new Intent(context,ShareCommentListActivity.class);
            intent.putExtra("commentlist", (Serializable) shareBean.getComments());
            intent.putExtra("share_id", shareBean.get_id());
            if(replayUser!=null){
                intent.putExtra("replay_user",replayUser);
            }
            startActivityForResult(intent,REQUEST_CODE_COMMENT);
        }
    };

}
