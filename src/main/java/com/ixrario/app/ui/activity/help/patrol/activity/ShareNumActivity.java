/*
 * Shows one user's work-share page: a header with the user's avatar, name, title and four
 * counters, followed by a paged list of that user's shares. initView builds the header and puts it
 * above the list through HeaderRecyclerAdapter. refresh and loadMore call getServantHomepage with
 * user id, cursor and page size 20, and loadListener fills the header only from the first page.
 * Tapping a share opens its comment list for a result, and selectedPosition and selectedShare
 * record which row to update when that result returns. The helps and visits counters open other
 * screens only when the logged-in account's government entries grant the module.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.share.activity.ShareCommentListActivity;
import com.ixrario.app.ui.activity.share.activity.ShareHelpsActivity;
import com.ixrario.app.ui.activity.share.activity.ShareVisitsActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareHomePageAdapter;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.HomePageInfo;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.share.UserBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作分享
 */
public class ShareNumActivity extends BasePtrActivity {

    /**
     * Request code for the comment-list screen; its result updates the comments and comment count
     * of selectedShare.
     */
    private static final int REQUEST_COMMENTS = 0x04;

    private ImageView avatarView;
    private TextView nameView, unitView;
    private TextView helpsNumView, visitsNumView, sharesNumView, praisesNumView;
    /**
     * nextStart is the paging cursor and is null until a page's response sets it; userId and
     * userName come from intent extras and are forwarded when the help and visit screens are
     * opened.
     */
    private String nextStart, userId, userName;
    private ShareHomePageAdapter adapter;
    private View headerView;
    private LinearLayout helpsContainer, visitsContainer;


    /**
     * Set to true in bindUserInfo when any government entry lists the module; it gates both header
     * navigation targets.
     */
    private boolean hasVisitPermission;//是否有走访权限

    /**
     * Used as a request code in onActivityResult, where its result puts a new share at the top of
     * the list.
     */
    private static final int PAGE_SIZE_COMMENT_REQUEST = 3;
    /**
     * Index and share of the row last opened for comments; onActivityResult replaces the item at
     * this index with the updated share.
     */
    private int selectedPosition;
    private ShareBean selectedShare;

