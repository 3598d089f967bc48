/*
 * Shows a paged list of projects for one column via RegionApi.getProjects. Column 3 gets a search
 * bar header that opens the project search screen. loadData builds the adapter, pull handlers and
 * clicks. initListeners and pull-down run loadFirstPage, which clears the next_start cursor, while
 * pull-up sends a copy of the filters plus that cursor. Every response goes through
 * requestCallback, which replaces the rows for a first page, appends them otherwise and sets the
 * pull modes from has_more. The unit filter lives in govId and requestParams, and returning from a
 * project's details writes the new view count into the tapped row.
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
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialFragment extends BasePtrFragment {

    /**
     * Bundle key under which newInstance stores the column type that onCreate reads back.
     */
    public static String FRAGMENT_KEY = "project_fragment";
    public static String PROJECT_ID_KEY = "project_id";
    public static String PROJECT_NAME_KEY = "project_name";

    /**
     * Request code for the details screen, checked in onActivityResult.
     */
    private static final int REQUEST_DETAILS = 1;

    /**
     * 创建一个该Fragment的实例
     */
    public static MaterialFragment newInstance(int columnType) {
        // The column type goes into the arguments under FRAGMENT_KEY so onCreate can read it once
        // the fragment exists.
        MaterialFragment fragment = new MaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_KEY, columnType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 栏目类型，同时作为请求的栏目id
     */
    private int columnType;

    /**
     * 适配器
     */
    private ProjectHelpAdapter projectAdapter;
    /**
     * Cursor for the next page. null means the next response is a first page and replaces the
     * rows.
     */
    private String nextStart;
    /**
     * Filters sent with every request. Only gov_id is put here; next_start goes into a copy in
     * loadNextPage.
     */
    private Map<String, String> requestParams = new HashMap<>();

    private View headerView; // 搜索栏
    /**
     * Position of the last tapped row, used when the details screen returns.
     */
    private int clickedPosition;

    private String govId;
    private String govName;




    /**
     * Only stores the filter; a non-empty govId reaches requestParams on the next loadFirstPage.
     */
    public void setGovFilter(String govId, String govName) {
        this.govId = govId;
        this.govName = govName;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless newInstance was used to create the fragment.
        columnType = getArguments().getInt(FRAGMENT_KEY);
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
    }

    @Override
    public void loadData() {

        projectAdapter = new ProjectHelpAdapter(context);
        setLinearLayoutManager();


        if (columnType == 3) {
            // 把搜索栏添加到列表头部
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
            // Column 3 starts with pulls off and a search bar as list header. The first successful
            // response with projects then sets REFRESH or BOTH.
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);

            RelativeLayout rlSearchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);

            HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(projectAdapter);
            headerAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(headerAdapter);


            rlSearchBar.setOnClickListener(searchClickListener);

        } else {
            recyclerView.setAdapter(projectAdapter);
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH); // 启用上拉下拉
        }

        // Pull-down restarts from the first page; pull-up asks for the page after nextStart.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage(); // 加载下一页
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage(); // 重新加载
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry from the failure state reruns the network check and the first load.
                initListeners();
            }
        });


        projectAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ProjectsBean>() {
            @Override
            public void onItemClick(View itemView, int position, ProjectsBean project) {
                // Kept so onActivityResult can update this row's view count.
                clickedPosition = position;

                Intent intent = new Intent(context, HelpProjectAndCapitalDetailsActivity.class);
                intent.putExtra(PROJECT_ID_KEY, project.get_id());
                intent.putExtra("view", project.getViews());
                startActivityForResult(intent, REQUEST_DETAILS);

            }
        });

    }


    private void loadWithParams() {
        // Sends the current filters to the search endpoint with the column type as id, through the
        // shared callback.
        RegionApi.getInstance().searchProjectsById(columnType + "", requestParams, requestCallback);
    }

    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The column id is fixed to "3", the only column that shows this search bar.
            bundle.putString("column_id", "3");
            bundle.putString("gov_id", govId);
            ActivityStack.startPageWithBundle(bundle, context, SearchProjectActivity.class);
        }
    };


    /**
     * 界面初始化监听器
     * 1. 加载第一页的数据
     */
    @Override
    public void initListeners() {
        if (handleOffline()) {
            return;// 没网，状态已在handleOffline设置过，直接返回
        } else {
            // This runs only with a connection; when offline, handleOffline has already shown the
            // failure state.
            loadingView.setState(UniversalLoadingView.State.LOADING);
            loadFirstPage();
        }
    }

    /**
     * Shared by all requests; onSuccess separates first pages from later ones only through
     * nextStart.
     */
    ApiCallback requestCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String response) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            // Example: a first load that returns 20 projects with has_more false sets the 20 rows,
            // stores the returned cursor and leaves pull-down only.
            ProjectListBean projectList = parseResponse(response, ProjectListBean.class);
            if ((projectList != null) && !CollectionUtils.isEmpty(projectList.getProjects())) {
                List<ProjectsBean> itemList = projectList.getProjects();
                if (!itemList.isEmpty()) {
                    /** 加载第一页 */
                    if (nextStart == null) {
                        projectAdapter.setItems(itemList);
                    } else {
                        projectAdapter.addAll(itemList);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // Stored after every page with projects so the next pull-up continues from it.
                nextStart = projectList.getNext_start();
                if (!projectList.isHas_more()) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else if (nextStart != null) {
                // Nothing more after rows already shown: keep them and allow refresh only.
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                // An empty first page turns off both pulls and shows the empty state.
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String errorMsg) {
            if (loadingView != null) {
                // A failure leaves the rows and nextStart unchanged.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void loadFirstPage() {
        if (handleOffline()) {
            return; // 没网，状态已在handleOffline设置过，直接返回
        } else {
            // Put only when non-empty. filterByGov keeps this field in step with the value it puts.
            if (!TextUtils.isEmpty(govId)) {
                requestParams.put("gov_id", govId);
            }

            // Clearing the cursor makes onSuccess replace the rows with this response instead of
            // appending them.
            nextStart = null;
            RegionApi.getInstance().getProjects(columnType + "", requestParams, requestCallback);
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        if (handleOffline()) {
            return; // 没网，状态已在handleOffline中存储
        } else {
            // The filters are copied so next_start never stays in requestParams and is never sent
            // with later first-page loads. Example: {gov_id=7} plus cursor "c1" sends {gov_id=7,
            // next_start=c1}.
            Map<String, String> pageParams = new HashMap<>(requestParams);
            if (nextStart != null) {
                pageParams.put("next_start", nextStart);
            }
            RegionApi.getInstance().getProjects(columnType + "", pageParams, requestCallback);
        }
    }

    /**
     * Returns true when offline, after showing the failure state, ending the pull animation and
     * showing a toast.
     */
    private boolean handleOffline() {
        boolean offline = false;

        // 没联网
        if (!NetUtils.isNetworkConnected()) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
            ptrFrameLayout.refreshComplete(); // 结束动画
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
            offline = true;
        }

        return offline;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            switch (requestCode) {
                case REQUEST_DETAILS:
                    // Parses the returned "views" string and stores one more than it on the tapped
                    // row. Example: "41" comes back and the row shows "42".
                    Integer infoViews = Integer.valueOf(data.getStringExtra("views"));
                    List<ProjectsBean> itemsList = projectAdapter.getItems();
                    itemsList.get(clickedPosition).setViews((infoViews + 1) + "");
                    // Rebinds only the tapped row, passing the item list as the change payload.
                    projectAdapter.notifyItemChanged(clickedPosition, itemsList);

                default:
                    break;
            }
        }
    }

    public void filterByGov(String govId, String govName) {
        // A non-empty id sets the filter and reloads from the first page. The old rows are not
        // cleared here; they stay until the response arrives, and setItems then replaces them
        // because loadFirstPage has reset nextStart.
        if (!TextUtils.isEmpty(govId)) {
            requestParams.put("gov_id", govId);
            this.govId = govId;
            initListeners();
        } else if (!TextUtils.isEmpty(govName) && govName.equals("全部单位")) {
            // Choosing "全部单位" sends an empty gov_id and stores the incoming empty or null id, so
            // loadFirstPage does not restore an older one. An empty id with any other name changes
            // nothing.
            requestParams.put("gov_id", "");
            this.govId = govId;
            initListeners();
        }
    }
}
