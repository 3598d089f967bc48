/*
 * Shows the villages of one town as a list under a search-bar header, loaded in a single request
 * keyed by townId and refreshed by pulling down. setTownId must be called before loadVillages runs
 * for the town filter to apply; until then the request sends an empty town_id. initListeners shows
 * the spinner and loads, and the loading view's retry runs initListeners again. Tapping a village
 * opens its details screen with its id and name.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.fragment;

import android.app.Activity;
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
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SearchVillageActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillageDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.SupervisingInVillageAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageInfo;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function :村前声音列表
 */
public class VillageNewsListFragment extends BasePtrFragment {

    public static String KEY_VILLAGE_ID = "villageId";
    private static final int REQUEST_CODE_DETAIL = 16;

    private SupervisingInVillageAdapter adapter;
    private String nextStart;
    /**
     * Sent as town_id on every load; if setTownId was never called, this empty default is sent as
     * is.
     */
    private String townId = "";
    private int clickedPosition;
    private View headerView;


    /**
     * 获取该乡镇下的村庄请求回调
     */
    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageInfo info = parseJson(response, VillageInfo.class);

            // When nothing could be parsed or there are no villages, pulling is turned off
            // entirely and the empty state is shown.
            if (info == null || CollectionUtils.isEmpty(info.getVillages())) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);//展示空数据提示
                return;
            }
            // Any non-empty result leaves only pull-down refresh on.
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            List<VillageBean> articles = info.getVillages();

            // loadVillages clears nextStart before each request and nothing in this class sets it,
            // so each response replaces the list.
            if (nextStart == null) {
                //第一次加载及刷新，设置一页数据
                adapter.setItems(articles);
                if (articles == null || articles.isEmpty()) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);//展示空数据提示
                }
            } else {
                adapter.addAll(articles);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);//展示加载失败
            }
        }

        @Override
        public void onFinish() {
            // Keeps the base behaviour, then ends the pull indicator; ptrFrameLayout is
            // null-checked in case the view is gone.
            super.onFinish();
            if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
        }
    };

    public static VillageNewsListFragment newInstance() {
        return new VillageNewsListFragment();
    }

    //设置要查询的乡镇ID
    public void setTownId(String townId){
        // Only stored here; it takes effect at the next loadVillages, which runs from
        // initListeners or a pull-down.
        this.townId = townId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        //隐藏标题栏
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        adapter = new SupervisingInVillageAdapter(context);

        setLinearLayoutManager();
        // Pull-down is on before the first response arrives, so a refresh can start while the
        // initial load is still running.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);

        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rlSearchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);

        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        rlSearchBar.setOnClickListener(searchClickListener);

        ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onPullRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reruns the same full town query.
                loadVillages();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageBean>() {
            @Override
            public void onItemClick(View view, int i, VillageBean data) {
                clickedPosition = i;

                Bundle args = new Bundle();
                args.putString("villageId", data.get_id());
                args.putString("villageName", data.getName());
                // The cast requires the hosting context to be an Activity.
                ActivityStack.startPageWithBundle(args, (Activity) context, SupervisingInVillageDetailsActivity.class);
            }
        });
    }

    @Override
    public void initListeners() {
        // Also the reload action of loadingView after a failed or empty load.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadVillages();

    }

    /**
     * 请求村庄数据
     */
    private void loadVillages() {
        nextStart = null;
        Map<String, String> param = new HashMap<String, String>();
        // A new map is built for each request and carries only town_id.
        param.put("town_id", townId);
        RegionApi.getInstance().getVillages(param, apiCallback);
    }

    /**
     * 预留
     */
    private void onPullRefresh() {
    }


    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the village search with an empty bundle, so no town id is passed along.
            ActivityStack.startPageWithBundle(new Bundle(), context, SearchVillageActivity.class);
        }
    };
}
