/*
 * Lists news articles for one government id in a pull-to-refresh RecyclerView with a search bar
 * header, paging with a cursor. loadData wires up the adapter, header, pull handler, reload
 * listener and item clicks. initListeners and a pull-down both go through loadArticles, whose
 * response lands in dataCallback. The callback replaces or appends items depending on the cursor,
 * stores the next cursor and sets the pull mode from the has-more flag. Opening an article records
 * its position, so onActivityResult can write the returned view count back into that row.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.TownNewsSearchActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.VillageNewsDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.VillageArticleAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticleBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticlesInfo;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class TownNewsFragment extends BasePtrFragment {

    /**
     * Argument key for the government id; the search page receives the id under the same key.
     */
    public static String govIdKey = "govId";
    /**
     * Paging cursor: when it is null the next response replaces the list, otherwise the response
     * is appended. It is updated from each non-empty response.
     */
    private String nextStart;
    private VillageArticleAdapter articleAdapter;
    private static final int REQUEST_CODE_DETAILS = 16;
    private String governmentId;
    private View searchHeaderView;
    /**
     * Position of the last opened article, used as the list index when the detail page returns.
     */
    private int clickedPosition;

    public static TownNewsFragment newInstance(String governmentId) {
        TownNewsFragment fragment = new TownNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(govIdKey, governmentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        Bundle bundle = getArguments();
        governmentId=bundle.getString(govIdKey);
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void loadData() {

        articleAdapter = new VillageArticleAdapter(context);
        setLinearLayoutManager();
        // Pulling is disabled until a successful response picks REFRESH or BOTH.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
        searchHeaderView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rl_search = (RelativeLayout) searchHeaderView.findViewById(R.id.rl_searchBar);

        UiUtils.setMarginToViewHeight(searchHeaderView, loadingView);
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(articleAdapter);
        headerRecyclerAdapter.addHeaderView(searchHeaderView);
        // The header-wrapped adapter goes on the RecyclerView, while clicks and item updates go
        // through articleAdapter.
        recyclerView.setAdapter(headerRecyclerAdapter);
        rl_search.setOnClickListener(searchClickListener);
        // Pull-down reloads from the first page; pull-up is routed to onPullRefresh.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                onPullRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadArticles();
            }
        });
        /**reload加载*/
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });
        articleAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageArticleBean>() {
            @Override
            public void onItemClick(View view, int position, VillageArticleBean bean) {
                // Saved before the detail page starts, so its result can be matched to this row.
                clickedPosition=position;
                Bundle bundle = new Bundle();
                bundle.putString("art_id", bean.get_id());
                bundle.putInt("views", bean.getViews());
                Intent intent = new Intent(context, VillageNewsDetailsActivity.class);
                intent.putExtras(bundle);
                // Request code 16 lets onActivityResult pick out the result of this page.
                startActivityForResult(intent, REQUEST_CODE_DETAILS);

            }
        });
    }

    /**
     * 点击监听
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString(govIdKey, governmentId);
            // The government id is passed under govIdKey, the same key newInstance uses.
            ActivityStack.startPageWithBundle(bundle, context, TownNewsSearchActivity.class);

        }
    };

    @Override
    public void initListeners() {

        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadArticles();
    }

    private void loadArticles() {
        // Resetting the cursor sends a first-page request and makes dataCallback replace the list
        // instead of appending to it.
        nextStart = null;
        RegionApi.getInstance().getColumnNewsPage(dataCallback, "111", governmentId, nextStart, 20);
    }

    /**
     * 网络请求回调
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull indicator once the request completes; guarded for null in case the
            // layout is gone by then.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String json) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageArticlesInfo info = parseJson(json, VillageArticlesInfo.class);
            // No response or no articles shows the empty state and disables pulling.
            if (info == null || CollectionUtils.isEmpty(info.getArticles())) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {

                List<VillageArticleBean> villageArticles = info.getArticles();
                if (!villageArticles.isEmpty()) {
                    // Example: after loadArticles the cursor is null, so the returned articles
                    // replace the list; with a stored cursor they are appended.
                    if (nextStart == null) {
                        articleAdapter.setItems(villageArticles);
                    } else {
                        articleAdapter.addAll(villageArticles);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // The cursor is stored only after the items are placed, so the null check above
                // refers to the request that produced this response.
                nextStart = info.getNext_start();
                // Without more pages only pull-down remains; with more pages, pull-up is enabled
                // too.
                if (!info.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Checked for null because the response may arrive after the views are gone.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void onPullRefresh() {

    }

    /**
     * 接收从调起的页面返回的整型数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_DETAILS:
                    /** 点击量增加*/
                    int views = data.getIntExtra("views", 0);
                    List<VillageArticleBean> items = articleAdapter.getItems();
                    // clickedPosition indexes articleAdapter's own item list, so it must be the
                    // position within that list, not within the header-wrapped one. Example:
                    // tapping the third article records 2, and a returned count of 11 is written
                    // to items.get(2) before that row is redrawn.
                    items.get(clickedPosition).setViews(views);
                    articleAdapter.notifyItemChanged(clickedPosition, items);
                    break;
                default:
                    break;

            }
        }

    }
}
