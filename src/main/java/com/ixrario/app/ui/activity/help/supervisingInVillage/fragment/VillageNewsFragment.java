/*
 * Lists a village's news articles in pages of 20 with pull-down refresh and pull-up paging, under
 * a search-bar header that opens the village news search. nextStart is the paging cursor shared by
 * the two load methods and apiCallback. loadFirstPage clears it so the response replaces the list,
 * and loadNextPage sends the last cursor so the response is appended. Each successful page stores
 * the server's next_start. Tapping an article opens its detail screen for a result, and the view
 * count it returns is written back into the tapped row.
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
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SearchVillageNewsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.VillageNewsDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.VillageArticleAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticleBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticlesInfo;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageNewsFragment extends BasePtrFragment {

    public static String KEY_VILLAGE_ID = "villageId";
    /**
     * Links the detail launch in the item click listener to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_DETAIL = 16;

    private VillageArticleAdapter adapter;
    private String villageId;

    /**
     * Null means the next response is treated as a first page; otherwise it is the cursor sent for
     * the next page.
     */
    private String nextStart;
    private Map<String, String> queryParams = new HashMap<>();

    /**
     * Index the click listener reported for the last tapped article; onActivityResult uses it to
     * index adapter.getItems().
     */
    private int clickedPosition;
    private View headerView;
    ApiCallback apiCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Ends the pull indicator for either pull direction once the request is done;
            // null-checked like the other views.
            if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
        }

        @Override
        public void onSuccess(String response) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageArticlesInfo info = parseJson(response, VillageArticlesInfo.class);
            // An empty or unparseable next page keeps the rows shown and leaves pull-to-refresh
            // available. An empty first page turns off both pull directions and shows the empty
            // state.
            if (info == null || CollectionUtils.isEmpty(info.getArticles())) {
                if (nextStart != null) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                    return;
                }
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);//展示空数据提示
                return;
            }

            List<VillageArticleBean> articles = info.getArticles();
            if (!articles.isEmpty()) {
                // Example: a refresh clears nextStart, so its 20 rows replace the list; a later
                // pull-up sends the stored cursor, nextStart is non-null, and those rows are
                // appended.
                if (nextStart == null) {
                    //第一次加载及刷新，设置一页数据
                    adapter.setItems(articles);
                } else {
                    adapter.addAll(articles);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);//展示空数据提示
            }
            // If next_start comes back null, the next pull-up sends null and its rows replace the
            // list as a first page would.
            nextStart = info.getNext_start();

            // With no more pages, only pull-down refresh stays on. BOTH also enables pull-up,
            // which reaches loadNextPage through onLoadMoreBegin.
            if (!info.isHas_more()) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);//展示加载失败
            }
        }
    };

    public static VillageNewsFragment newInstance(String vllageId) {
        VillageNewsFragment fragment = new VillageNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VILLAGE_ID, vllageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is used unchecked, so the fragment must come from newInstance.
        villageId = bundle.getString(KEY_VILLAGE_ID);
    }

    @Override
    public void initView() {
        //隐藏标题栏
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        adapter = new VillageArticleAdapter(context);

        setLinearLayoutManager();
        // Pulling stays off until the first response sets a mode, so no refresh or load-more can
        // start before the initial load.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);

        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rlSearchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);

        UiUtils.setMarginToViewHeight(headerView, loadingView);

        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        rlSearchBar.setOnClickListener(searchClickListener);

        // PtrDefaultHandler2 supplies the load-more callback, which fires once apiCallback has
        // switched the mode to BOTH.
        ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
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
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageArticleBean>() {
            @Override
            public void onItemClick(View view, int i, VillageArticleBean data) {
                // Saved before the detail screen is launched, so its result can be matched to the
                // tapped row.
                clickedPosition = i;

                Bundle args = new Bundle();
                // The detail screen receives the article id and its current view count under these
                // keys.
                args.putString("art_id", data.get_id());
                args.putInt("views", data.getViews());
                Intent intent = new Intent(context, VillageNewsDetailsActivity.class);
                intent.putExtras(args);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
    }

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        // Also the reload action of loadingView; it always restarts from the first page.
        loadFirstPage();
    }

    /**
     * 下拉加载第一页
     */
    private void loadFirstPage() {
        // Clearing the cursor both requests the first page and makes apiCallback replace the list
        // rather than append to it.
        nextStart = null;

        RegionApi.getInstance().getVillageNews(villageId, nextStart, 20, apiCallback);
    }

    /**
     * 上提加载下一页
     */
    private void loadNextPage() {

        RegionApi.getInstance().getVillageNews(villageId, nextStart, 20, apiCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:

                    // A missing views extra sets the count to 0.
                    int viewsNumber = data.getIntExtra("views", 0);
                    List<VillageArticleBean> data1 = adapter.getItems();
                    data1.get(clickedPosition).setViews(viewsNumber);
                    // Updates that one row in place, with the list as payload, instead of
                    // redrawing the whole list.
                    adapter.notifyItemChanged(clickedPosition, data1);
                    break;
            }
        }
    }

    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Passes this village's id to the search screen under village_id.
            bundle.putString("village_id", villageId);
            ActivityStack.startPageWithBundle(bundle, context, SearchVillageNewsActivity.class);
        }
    };
}