    @Override
    public void afterBind() {
        super.afterBind();
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        setupTitleBar(View.VISIBLE);
        if (!TextUtils.isEmpty(userName))
            setTitleText(userName + "的工作分享");
        else
            setTitleText("工作分享");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        // The header must be inflated first, because addHeader assigns the headerView that is
        // handed to the wrapper below.
        addHeader();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.addItemDecoration(decoration);
        rvBase.setLayoutManager(manager);
        adapter = new ShareHomePageAdapter(context);
        adapter.setOnItemActionListener(itemListener);
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        // The header becomes the first row of the recycler, above every share.
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout arg0) {
                refresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout arg0) {
                loadMore();
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    private void refresh() {
        // Clearing the cursor first makes the call fetch the first page and tells loadListener to
        // bind the header again and replace the list.
        nextStart = null;
        ServantApi.getInstance().getServantHomepage(userId, nextStart, "20", loadListener);
    }

    private void loadMore() {
        // Uses the cursor stored from the previous successful response.
        ServantApi.getInstance().getServantHomepage(userId, nextStart, "20", loadListener);
    }

    private void addHeader() {
        // Inflated without a parent; the views found here stay blank until bindUserInfo fills
        // them.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_share_homepage, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_user_avatar);
        nameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        unitView = (TextView) headerView.findViewById(R.id.tv_user_unit);
        helpsNumView = (TextView) headerView.findViewById(R.id.tv_helps_num);
        visitsNumView = (TextView) headerView.findViewById(R.id.tv_visits_num);
        sharesNumView = (TextView) headerView.findViewById(R.id.tv_shares_num);
        praisesNumView = (TextView) headerView.findViewById(R.id.tv_praises_num);
        helpsContainer = (LinearLayout) headerView.findViewById(R.id.ll_helps_num);
        visitsContainer = (LinearLayout) headerView.findViewById(R.id.ll_visits_num);
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        refresh();
    }

    /**
     * 绑定用户信息数据
     */
    private void bindUserInfo(UserBean userBean) {
        ImageLoader2.load(context, avatarView, userBean.getAvatar(), R.mipmap.ic_user_placeholder, "/wh400", null);
        // A null or empty name or title is shown as empty text.
        nameView.setText(TextUtils.isEmpty(userBean.getName()) ? "" : userBean.getName());
        unitView.setText(TextUtils.isEmpty(userBean.getTitle()) ? "" : userBean.getTitle());
        CountsBean countsBean = userBean.getCounts();
        if (countsBean != null) {
            // Appending "" turns each count into a String; passing the int alone would call the
            // setText overload that reads it as a string resource id.
            helpsNumView.setText(countsBean.getHelps() + "");
            visitsNumView.setText(countsBean.getVisits() + "");
            sharesNumView.setText(countsBean.getShares() + "");
            praisesNumView.setText(countsBean.getPraises() + "");
        }

        String auUserId = userBean.get_id();
        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        String currentUserId = loginBean.getUser().get_id();
        List<GovernmentsBean> governmentsBeanList = loginBean.getGovernments();
        // Nested scan: hasVisitPermission becomes true as soon as any app entry of any government
        // equals "6898".
        for (GovernmentsBean govBean : governmentsBeanList) {
            List<String> moduleList = govBean.getApps();
            for (String module : moduleList) {
                if (TextUtils.equals(module, "6898"))
                    hasVisitPermission = true;
            }
        }

        // Navigation clicks are attached only once user data is bound, so before the first page
        // succeeds the counters do nothing.
        helpsContainer.setOnClickListener(navClickListener);
        visitsContainer.setOnClickListener(navClickListener);
    }

    ShareHomePageAdapter.OnItemActionListener itemListener = new ShareHomePageAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(ShareHomePageAdapter.ViewHolder holder, int position, ShareBean shareBean, BaseUser replyUser) {
            // Stored so that onActivityResult knows which share and which list index to update
            // when the comment screen returns.
            selectedPosition = position;
            selectedShare = shareBean;
            Intent intent = new Intent(context, ShareCommentListActivity.class);
            // The share's comments are passed as a Serializable list, and the reply user is added
            // only when one is given.
            intent.putExtra("commentlist", (Serializable) shareBean.getComments());
            intent.putExtra("share_id", shareBean.get_id());
            if (replyUser != null)
                intent.putExtra("replay_user", replyUser);
            startActivityForResult(intent, REQUEST_COMMENTS);
        }
    };
    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_helps_num:
                    // Without permission both targets show a toast; with permission but a missing
                    // id or name, the tap does nothing.
                    if (!hasVisitPermission) {
                        UiUtils.showToast("无权访问此模块");
                    } else {
                        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", userId);
                            bundle.putString("user_name", userName);
                            ActivityStack.startPageWithBundle(bundle, context, ShareHelpsActivity.class);
                        }
                    }
                    break;
                case R.id.ll_visits_num:
                    if (!hasVisitPermission) {
                        UiUtils.showToast("无权访问此模块");
                    } else {
                        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", userId);
                            bundle.putString("user_name", userName);
                            ActivityStack.startPageWithBundle(bundle, context, ShareVisitsActivity.class);
                        }
                    }
                    break;
            }
        }
    };
    ApiCallback loadListener = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            HomePageInfo sharesBean = parseResponse(response, HomePageInfo.class);
            // A body that does not parse turns off both gestures and shows the empty view.
            if (sharesBean == null) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                List<ShareBean> shareList = sharesBean.getShares();
                if (nextStart == null) {
                    UserBean userBean = sharesBean.getUser();
                    // On the first page, no shares or no user counts as empty; returning here
                    // keeps nextStart null and the pull mode NONE.
                    if (shareList == null || CollectionUtils.isEmpty(shareList) || userBean == null) {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        return;
                    } else {
                        // The header is bound only from the first page; later pages leave it as it
                        // is.
                        bindUserInfo(userBean);
                        adapter.setItems(shareList);
                    }
                } else {
                    // When a later page has no share list, nothing is appended, rather than
                    // passing null to addAll.
                    if (shareList == null) shareList = new ArrayList<>();
                    adapter.addAll(shareList);
                }
                // The cursor is stored only after the items are placed, so the null check above
                // used the value the request was sent with.
                nextStart = sharesBean.getNext_start();
                // With no more data pull-up is turned off; otherwise both gestures work.
                if (!sharesBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }

            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null) {
                // Gestures are turned off so that the failure view's reload is the way to retry.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the pull-to-refresh indicator started by either gesture.
            if (layoutBasePtr != null) layoutBasePtr.refreshComplete();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAGE_SIZE_COMMENT_REQUEST:
                    if (data != null) {
                        // The loading view is hidden in case the empty state was showing, then the
                        // returned share goes first and the list scrolls to it.
                        loadingView.setState(UniversalLoadingView.State.GONE);
                        ShareBean share = (ShareBean) data.getSerializableExtra("share");
                        adapter.insert(0, share);
                        rvBase.scrollToPosition(0);
                    }
                    break;
                case REQUEST_COMMENTS:
                    if (data != null) {
                        // The returned comment list replaces the selected share's comments.
                        List commentList = (List) data.getSerializableExtra("result_comment_list");
                        selectedShare.setComments(commentList);
                        // result_count, 0 when absent, is added to the stored count and the sum is
                        // floored at zero: a stored 5 with result -2 gives 3, and a stored 1 with
                        // result -3 gives 0.
                        int resultCount = data.getIntExtra("result_count", 0);
                        CountsBean counts = selectedShare.getCounts();
                        if (counts == null)
                            counts = new CountsBean();
                        int count = counts.getComments();
                        int sum = resultCount + count;
                        counts.setComments(sum >= 0 ? sum : 0);
                        selectedShare.setCounts(counts);
                        List<ShareBean> lists = adapter.getItems();
                        // The share is removed and put back at the same index, then setItems gets
                        // the same list so the adapter redraws with the updated share.
                        lists.remove(selectedPosition);
                        lists.add(selectedPosition, selectedShare);
                        adapter.setItems(lists);
                    }
                    break;
            }
        }
    }
}
