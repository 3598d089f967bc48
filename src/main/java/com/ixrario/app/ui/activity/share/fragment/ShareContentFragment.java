/*
 * Paged list of a user's shares from ShareApi.searchShares, plus a round trip to a comment screen
 * whose result is written back into the list. setUserId triggers initListeners and refreshData,
 * and pull gestures and reload are gated by a network check. One callback replaces the items while
 * nextStart is null and appends otherwise, and it allows pull-up only while the server reports
 * more. A comment tap records the share and its position, opens ShareCommentListActivity for a
 * result, and onActivityResult patches that share's comments and count in place.
 */
package com.ixrario.app.ui.activity.share.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.share.activity.ShareCommentListActivity;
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

public class ShareContentFragment extends BaseNotitlePtrFragment {
    private String userId;
    /**
     * Paging cursor: null marks the next response as a first page. It is set from next_start after
     * each non-empty page.
     */
    private String nextStart;
    private ShareExperiencesAdapter adapter;

    public static ShareContentFragment newInstance() {
        return new ShareContentFragment();
    }

    /**
     * Sets the user id and reloads the list.
     *
     * @param userId the user id
     */
    public void setUserId(String userId) {
        // Empty ids are ignored. initListeners touches loadingView, so call this only once the
        // views exist.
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
        adapter = new ShareExperiencesAdapter(context);
        baseRv.setAdapter(adapter);

        // Comment taps go to actionListener, which stores clickedShare and clickedPosition for
        // onActivityResult to use.
        adapter.setCommentListener(actionListener);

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
    }

    private void refreshData() {
        // Clearing the cursor first makes the callback replace the list. The page size is 20.
        nextStart = null;
        if (!TextUtils.isEmpty(userId))
            ShareApi.getInstance().searchShares(userId, nextStart, 20, callback);
    }

    private void loadMoreData() {
        if (!TextUtils.isEmpty(userId))
            ShareApi.getInstance().searchShares(userId, nextStart, 20, callback);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // No LOADING state is set here; the loading view keeps its current state until the
        // callback updates it.
        if (!TextUtils.isEmpty(userId)) {
            refreshData();
        } else {
            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
        }
    }

    ApiCallback callback = new ApiCallback() {
        @Override
        public void onFinish() {
            basePtrLayout.refreshComplete();
        }

        @Override
        public void onSuccess(String result) {
            ShareListBean shareBeans = parseJson(result, ShareListBean.class);
            if (shareBeans != null) {
                List<ShareBean> items = shareBeans.getShares();
                // Any empty page switches to the empty state, a later page included, while the
                // adapter keeps its items.
                if (CollectionUtils.isEmpty(items)) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    return;
                }
                loadingView.setState(UniversalLoadingView.State.GONE);
                if (nextStart == null) {
                    adapter.setItems(items);
                } else {
                    adapter.addAll(items);
                }
                nextStart = shareBeans.getNext_start();
                // has_more decides whether pull-up is offered: BOTH allows refresh and load-more,
                // REFRESH allows refresh only, so no load-more request follows the last page.
                if (shareBeans.isHas_more()) {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // When the layout is null, the failed state is not shown either.
            if (basePtrLayout != null) {
                basePtrLayout.refreshComplete();
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * Request code that onActivityResult matches to recognise the comment screen's result.
     */
    private static final int REQUEST_COMMENT = 4;

    private ShareBean clickedShare;
    private int clickedPosition;
    ShareExperiencesAdapter.OnCommentClickListener actionListener = new ShareExperiencesAdapter.OnCommentClickListener() {
        @Override
        public void onCommentClick(ShareExperiencesAdapter.ViewHolder holder, int position, ShareBean share, BaseUser user) {
            // The share object and its adapter position are kept so the result can be written back
            // into the same row.
            clickedPosition = position;
            clickedShare = share;
            Intent intent = new Intent(context, ShareCommentListActivity.class);
            intent.putExtra("commentlist", (Serializable) share.getComments());
            intent.putExtra("share_id", share.get_id());
            if (user != null) {
                // This extra is added only when a user comes with the tap.
                intent.putExtra("replay_user", user);
            }
            startActivityForResult(intent, REQUEST_COMMENT);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. A result needs an earlier comment tap in this
        // fragment instance, because clickedShare is dereferenced.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENT:
                    if (data != null) {
                        List comments = (List) data.getSerializableExtra("result_comment_list");
                        clickedShare.setComments(comments);
                        // result_count is a change that is added to the stored count: 5 comments
                        // with a result of -2 give 3, while 1 with -3 gives -2, which is clamped
                        // to 0. A share with no counts starts from a new CountsBean.
                        int count = data.getIntExtra("result_count", 0);
                        CountsBean counts = clickedShare.getCounts();
                        if (counts == null) {
                            counts = new CountsBean();
                        }
                        int realCount = counts.getComments() + count;
                        counts.setComments(realCount >= 0 ? realCount : 0);
                        clickedShare.setCounts(counts);

                        List<ShareBean> adapterItems = adapter.getItems();
                        // Removing and re-adding at clickedPosition puts the updated share back in
                        // its row. This relies on the list not having been refreshed or reordered
                        // since the tap.
                        adapterItems.remove(clickedPosition);
                        adapterItems.add(clickedPosition, clickedShare);
                        adapter.setItems(adapterItems);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
