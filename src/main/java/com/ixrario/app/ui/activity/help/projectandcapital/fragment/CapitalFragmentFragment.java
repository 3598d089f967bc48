/*
 * Shows a pull-to-refresh, paged list of projects for the category given by the type argument,
 * fetched through RegionApi.getProjects with the shared params map. Refreshing clears nextStart,
 * and loading more sends it as next_start. The single projectCallback replaces the list when
 * nextStart is null and appends otherwise, then stores the server's next cursor. Type 1 adds a
 * search header above the list. filterByGov rewrites the gov_id parameter and reloads, and tapping
 * an item opens the details screen, whose result bumps that row's view count.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.HelpProjectAndCapitalDetailsActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.activity.SearchProjectActivity;
import com.ixrario.app.ui.activity.help.projectandcapital.adapter.ProjectHelpAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectListBean;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectsBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*项目对接和资本对接的列表
 */

public class CapitalFragmentFragment extends BasePtrFragment {
    public static String PROJECT_FRAGMENT_KEY = "project_fragment";
    public static String PROJECT_ID_KEY = "project_id";
    public static String PROJECT_NAME_KEY = "project_name";
    private ProjectHelpAdapter adapter;
    /**
     * Query parameters shared by every request; only gov_id is stored here, while the page cursor
     * goes into a copy so it never lingers into a refresh.
     */
    private Map<String, String> params = new HashMap<>();
    private int fragmentType;
    /**
     * Cursor of the next page as returned by the server; null means the next response is a first
     * page and must replace the list rather than extend it.
     */
    private String nextStart;
    private static final int REQUEST_DETAIL = 0x01;
    private String govId;
    private String govName;
    private View headerView;
    /**
     * Adapter position of the last tapped item, read when the details screen returns to know which
     * row to update.
     */
    private int clickedPosition;

