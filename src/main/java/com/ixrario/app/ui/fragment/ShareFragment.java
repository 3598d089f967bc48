/*
 * Shows a pull-to-refresh list of work shares with locally saved drafts placed above cached or
 * fetched items, and lets the user switch among all, special-attention, own and per-unit feeds
 * from a popup opened by the title. loadShares rebuilds the list from the draft database and the
 * stored first-page response, then requests page one for whichever mode flag is set. loadMore
 * requests later pages with the nextStart cursor. One shared callback, shareCallback, handles
 * every list request: a null cursor means a first page that is cached and merged with drafts, and
 * any other cursor means the items are appended. Results from the release and comment screens come
 * back through onActivityResult, which either reloads everything or patches the one share that was
 * tapped.
 */
package com.ixrario.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.JsonUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseTitleBarFragment;
import com.ixrario.app.ui.activity.information.widget.CusPtrClassicFrameLayout;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.share.activity.ShareCommentListActivity;
import com.ixrario.app.ui.activity.share.activity.ShareEditAttentionActivity;
import com.ixrario.app.ui.activity.share.activity.ShareReleaseActivity;
import com.ixrario.app.ui.activity.share.activity.ShareSerachActivity;
import com.ixrario.app.ui.activity.share.activity.ShareWorkCommentActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareExperiencesAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.greendao.dao.WorkShareListDao;
import com.ixrario.app.ui.model.greendao.entity.WorkShareList;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.share.ShareListBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.ixrario.app.widget.pupowindow.PopuWinSideslipForTownList;
import com.ixrario.app.widget.pupowindow.SharePopupWindow;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;


public class ShareFragment extends BaseTitleBarFragment {
    /**
     * 点击发布activity返回码
     */
    private static final int REQUEST_RELEASE = 0X03;
    /**
     * 点击评论后返回码
     */
    private static final int REQUEST_COMMENT = 0X04;

    /**
     * Set in initContentView, so getInstance returns null until some instance has built its
     * content view and afterwards returns the most recent one.
     */
    private static ShareFragment current;

    /**
     * Each popup choice that switches feeds sets all four flags together, so exactly one is true
     * at any time. loadShares and loadMore test them in the same order, starting with allMode,
     * which is the starting mode.
     */
    private boolean especiallyMode = false;
    private boolean mineMode = false;
    private boolean governmentMode = false;
    private boolean allMode = true;
    /**
     * 标题栏右侧侧边栏pop
     */
    private SharePopupWindow sidePopup;
    private PopuWinSideslipForTownList townPopup;
    /**
     * 本地草稿对应的分享对象
     */
    List<ShareBean> workShares;

    @Bind(R.id.base_rv)
    EmptyRecyclerView recyclerView;
    @Bind(R.id.base_ptr_layout)
    CusPtrClassicFrameLayout ptrFrameLayout;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    private com.ixrario.app.widget.pupowindow.ScreenPopupWindow filterPopup;
    private com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter headerAdapter;
    private ShareExperiencesAdapter shareAdapter;
    /**
     * Paging cursor taken from the last response. Null tells shareCallback that the next reply is
     * a first page, so every mode switch and loadShares clear it before requesting.
     */
    private String nextStart;
    /**
     * 当前选择的单位id
     */
    private String selectedGovId;
    private View headerView;
    /**
     * Together with clickedShare, this remembers which item opened the comment list, so
     * onActivityResult can write the updated comments and count back at the same index.
     */
    private int clickedPosition;
    private ShareBean clickedShare;


    /**
     * Set only when the host is MainActivity. The bell handler checks it for null, and
     * initContentView uses it to set the unread badge.
     */
    MainActivity mainActivity;

