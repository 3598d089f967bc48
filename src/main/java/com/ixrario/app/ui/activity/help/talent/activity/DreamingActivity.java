/*
 * Lists the articles of one news column, the expert action-plan column, in pages of 20, with
 * pull-down refresh and pull-up paging. initView sets up the list and its handlers, and initData
 * checks the network before asking for page one. All loads report to the shared dataCallback,
 * which replaces or appends articles, saves the next cursor and sets the pull mode from has_more.
 * A row tap stores clickedPosition and opens the article details for a result. onActivityResult
 * then copies the returned view count into that row.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.talent.adapter.TalentAdapter;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class DreamingActivity extends BasePtrActivity {

    private String nextStart;

    /**
     * The listed articles; dataCallback fills it and onActivityResult changes one item in place.
     */
    private TalentAdapter adapter;

    /**
     * Checked in onActivityResult so that only returns from the details page update a row.
     */
    private static final int REQUEST_CODE_DETAIL = 1;			//跳转详情界面
    /**
     * Adapter position of the last tapped row, used by onActivityResult; it is set even for rows
     * without an id that open nothing.
     */
    private int clickedPosition;//记录点击的位置

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleStyle(View.VISIBLE);
        setTitleText("圆梦小康专家行动计划");

        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes this screen through ActivityStack.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context,DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(divider);

        rvBase.setLayoutManager(layoutManager);
        adapter = new TalentAdapter(context);
        rvBase.setAdapter(adapter);
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });
        // Reload calls initData, which checks the network again before fetching page one.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean data) {
                clickedPosition = position;
                String artId = data.get_id();
                // Rows with an empty id are not opened, but clickedPosition has already changed.
                if (!TextUtils.isEmpty(artId)) {
                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                    intent.putExtra("art_id", artId);
                    // Sends the row's current view count along with its id.
                    intent.putExtra("views", data.getViews());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // Offline, nothing is requested and the failed state, which offers reload, is shown
        // straight away.
        if (!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        } else {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        if (!NetUtils.isNetworkConnected()) {
            // Without a request, dataCallback and its onFinish never run, so the pull indicator is
            // stopped here first.
            layoutBasePtr.refreshComplete();
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        } else {
            // The null cursor both requests the column from its start and makes dataCallback
            // replace the list.
            nextStart = null;
            RegionApi.getInstance().getColumnNewsPage(dataCallback, AppConfigConstants.TALENT_DREAMINGACTIVITY,
                    "",nextStart,20);
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        if (!NetUtils.isNetworkConnected()) {
            layoutBasePtr.refreshComplete();
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        } else {
            // Sends the cursor saved from the last page's next_start.
            RegionApi.getInstance().getColumnNewsPage(dataCallback, AppConfigConstants.TALENT_DREAMINGACTIVITY,
                    "",nextStart,20);
        }
    }

    /**
     * Example: the first page returns articles, next_start X and has_more true. The list is
     * replaced, nextStart is set to X and mode BOTH allows pull-up. Pulling up sends X and appends
     * the result. When has_more comes back false, the mode falls to REFRESH, leaving only
     * pull-down.
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean baseBean = parseObject(result, InformationBaseBean.class);
            if (baseBean != null) {
                List<ArticleBean> articles = baseBean.getArticles();
                if (baseBean!=null&&baseBean.getArticles() != null&&!CollectionUtils.isEmpty(articles)) {
                    // Reads nextStart before it is replaced below, so this choice matches the
                    // request that produced the page.
                    if (nextStart == null) {
                        adapter.setItems(articles);
                    } else {
                        adapter.addAll(articles);
                    }
                    // Saved from every non-empty page so that the next loadNextPage picks up after
                    // it.
                    nextStart = baseBean.getNext_start();
                    if (baseBean.isHas_more()) {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                } else if (nextStart != null) {
                    // An empty load-more page keeps the loaded articles and only stops pulling up.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    // An empty first page turns pulling off entirely and shows the empty state.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            if (loadingView != null) {
                // A failure disables both pulls, so the failed state's reload, which reruns
                // initData, is the retry path.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                // Ends the pull animation after a sent request completes; the offline branches end
                // it themselves.
                layoutBasePtr.refreshComplete();
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes when the details page was cancelled or returned no Intent.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                    // Taken from the extra named view, defaulting to 0; e.g. returning view 15
                    // after tapping position 2 sets that article's count to 15.
                    int views = data.getIntExtra("view", 0);
                    List<ArticleBean> items = adapter.getItems();
                    items.get(clickedPosition).setViews(views);
                    // The payload makes the adapter rebind only the clicked row.
                    adapter.notifyItemChanged(clickedPosition, items);
                    break;
            }
        }
    }
}
