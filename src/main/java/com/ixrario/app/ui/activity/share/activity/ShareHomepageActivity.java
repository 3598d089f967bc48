/*
 * Shows one user's work homepage: a header with their avatar, name, title and four counters, above
 * a paged list of their shares. The user id and name come from the launching intent, and every
 * page request reports to homePageListener. That callback uses a null nextStart to tell a first
 * page (bind the header, replace the rows) from a later one (append the rows). bindUser also
 * chooses the follow or unfollow title button and sets the hasPermission flag that
 * navClickListener checks before it opens the helps or visits page. Tapping a share's comment
 * action records which row it was, and onActivityResult writes the returned comments and count
 * change back into that row.
 */
package com.ixrario.app.ui.activity.share.activity;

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
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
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

public class ShareHomepageActivity extends BasePtrActivity {

    /**
     * Request codes that onActivityResult dispatches on; the comment screen is started with
     * REQUEST_COMMENTS.
     */
    private static final int REQUEST_EDIT_SHARE = 3;
    private static final int REQUEST_COMMENTS = 4;
    /**
     * Read from the "user_id" extra; used for the homepage request and for follow and unfollow,
     * and passed on to the helps and visits pages.
     */
    private String userId;

    private ShareHomePageAdapter adapter;

    private View headerView;

    private ImageView avatarView;
    private TextView nameView;
    private TextView unitView;

    private TextView helpsNumView, visitsNumView, sharesNumView, praisesNumView;
    private LinearLayout helpsLayout, visitsLayout;

    /**
     * Paging cursor from the last successful response; null marks the next response as a first
     * page.
     */
    private String nextStart;

    /**
     * Set in bindUser and read by navClickListener; it only ever changes from false to true.
     */
    private boolean hasPermission;

    private String userName;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        // The extras are read here so that the title can include the user's name.
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");

        setLeftVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userName)) {
            setTitleText(userName + "的工作主页");
        } else {
            setTitleText("工作主页");
        }
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes this screen through ActivityStack rather than calling finish()
                // directly.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        // The header has to be inflated first, because headerView is handed to the wrapping
        // adapter a few lines below.
        initHeaderViews();

        LinearLayoutManager manager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.addItemDecoration(itemDecoration);
        rvBase.setLayoutManager(manager);
        adapter = new ShareHomePageAdapter(context);
        adapter.setOnItemActionListener(shareActionListener);
        // The wrapper places headerView above the share rows, so the header scrolls together with
        // the list.
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);

        // Pull-down refresh restarts from the first page; pull-up continues from nextStart.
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

        // Retrying from the failed or empty state goes through initData, which shows the loading
        // state again.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
    }

    private void loadFirstPage() {
        // Clearing the cursor does two things: the request starts from the beginning, and
        // homePageListener replaces the rows instead of appending. Page size is sent as the string
        // "20".
        nextStart = null;
        ServantApi.getInstance().getServantHomepage(userId, nextStart, "20", homePageListener);
    }

    private void loadMore() {
        // Continues from the cursor stored by the last successful response.
        ServantApi.getInstance().getServantHomepage(userId, nextStart, "20", homePageListener);
    }

    private void initHeaderViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_share_homepage, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_user_avatar);
        nameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        unitView = (TextView) headerView.findViewById(R.id.tv_user_unit);
        helpsNumView = (TextView) headerView.findViewById(R.id.tv_helps_num);
        visitsNumView = (TextView) headerView.findViewById(R.id.tv_visits_num);
        sharesNumView = (TextView) headerView.findViewById(R.id.tv_shares_num);
        praisesNumView = (TextView) headerView.findViewById(R.id.tv_praises_num);
        helpsLayout = (LinearLayout) headerView.findViewById(R.id.ll_helps_num);
        visitsLayout = (LinearLayout) headerView.findViewById(R.id.ll_visits_num);
    }

    @Override
    public void initData() {
        // Full-screen loading state until homePageListener replaces it with content, empty or
        // failed.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    /**
     * One callback serves the initial load, pull-down refresh and load more; nextStart at the
     * moment the response arrives decides how it is applied.
     */
    ApiCallback homePageListener = new ApiCallback() {
        @Override
        public void onSuccess(String json) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            HomePageInfo info = parseJson(json, HomePageInfo.class);
            // An unparsable response disables pulling in both directions and shows the empty
            // state.
            if (info == null) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                List<ShareBean> shares = info.getShares();
                // Example: the first call runs with nextStart null, so the header is bound and the
                // rows replaced; if the response carries next_start "abc", the next load-more
                // sends "abc" and its rows are appended.
                if (nextStart == null) {
                    UserBean user = info.getUser();
                    // A first page with no shares or no user counts as empty: pulling is disabled
                    // and the method returns before nextStart or the pull mode are updated.
                    if (shares == null || CollectionUtils.isEmpty(shares) || user == null) {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        return;
                    }
                    bindUser(user);
                    adapter.setItems(shares);
                } else {
                    // A later page with no shares appends nothing, but the cursor and pull mode
                    // are still updated from it.
                    if (shares == null) {
                        shares = new ArrayList<>();
                    }
                    adapter.addAll(shares);
                }
                nextStart = info.getNext_start();

                // has_more false allows only pull-down refresh; true also enables pull-up load
                // more.
                if (!info.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (loadingView != null) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // refreshComplete runs here for success and failure alike, so the pull indicator
            // always stops.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    /**
     * Fills the header from the first page's user and decides the follow button and the permission
     * flag; it runs again on each refresh.
     */
    private void bindUser(UserBean bean) {
        // The avatar falls back to the user placeholder image while loading or when there is none.
        ImageLoader2.load(context, avatarView, bean.getAvatar(), R.mipmap.ic_user_placeholder, "/wh400", null);
        // A null or empty name or title is shown as an empty string.
        nameView.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        unitView.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

        // Without a counts object the four counters keep their previous text.
        CountsBean counts = bean.getCounts();
        if (counts != null) {
            helpsNumView.setText(counts.getHelps() + "");
            visitsNumView.setText(counts.getVisits() + "");
            sharesNumView.setText(counts.getShares() + "");
            praisesNumView.setText(counts.getPraises() + "");
        }

        // Compares the shown user with the logged-in user; on one's own homepage no follow button
        // is set.
        String beanId = bean.get_id();
        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        if (!beanId.equals(loginBean.getUser().get_id())) {
            if (bean.isFollowed()) {
                showUnfollowButton();
            } else {
                showFollowButton();
            }
        }

        // Access to the helps and visits pages is granted by the app id "6898"
        for (GovernmentsBean gov : loginBean.getGovernments()) {
            // One matching app id in any government's app list is enough to grant access.
            for (String app : gov.getApps()) {
                if (TextUtils.equals(app, "6898")) {
                    hasPermission = true;
                }
            }
        }

        // Both counters share one listener, which tells them apart by view id.
        this.helpsLayout.setOnClickListener(navClickListener);
        visitsLayout.setOnClickListener(navClickListener);

    }

    /**
     * Replaces the right title button; after a successful unfollow it swaps itself for the follow
     * button.
     */
    public void showUnfollowButton() {
        setRightButton("取消关注", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no user id, no request is sent and only an error toast is shown.
                if (!TextUtils.isEmpty(userId)) {
                    MineApi.getInstance().unfollowUser(userId, new ApiCallback() {
                        @Override
                        public void onSuccess(String json) {
                            showFollowButton();
                        }
                    });
                } else {
                    UiUtils.showToast("取消关注失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Mirror of showUnfollowButton: after a successful follow it shows a toast and switches to the
     * unfollow button.
     */
    public void showFollowButton() {
        setRightButton("关注", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(userId)) {
                    MineApi.getInstance().followUser(userId, new ApiCallback() {
                        @Override
                        public void onSuccess(String json) {
                            UiUtils.showToast("成功关注");
                            showUnfollowButton();
                        }
                    });
                } else {
                    UiUtils.showToast("关注失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Opens the comment list for a tapped share and remembers its row so that onActivityResult can
     * update it.
     */
    ShareHomePageAdapter.OnItemActionListener shareActionListener = new ShareHomePageAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(ShareHomePageAdapter.ViewHolder holder, int position, ShareBean bean, BaseUser user) {
            // These two fields are the only link between this tap and the later result.
            clickedPosition = position;
            clickedShare = bean;
            Intent intent = new Intent(ShareHomepageActivity.this.context, ShareCommentListActivity.class);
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

    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_helps_num:
                    // Both counters go through the same permission check and need both id and
                    // name; if either is empty the tap does nothing.
                    if (!hasPermission) {
                        UiUtils.showToast("无权访问此模块");
                        return;
                    }
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", userId);
                        bundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(bundle, context, ShareHelpsActivity.class);
                    }
                    break;
                case R.id.ll_visits_num:
                    if (!hasPermission) {
                        UiUtils.showToast("无权访问此模块");
                        return;
                    }
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userName)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", userId);
                        bundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(bundle, context, ShareVisitsActivity.class);
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COMMENTS:
                    if (intent != null) {
                        // The comment screen returns the share's comments and the change in its
                        // comment count.
                        List comments = (List) intent.getSerializableExtra("result_comment_list");
                        clickedShare.setComments(comments);
                        int count = intent.getIntExtra("result_count", 0);
                        CountsBean counts = clickedShare.getCounts();
                        // A share without counts gets a fresh CountsBean so the change can still
                        // be recorded.
                        if (counts == null) {
                            counts = new CountsBean();
                        }
                        // Example: 5 comments with a change of -7 gives -2, which is stored as 0;
                        // 5 with +2 gives 7.
                        int value = counts.getComments() + count;
                        counts.setComments(value >= 0 ? value : 0);
                        clickedShare.setCounts(counts);

                        List<ShareBean> list = adapter.getItems();
                        // Removing and re-adding at the same index replaces the row in place;
                        // setItems then rebinds the list.
                        list.remove(clickedPosition);
                        list.add(clickedPosition, clickedShare);
                        adapter.setItems(list);
                    }
                    break;
                case REQUEST_EDIT_SHARE:
                    if (intent != null) {
                        // Hides the loading or empty view, since the list may have had no rows
                        // before this share arrived.
                        loadingView.setState(UniversalLoadingView.State.GONE);
                        ShareBean bean = (ShareBean) intent.getSerializableExtra("share");
                        // A new share goes to the top of the list, and the list scrolls there so
                        // it is visible.
                        adapter.insert(0, bean);
                        rvBase.scrollToPosition(0);
                    }
                    break;
            }
        }
    }
}