    public static ShareFragment getInstance() {
        return current;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_ptr_view, container, false);
    }

    @Override
    protected void initContentView(View contentView, Bundle savedInstanceState) {
        // Registered here so getInstance works once the view exists rather than from construction.
        current = this;
        //标题筛选按钮
        setTitleCheckBox(getResources().getString(R.string.main_tab_name_share), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox) v).setChecked(true);
                showSidePopup(v);
            }
        });
        //我要发布按钮
        setSecondRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareReleaseActivity.class);
                startActivityForResult(intent, REQUEST_RELEASE);
            }
        });
        //铃声按钮
        setBellsButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainActivity != null) {
                    // Opening the comment inbox clears the title dot, the main tab badge and the
                    // stored unread count together, so the three stay in step.
                    setTabVisible(View.GONE);
                    mainActivity.setShareBadge(View.GONE);
                    PrefsHelper.saveInt(mainActivity.unreadCountKey, 0);
                    ActivityStack.startPageFromLeft(context, ShareWorkCommentActivity.class);
                }
            }
        });
        // The starting badge state follows the stored unread count. Any positive count shows both
        // the title dot and the tab badge, and zero or a missing value hides both.
        if (PrefsHelper.getInt(mainActivity.unreadCountKey, 0) > 0) {
            setTabVisible(View.VISIBLE);
            mainActivity.setShareBadge(View.VISIBLE);
        } else {
            setTabVisible(View.GONE);
            mainActivity.setShareBadge(View.GONE);
        }


    }

    /**
     * 右侧侧边栏popwindow
     */
    private void showSidePopup(View v) {
        // The popup and its click handler are built once and reused. Later calls only focus, show
        // and update the existing window.
        if (sidePopup == null) {
            sidePopup = new SharePopupWindow(((FragmentActivity) context), getActivity(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Offline, every option is blocked, including editing attention and
                            // filtering: the popup closes and a toast appears with no mode change.
                            if (!NetUtils.isNetworkConnected()) {
                                sidePopup.dismiss();
                                UiUtils.showToast(getResources().getString(R.string.network_not_connected));
                                return;
                            }
                            switch (v.getId()) {
                                case R.id.tv_all_work_share: {
                                    //全部工作分享
                                    setTitleCheckBox("工作分享", 0, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((CheckBox) v).setChecked(true);
                                            showSidePopup(v);
                                        }
                                    });
                                    // The cursor is cleared before the request so the reply
                                    // replaces the list instead of being appended. The empty unit
                                    // id is the only difference from the per-unit request made
                                    // after filtering.
                                    nextStart = null;
                                    ShareApi.getInstance().getShares(nextStart, 20, "", shareCallback);
                                    mineMode = false;
                                    especiallyMode = false;
                                    governmentMode = false;
                                    allMode = true;
                                    sidePopup.dismiss();
                                    break;
                                }
                                case R.id.tv_especially_share: {
                                    //特殊关注
                                    nextStart = null;
                                    // The special-attention request takes no cursor or page size,
                                    // and loadMore repeats this same call, so pulling up reloads
                                    // the same set rather than a later page.
                                    ShareApi.getInstance().getSpecialShares(shareCallback);
                                    setTitleCheckBox("特别关注", 0, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((CheckBox) v).setChecked(true);
                                            showSidePopup(v);
                                        }
                                    });
                                    especiallyMode = true;
                                    mineMode = false;
                                    allMode = false;
                                    governmentMode = false;
                                    sidePopup.dismiss();
                                    break;
                                }
                                case R.id.tv_mine_share: {
                                    //我的分享
                                    nextStart = null;
                                    // The own-shares feed pages through MineApi with the same
                                    // cursor and the same page size of 20 as the other feeds.
                                    MineApi.getInstance().listShares(nextStart, 20, shareCallback);
                                    setTitleCheckBox("我的分享", 0, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((CheckBox) v).setChecked(true);
                                            showSidePopup(v);
                                        }
                                    });
                                    mineMode = true;
                                    especiallyMode = false;
                                    allMode = false;
                                    governmentMode = false;
                                    sidePopup.dismiss();
                                    break;
                                }
                                // Only opens the attention editor. The mode, title and current
                                // list are left unchanged.
                                case R.id.tv_edit_my_attention: {
                                    //编辑关注
                                    ActivityStack.startPageFromLeft(context, ShareEditAttentionActivity.class);
                                    sidePopup.dismiss();
                                }
                                break;
                                case R.id.tv_screen: {
                                    //筛选
                                    sidePopup.dismiss();
                                    if (!NetUtils.isNetworkConnected()) {
                                        ToastUtils.show(getResources().getString(R.string.network_not_connected));
                                        return;
                                    }
                                    //获取单位列表
                                    RegionApi.getInstance().getGovernments(new ApiCallback() {
                                        @Override
                                        public void onSuccess(String responseBody) {
                                            GovernmentsInfo governmentsInfo = parseJson(responseBody, GovernmentsInfo.class);
                                            // A reply that does not parse is treated like an empty
                                            // unit list.
                                            List<GovsBean> data = governmentsInfo == null ? null : governmentsInfo.getGovs();
                                            List<ActionSheetBean> datas = new ArrayList<>();

                                            // With no units only a toast appears, and the current
                                            // mode and list stay as they were.
                                            if (CollectionUtils.isEmpty(data)) {
                                                UiUtils.showToast("暂时没有单位信息");
                                                return;
                                            } else {
                                                for (GovsBean bean : data) {
                                                    ActionSheetBean singleBean = new ActionSheetBean();
                                                    singleBean.setName(bean.getName());
                                                    singleBean.set_id(bean.get_id());
                                                    datas.add(singleBean);
                                                }
                                            }

                                            ActionSheetDialog.showSheet(context, getResources().getString(R.string.governments), datas, new ActionSheetDialog.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(View view, int pos, Object bean) {
                                                    mineMode = false;
                                                    especiallyMode = false;
                                                    allMode = false;
                                                    governmentMode = true;

                                                    ActionSheetBean bean2 = (ActionSheetBean) bean;
                                                    selectedGovId = bean2.get_id();
                                                    // A picked item with an empty id returns here with
                                                    // government mode already set. loadMore and
                                                    // loadShares then send no request until another mode
                                                    // is chosen.
                                                    if (TextUtils.isEmpty(selectedGovId))
                                                        return;
                                                    setTitleCheckBox("" + bean2.getName(), 0, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            ((CheckBox) v).setChecked(true);
                                                            showSidePopup(v);
                                                        }
                                                    });
                                                    // nextStart is reset here, so this loads a first page.
                                                    nextStart = null;
                                                    ShareApi.getInstance().getShares(nextStart, 20, selectedGovId, shareCallback);
                                                    ActionSheetDialog.hideSheet();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure(int code, String message) {
                                        }
                                    });
                                }
                                break;
                            }
                        }
                    });
            // Dismisses the popup once its content view loses focus.
            sidePopup.getContentView().setOnFocusChangeListener(
                    new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b == false) {
                                sidePopup.dismiss();
                            }
                        }
                    });
        }
        // update follows showAt so the focusable setting applies to the window that is now on
        // screen.
        sidePopup.setFocusable(true);
        sidePopup.showAt(v);
        sidePopup.update();
    }


    @SuppressLint("NewApi")
    @Override
    public void loadData() {
        // The header must exist first because it is added to the HeaderRecyclerAdapter right after
        // that adapter is created.
        initHeaderView();

        // 初始化RecyclerView
        LinearLayoutManager lm = new LinearLayoutManager(context);
        DividerItemDecoration2 itemLine =
                new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 10);
        recyclerView.addItemDecoration(itemLine);
        recyclerView.setLayoutManager(lm);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        shareAdapter = new ShareExperiencesAdapter(context);

        shareAdapter.setCommentListener(commentListener);

        // The share adapter holds the items, and the header adapter wraps it so the search bar is
        // shown as the first row above them.
        headerAdapter = new HeaderRecyclerAdapter(shareAdapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);

        // Both directions are enabled at first. loadShares narrows this to refresh only until a
        // response reports more pages.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        // onLoadMoreBegin loads the next page, and onRefreshBegin reloads drafts, cache and the first page.
        ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A pull-down while offline ends the spinner at once and keeps the current list
                // untouched.
                if (!NetUtils.isNetworkConnected()) {
                    if (ptrFrameLayout != null)
                        ptrFrameLayout.refreshComplete();
                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                    return;
                }
                loadShares();
            }
        });

        // Reload runs loadShares through initListeners even when offline, where it shows only
        // drafts and the cache.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                NetUtils.checkNetworkOrToast(context);
                initListeners();
            }
        });
    }


    /**
     * 初始化headerview
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout searchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);
        // Tapping the search bar opens the share search page.
        searchBar.setOnClickListener(searchClickListener);
    }

    /**
     * 点击搜索栏
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityStack.startPageFromLeft(context, ShareSerachActivity.class);
        }
    };


    @Override
    public void initListeners() {
        // Starts the combined load of drafts, cache and network data.
        loadShares();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Offline, the load-more spinner is released right away so the footer does not stay stuck,
        // and the cursor is kept for a later try.
        if (!NetUtils.isNetworkConnected()) {
            if (ptrFrameLayout != null)
                ptrFrameLayout.refreshComplete();
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            return;
        }
        // Checked in the same order as loadShares, passing the current cursor. Government mode
        // without a selected id sends nothing.
        if (allMode) {
            ShareApi.getInstance().getShares(nextStart, 20, "", shareCallback);
        } else if (especiallyMode) {
            ShareApi.getInstance().getSpecialShares(shareCallback);
        } else if (mineMode) {
            MineApi.getInstance().listShares(nextStart, 20, shareCallback);
        } else if (this.governmentMode && !TextUtils.isEmpty(selectedGovId)) {
            ShareApi.getInstance().getShares(nextStart, 20, selectedGovId, shareCallback);
        }
    }


    // 被分享和草稿
    List<ShareBean> shares = new ArrayList<>();

    /**
     * 获取缓存、草稿、网络数据
     */
    public void loadShares() {
        // Emptied first so drafts and cached items are never added on top of a previous load.
        shares.clear();
        BaseUser user = UserStore.getInstance().getLoginInfo().getUser();
        // Drafts are limited to the logged-in user's phone and sorted by send time, newest first.
        List<WorkShareList> list = HxycApp.getInstance().getDaoSession().getWorkShareListDao().queryBuilder()
                .where(WorkShareListDao.Properties.LoginAccount.eq(user.getPhone()))
                .orderDesc(WorkShareListDao.Properties.SendTime).list();
        //草稿
        workShares = new ArrayList<>();
        for (WorkShareList draft : list) {
            // Each draft's stored JSON becomes a ShareBean whose id is replaced by the local
            // record id and whose status comes from the draft row.
            ShareBean bean = JsonUtils.fromJson(draft.getData(), ShareBean.class);
            bean.set_id(draft.getRecordId() + "");
            bean.setStatus(draft.getStatus());
            workShares.add(bean);
        }

        //缓存
        String cache = CacheStore.getInstance().getShareListCache();
        if (!TextUtils.isEmpty(cache)) {
            if (ptrFrameLayout != null)
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            //草稿
            shares.addAll(0, workShares);
            //缓存
            ShareListBean bean = JsonUtils.fromJson(cache, ShareListBean.class);
            if (bean != null && bean.getShares() != null && !bean.getShares().isEmpty()) {
                shares.addAll(bean.getShares());
            }
            // When nothing local exists, setItems is skipped, so the adapter keeps showing its
            // previous items until the network reply arrives.
            if (shares.size() > 0) {
                shareAdapter.setItems(shares);
                if (recyclerView != null)
                    recyclerView.scrollToPosition(0);
            }
        } else {
            if (ptrFrameLayout != null)
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            //草稿
            shares.addAll(workShares);
            if (shares.size() > 0) {
                shareAdapter.setItems(shares);
                recyclerView.scrollToPosition(0);
            }
        }

        // Offline, no request is sent. The list stays as drafts plus cache, and the empty state
        // appears only when both are empty. For example, two drafts and no cache give two rows and
        // no empty view.
        if (!NetUtils.isNetworkConnected()) {
            if (ptrFrameLayout != null)
                ptrFrameLayout.refreshComplete();
            //无数据且无网则显示空布局
            if (shares.size() == 0 && loadingView != null)
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
        } else {
            //网络
            if (shares.size() == 0){
                if (loadingView != null)
                    loadingView.setState(UniversalLoadingView.State.LOADING);
            }else {
                if (loadingView != null)
                    loadingView.setState(UniversalLoadingView.State.GONE);
            }
            // Page one is requested for the active mode, and the reply rebuilds the list through
            // shareCallback.
            nextStart = null;
            if (allMode) {
                ShareApi.getInstance().getShares(nextStart, 20, "", shareCallback);
            } else if (especiallyMode) {
                ShareApi.getInstance().getSpecialShares(shareCallback);
            } else if (mineMode) {
                MineApi.getInstance().listShares(nextStart, 20, shareCallback);
            } else if (this.governmentMode && !TextUtils.isEmpty(selectedGovId)) {
                ShareApi.getInstance().getShares(nextStart, 20, selectedGovId, shareCallback);
            }
        }
    }

    /**
     * 分享网络回调
     */
    ApiCallback shareCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull-down or pull-up spinner when the request finishes.
            ptrFrameLayout.refreshComplete();
        }

        @Override
        public void onSuccess(String responseBodyString) {
            // The loading view is hidden first. A first page with no drafts and no data sets the
            // empty state again just below.
            loadingView.setState(UniversalLoadingView.State.GONE);
            // A body that does not parse goes to the else branch, which shows the empty state only
            // when the adapter has no items.
            ShareListBean list = parseJson(responseBodyString, ShareListBean.class);
            if (list != null) {
                List<ShareBean> data = list.getShares();

                if (nextStart == null) {//首页数据：缓存并与草稿合并
                    // Only first pages are cached, so the next loadShares can show page one of the
                    // last loaded mode before its own request returns.
                    CacheStore.getInstance().saveShareListCache(responseBodyString);
                    // The list is rebuilt from workShares, so the drafts read in loadShares stay
                    // above the fetched shares on every first page.
                    shares.clear();
                    shares.addAll(workShares);
                    if (data != null)
                        shares.addAll(data);
                    if (shares.size() == 0) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    } else {
                        shareAdapter.setItems(shares);
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    // Later pages are appended to the adapter, after the drafts and the earlier
                    // pages.
                    if (data != null)
                        shareAdapter.addAll(data);
                }
                // Stores the cursor for the next loadMore, and has_more decides whether pull-up
                // stays enabled. For example, a reply with has_more false switches to refresh
                // only, so no further loadMore runs until a later reply turns it back on.
                nextStart = list.getNext_start();
                if (list.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                if (shareAdapter.getItems() == null || shareAdapter.getItems().size() == 0) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int code, String errorMessage) {
            // A failure ends the spinner and shows the failed state even when items are already
            // listed.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * 评论、回复监听
     */
    ShareExperiencesAdapter.OnCommentClickListener commentListener = new ShareExperiencesAdapter.OnCommentClickListener() {
        @Override
        public void onCommentClick(final ShareExperiencesAdapter.ViewHolder holder, int position, final ShareBean bean, BaseUser replyUser) {
            // The comment screen receives the share's current comments and id, plus the user being
            // replied to when there is one.
            clickedPosition = position;
            clickedShare = bean;
            Intent intent = new Intent(context, ShareCommentListActivity.class);
            intent.putExtra("commentlist", (Serializable) bean.getComments());
            intent.putExtra("share_id", bean.get_id());
            if (replyUser != null)
                intent.putExtra("replay_user", replyUser);
            startActivityForResult(intent, REQUEST_COMMENT);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_RELEASE: {
                    if (data != null) {
                        // The whole list is rebuilt by loadShares, so drafts are re-read and
                        // paging starts again from the first page.
                        loadShares();
                    }
                }
                break;
                case REQUEST_COMMENT: {
                    if (data != null) {
                        // The returned comment list replaces the share's comments outright instead
                        // of being merged with them.
                        List comments = (List) data.getSerializableExtra("result_comment_list");

                        clickedShare.setComments(comments);

                        // result_count is added to the stored comment count, and the sum is
                        // clamped at zero. For example, a stored 3 with result_count 2 gives 5,
                        // and a stored 3 with -5 gives -2, which is saved as 0.
                        int counts = data.getIntExtra("result_count", 0);
                        CountsBean bean = clickedShare.getCounts();
                        if (bean == null)
                            bean = new CountsBean();
                        int value = counts + bean.getComments();
                        bean.setComments(value >= 0 ? value : 0);

                        clickedShare.setCounts(bean);

                        // The updated bean is put back at the remembered index, and the full list
                        // is handed to the adapter again so the row redraws.
                        List<ShareBean> beans = shareAdapter.getItems();
                        beans.remove(clickedPosition);
                        beans.add(clickedPosition, clickedShare);
                        shareAdapter.setItems(beans);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows or hides the title bar's yellow dot, which this fragment uses as the unread comment
     * indicator.
     */
    public void setTabVisible(int visibility) {
        this.setYellowDotVisibility(visibility);
    }
}
