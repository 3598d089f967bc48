/*
 * Shows a grid of department entries loaded page by page from RegionApi, with pull-down to reload
 * the first page and pull-up to fetch later pages. onReload shows the loading state and calls
 * loadFirstPage, and the pull handler calls loadFirstPage or loadNextPage; all of them report to
 * the one shared callback. The field nextStart is both cursor and flag: when it is null the reply
 * replaces the grid, and otherwise the reply is appended. The callback switches the pull mode to
 * BOTH only while the reply says more data exists, and tapping a cell opens
 * HelpDepartmentDetailsActivity with that GovBean.
 */
package com.ixrario.app.ui.activity.help.department.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.department.adapter.HelpDepartmentAdapter;
import com.ixrario.app.ui.model.GovBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * 描述：单位资讯部
 */
public class HelpDepartmentActivity extends BaseRedNavActivity {
    @Bind(R.id.grid_help_department)
    GridView gridHelpDepartment;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.layout_base_ptr)
    PtrClassicFrameLayout layoutBasePtr;

    private HelpDepartmentAdapter adapter;
    /**
     * Cursor taken from the last successful reply; it is null before the first reply and after
     * each loadFirstPage.
     */
    private String nextStart;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_help_department;
    }

    @Override
    public void initViews() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("单位资讯");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        adapter = new HelpDepartmentAdapter(context);
        gridHelpDepartment.setAdapter(adapter);
        gridHelpDepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, HelpDepartmentDetailsActivity.class);
                // The clicked GovBean travels as a Serializable extra under the key that the
                // details activity reads back in initViews.
                intent.putExtra(HelpDepartmentDetailsActivity.EXTRA_DEPARTMENT_DETAILS, (GovBean) adapter.getItem(position));
                startActivity(intent);
            }
        });
        // Only pull-down is allowed until a reply reports more data; onSuccess widens this to
        // BOTH.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
        // onLoadMoreBegin fetches the next page from nextStart. onRefreshBegin starts again from the first page.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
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
                HelpDepartmentActivity.this.onReload();
            }
        });
        // the first load: nothing else runs onReload before a failure's retry
        onReload();
    }

    @Override
    public void onReload() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor does two things: it requests the first page, and it tells onSuccess
        // to replace the grid rather than append to it.
        nextStart = null;
        RegionApi.getInstance().getColumnNewsPage(callback, "110", "", nextStart, 20);
    }

    private void loadNextPage() {
        RegionApi.getInstance().getColumnNewsPage(callback, "110", "", nextStart, 20);
    }

    ApiCallback callback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Runs for both outcomes so the pull header or footer stops spinning; the null check
            // covers a reply that arrives after unbind has cleared the view.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String result) {
            if (loadingView == null || layoutBasePtr == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean bean = parseResult(result, InformationBaseBean.class);
            if (bean != null && bean.getGovs() != null && !bean.getGovs().isEmpty()) {
                List<GovBean> govsBeanList = bean.getGovs();
                // Example: a first reply with 20 items and has_more true calls setData, stores
                // next_start in nextStart and sets mode BOTH. A pull-up then sends that cursor,
                // and the next items are appended.
                if (nextStart == null) {
                    adapter.setData(govsBeanList);
                } else {
                    adapter.addData(govsBeanList);
                }
                nextStart = bean.getNext_start();
                if (bean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // An empty or unparseable reply shows the empty state, whichever page was
                // requested.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

    };
}
