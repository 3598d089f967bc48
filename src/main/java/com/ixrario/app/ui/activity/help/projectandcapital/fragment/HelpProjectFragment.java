/*
 * Shows a paged list of projects for one column, fetched through RegionApi and paged with an
 * opaque next_start cursor that the server returns. loadData builds the adapter, pull handlers and
 * click listeners, and initListeners then starts the first load. Every request reports to the
 * shared requestCallback, which uses nextStart to decide whether a response replaces the list or
 * extends it. requestParams holds the filters kept between requests; loadFirstPage or filterByGov
 * set gov_id in it from govId. A project's details screen is opened for a result, so the view
 * count it returns can be written back into the tapped row.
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

public class HelpProjectFragment extends BasePtrFragment {

    /**
     * Bundle key under which newInstance stores the column type that onCreate reads back.
     */
    public static String FRAGMENT_KEY = "project_fragment";
    /**
     * Intent extra key for the project id passed to the details screen.
     */
    public static String PROJECT_ID_KEY = "project_id";
    public static String PROJECT_NAME_KEY = "project_name";


    /** 栏目类型，同时作为请求的栏目id */
    private int columnType;
    /**
     * Request code for the details screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_DETAILS = 1;


    /** 适配器 */
    private ProjectHelpAdapter projectAdapter;
    /**
     * Cursor for the next page. null means no page has come back yet or a first-page load is in
     * flight, and onSuccess uses that to choose between replacing and appending rows.
     */
    private String nextStart;
    /**
     * Filters sent with every project request. Only gov_id is ever put here; next_start is added
     * to a copy in loadNextPage instead.
     */
    private Map<String, String> requestParams = new HashMap<>();

    private View headerView; // 搜索栏
    /**
     * Position of the last tapped row, read when the details screen returns so the new view count
     * lands on that row.
     */
    private int clickedPosition;

    /**
     * Unit filter. It reaches requestParams on the next loadFirstPage and is passed on to the
     * search screen.
     */
    private String govId;
    private String govName;


    /**
     * 创建一个该Fragment的实例
     */
    public static HelpProjectFragment newInstance(int columnType) {
        HelpProjectFragment fragment = new HelpProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_KEY, columnType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only stores the filter without reloading; a non-empty govId is copied into requestParams by
     * the next loadFirstPage.
     */
    public void setGovFilter(String govId, String govName) {
        this.govId = govId;
        this.govName = govName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment created without arguments, so this line relies on
        // newInstance having been used.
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

        // 把搜索栏添加到列表头部
        if (columnType == 2) {

            // Column 2 gets a search bar as list header: the project adapter is wrapped in
            // HeaderRecyclerAdapter, and the search bar opens the search screen. Other columns
            // attach the adapter directly with both pulls on.
            headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);

            RelativeLayout rlSearchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);

            HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(projectAdapter);
            headerAdapter.addHeaderView(headerView);
            recyclerView.setAdapter(headerAdapter);

            // NONE holds only until the first successful response with projects, because onSuccess
            // then sets REFRESH or BOTH from has_more.
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);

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

        // 加载失败后，重新加载
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry from the failure state runs the full first-load path, including the
                // network check.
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
                // Sends the row's current count as "view"; onActivityResult reads the count that
                // comes back under "views".
                intent.putExtra("view", project.getViews());
                startActivityForResult(intent, REQUEST_DETAILS);
            }
        });

    }


    /**
     * Sends the current filters to the search endpoint with the column type as id, reporting to
     * the same requestCallback as the paged loads.
     */
    private void loadWithParams() {

        RegionApi.getInstance().searchProjectsById(columnType + "", requestParams, requestCallback);

    }

    /** 搜索框的监听器，点击后跳转到搜索界面 */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The column id is fixed to "2", the only column that shows this search bar. govId may
            // be null or empty when no unit filter is set.
            Bundle bundle = new Bundle();
            bundle.putString("column_id", "2");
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
        // When offline, handleOffline has already shown the failure state and a toast, so the list
        // stays as it was. When online, the loading state shows before loadFirstPage, which checks
        // the network again.
        if (handleOffline()) {
            return;// 没网，状态已在handleOffline设置过，直接返回
        } else {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING);
            }
            loadFirstPage();
        }
    }

    /**
     * Shared by first-page, next-page and search requests, so onSuccess can tell them apart only
     * through nextStart.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String reponse) {
            // A response that arrives when loadingView is null leaves the list and the pull modes
            // untouched.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            // Example: a first load (nextStart null) that returns 20 projects, next_start "c1" and
            // has_more true sets those 20 rows, stores "c1" and enables both pulls. A pull-up then
            // sends next_start "c1", and its reply is appended.
            ProjectListBean projectList = parseResponse(reponse, ProjectListBean.class);
            if ((projectList != null) && !CollectionUtils.isEmpty(projectList.getProjects())) {
                List<ProjectsBean> projectsList = projectList.getProjects();
                if (!projectsList.isEmpty()) {
                    /** 加载第一页 */
                    if (nextStart == null) {
                        projectAdapter.setItems(projectsList);

                    } else {
                        projectAdapter.addAll(projectsList);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // Stored after every page that has projects, so the next pull-up continues from
                // here and the next response is appended.
                nextStart = projectList.getNext_start();
                // With has_more false only pull-down stays on, so no further page is requested.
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

    /**
     * Pull-down calls this directly, so it does its own network check instead of relying on
     * initListeners.
     */
    private void loadFirstPage() {
        if (handleOffline()) {
            return; // 没网，状态已在handleOffline设置过，直接返回
        } else {
            // gov_id is put only when non-empty. filterByGov keeps this field in step with the
            // value it puts.
            if (!TextUtils.isEmpty(govId)) {
                requestParams.put("gov_id", govId);
            }

            // Clearing the cursor here is what makes onSuccess call setItems rather than addAll
            // for this response.
            nextStart = null;
            RegionApi.getInstance().getProjects(columnType + "", requestParams, requestCallback);
        }
    }

    /** 加载下一页 */
    private void loadNextPage() {
        if (handleOffline()) {
            return; // 没网，状态已在handleOffline中存储
        } else {
            // The filters are copied so next_start never stays in requestParams, where it would be
            // sent with later first-page loads. Example: requestParams {gov_id=7} with nextStart
            // "c1" sends {gov_id=7, next_start=c1}, and requestParams still holds only gov_id.
            Map<String, String> pageParams = new HashMap<>(requestParams);
            if (nextStart != null) {
                pageParams.put("next_start", nextStart);
            }
            RegionApi.getInstance().getProjects(columnType + "", pageParams, requestCallback);
        }
    }

    /**
     * Returns true when there is no network, after showing the failure state, ending the pull
     * animation and showing a toast. Callers simply return on true.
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

    /**
     * 更新阅读量
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            switch (requestCode) {
                case REQUEST_DETAILS:
                    // Parses the returned "views" string and stores one more than it, as a string,
                    // on the row tapped last. Example: "41" comes back, so the row shows "42".
                    Integer infoViews = Integer.valueOf(data.getStringExtra("views"));
                    List<ProjectsBean> itemsList = projectAdapter.getItems();
                    itemsList.get(clickedPosition).setViews((infoViews + 1) + "");
                    // Rebinds only the tapped row; the item list goes along as the change payload.
                    projectAdapter.notifyItemChanged(clickedPosition, itemsList);

                default:
                    break;
            }
        }
    }

    /** 按单位筛选后重新加载 */
    public void filterByGov(String govId, String govName) {
        // A non-empty id sets the filter, empties the current rows and reloads from the first
        // page.
        if (!TextUtils.isEmpty(govId)) {
            requestParams.put("gov_id", govId);
            this.govId = govId;
            // The adapter is null until loadData has run; in that case only the filter is stored,
            // and the first load uses it.
            if (projectAdapter != null) {
                projectAdapter.getItems().clear();
                projectAdapter.notifyDataSetChanged();
            }
            // The govId field is updated too, so loadFirstPage puts the same value again.
            initListeners();
        } else if (!TextUtils.isEmpty(govName) && govName.equals("全部单位")) {
            // Choosing "全部单位" sends an empty gov_id instead of removing the key. It also stores
            // the incoming empty or null id, so loadFirstPage does not put the previous one back.
            // An empty id with any other name changes nothing.
            requestParams.put("gov_id", "");
            this.govId = govId;
            if (projectAdapter != null) {
                projectAdapter.getItems().clear();
                projectAdapter.notifyDataSetChanged();
            }
            initListeners();
        }
    }
}