    /**
     * Only the type goes into the arguments; onCreate reads it back and each request sends it as
     * the category.
     */
    public static CapitalFragmentFragment newInstance(int type) {
        CapitalFragmentFragment fragment = new CapitalFragmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROJECT_FRAGMENT_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each refresh adds the stored govId to params as gov_id while it is non-empty, and the search
     * screen receives it too; govName is only kept.
     */
    public void setGovInfo(String govId, String govName) {
        this.govId = govId;
        this.govName = govName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Bundle.getInt falls back to 0 when the key is absent.
        fragmentType = bundle.getInt(PROJECT_FRAGMENT_KEY);
    }

    @Override
    public void loadData() {
        adapter = new ProjectHelpAdapter(context);
        setLinearLayoutManager();
        if (fragmentType == 1) {//设置不启用下拉加载
            // This mode lasts only until the first successful response, which switches it to
            // REFRESH or BOTH.
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
            RelativeLayout rlSearchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);
            final HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
            headerRecyclerAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(headerRecyclerAdapter);
            //进入搜索页面
            rlSearchBar.setOnClickListener(searchClickListener);
        } else {
            recyclerView.setAdapter(adapter);
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        }
        //设置上下拉加载
        ptrFrameLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshProjects();
            }
        });
        // A reload after an error runs the full initial path again, including the offline check
        // and the loading state.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ProjectsBean>() {
            @Override
            public void onItemClick(View view, int position, ProjectsBean data) {
                // Remembered so onActivityResult can update this row.
                clickedPosition = position;
                Intent intent = new Intent(context, HelpProjectAndCapitalDetailsActivity.class);
                intent.putExtra(PROJECT_ID_KEY, data.get_id());
                intent.putExtra("view",data.getViews());
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
    }

    private void fetchProjects() {
        RegionApi.getInstance().searchProjectsById("" + fragmentType, params, projectCallback);
    }

    /**
     * Shared by first-page and next-page requests; whether a response replaces or extends the list
     * depends only on nextStart at the moment it arrives.
     */
    ApiCallback projectCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Ends the pull animation; the null check covers a response that arrives after the
            // view field is gone.
            if (ptrFrameLayout != null)
                ptrFrameLayout.refreshComplete();
        }

        @Override
        public void onSuccess(String result) {
            // A null loadingView means the view is gone, so the response is dropped.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            ProjectListBean projectListBean = parseBean(result, ProjectListBean.class);
            // A null bean or an empty project list leaves only refresh available; on a first page
            // it also clears the list and shows the empty state.
            if (projectListBean != null && !CollectionUtils.isEmpty(projectListBean.getProjects())) {
                List<ProjectsBean> projectses = projectListBean.getProjects();
                if (projectses.isEmpty()) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    if (nextStart == null) {
                        adapter.setItems(projectses);
                    } else {
                        adapter.addAll(projectses);
                    }
                }
                // Stored after the items are applied, so the next load-more sends this cursor and
                // its response is appended.
                nextStart = projectListBean.getNext_start();
                // Without more pages only pull-down refresh remains; with more, pull-up loading is
                // enabled as well.
                if (!projectListBean.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                // Only a first page clears the list; an empty later page keeps what is already
                // shown.
                if (nextStart == null) {
                    adapter.setItems(new ArrayList<ProjectsBean>());
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Only the loading view changes; the listed items and nextStart stay as they were.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public void initListeners() {
        // Shows the loading state only when online, then starts again from the first page.
        if (!showNetworkErrorIfOffline()) {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            refreshProjects();
        }
    }

    private void refreshProjects() {
        if (!showNetworkErrorIfOffline()) {
            // An empty govId leaves any earlier gov_id in params, including the empty value that
            // filterByGov may have put there.
            if (!TextUtils.isEmpty(govId)) {
                params.put("gov_id", govId);
            }
            // Reset before the request so its response counts as a first page and replaces the
            // list.
            nextStart = null;
            RegionApi.getInstance().getProjects("" + fragmentType, params, projectCallback);
        }
    }

    /**
     * Sends the refresh request with nextStart added and keeps nextStart, so the results are appended.
     */
    private void loadNextPage() {
        if (!showNetworkErrorIfOffline()) {
            // Copying params keeps next_start out of the shared map, so a later refresh still
            // starts from the first page.
            Map<String, String> pageParams = new HashMap<>(params);
            if (nextStart != null) {
                pageParams.put("next_start", nextStart);
            }
            RegionApi.getInstance().getProjects("" + fragmentType, pageParams, projectCallback);
        }
    }

    /**
     * Returns true when offline, after showing the failed state, stopping the pull indicator and
     * showing a toast; callers send requests only on false.
     */
    private boolean showNetworkErrorIfOffline() {
        boolean rtn = false;
        if (!NetUtils.isNetworkConnected()) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
            ptrFrameLayout.refreshComplete();
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            rtn = true;
        }
        return rtn;
    }

    //从详情页面返回后更新列表中的浏览数
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL: {
                    // The returned views string is parsed and raised by one, so "41" is shown as
                    // "42" in the row at clickedPosition.
                    String number = data.getStringExtra("views");
                    Integer temp = Integer.valueOf(number);
                    List<ProjectsBean> mylist = adapter.getItems();
                    ProjectsBean model = mylist.get(clickedPosition);
                    model.setViews(("" + (temp + 1)));
                    adapter.notifyItemChanged(clickedPosition, mylist);
                    break;
                }
            }
        }
    }

    /*
    *根据单位来筛选
     */
    public void filterByGov(String govId, String govName) {
        // A non-empty govId filters by that unit; an empty one with govName equal to the literal
        // "全部单位" sends gov_id as an empty string; any other input does nothing.
        if (!TextUtils.isEmpty(govId)) {
            params.put("gov_id", govId);
            this.govId = govId;
            initListeners();
        } else {
            if (!TextUtils.isEmpty(govName) && (govName.equals("全部单位"))) {
                params.put("gov_id", "");
                this.govId = govId;
                initListeners();
            }
        }
    }

    /**
     * Opens the search screen with column_id fixed to "1" and the current govId, which may be
     * null.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("column_id", "1");
            bundle.putString("gov_id", govId);
            ActivityStack.startPageWithBundle(bundle, context, SearchProjectActivity.class);
        }
    };

}
