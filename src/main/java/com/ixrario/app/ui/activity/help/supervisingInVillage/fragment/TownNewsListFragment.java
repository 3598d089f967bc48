/*
 * Shows a list of towns in a pull-to-refresh RecyclerView under a search bar header, and opens a
 * town's details page or a search page on click. loadData sets up the adapter, header, pull
 * handler, reload listener and item clicks. initListeners and pull-down both call loadTowns, and
 * dataCallback fills the adapter from the response. No cursor is sent with the request, and this
 * fragment sets the pull mode only to REFRESH or NONE.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.fragment;

import android.app.Activity;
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
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInTownDetailsActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.TownSearchActivity;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.SupervisingInTownListAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownsInfo;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TownNewsListFragment extends BasePtrFragment {

    private SupervisingInTownListAdapter townAdapter;
    /**
     * Set to null by loadTowns, so a response goes through setItems; the addAll branch in
     * dataCallback runs only when this is non-null.
     */
    private String nextCursor;
    private View headerView;
    /**
     * 2<<3 evaluates to 16.
     */
    private static final int REQUEST_CODE=2<<3;

    public static TownNewsListFragment newInstance() {
        return new TownNewsListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void loadData() {

        townAdapter = new SupervisingInTownListAdapter(context);
        setLinearLayoutManager();
        // Pull-down is allowed from the start, before any data arrives.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rl_search = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(townAdapter);
        headerRecyclerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerRecyclerAdapter);
        rl_search.setOnClickListener(searchClickListener);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                onPullRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadTowns();
            }
        });
        /**reload加载*/
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });
        townAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<TownBean>() {
            @Override
            public void onItemClick(View view, int position, TownBean bean) {
                Bundle bundle=new Bundle();
                bundle.putString("townId",bean.get_id());
                bundle.putString("townName",bean.getName());
                // The cast requires the fragment's context to be an Activity; the town's id and
                // name go to the details page.
                ActivityStack.startPageWithBundle(bundle, (Activity) context, SupervisingInTownDetailsActivity.class);
            }
        });
    }

    /**
     * 点击监听
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle bundle =new Bundle();
            // Hands the currently loaded towns to the search page; the cast succeeds only if the
            // list returned by getItems is Serializable.
            bundle.putSerializable("list", (Serializable) townAdapter.getItems());
            ActivityStack.startPageWithBundle(bundle, context, TownSearchActivity.class);
        }
    };

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadTowns();
    }

    private void loadTowns() {
        nextCursor = null;
        // The request carries an empty parameter map.
        HashMap parameters=new HashMap();
        RegionApi.getInstance().getTowns(parameters,dataCallback);
    }

    /**
     * 网络请求回调
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull indicator after the request completes; guarded for null in case the
            // layout is gone.
            super.onFinish();
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String json) {
            // A response that arrives after the view is unbound is dropped.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            TownsInfo data = parseJson(json, TownsInfo.class);
            // With nothing to show, pulling is disabled and the empty state appears. Otherwise
            // pull-down is switched back on, which also restores it after an earlier empty result.
            if (data == null || CollectionUtils.isEmpty(data.getTowns())) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {

                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                List<TownBean> towns = data.getTowns();
                if (nextCursor == null) {
                    // With a null cursor the towns go through setItems rather than addAll.
                    townAdapter.setItems(towns);
                    if (towns==null||towns.isEmpty()){
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                } else {
                    townAdapter.addAll(towns);

                }
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Checked for null because the response may arrive after the views are unbound.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void onPullRefresh() {

    }
}
