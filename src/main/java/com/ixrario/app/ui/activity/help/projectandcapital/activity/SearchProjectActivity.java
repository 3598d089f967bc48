/*
 * Searches projects by keyword inside one column and government unit, both taken from the intent.
 * The search bar is a header row of the results list. The IME search action calls search, and
 * search sends a request through RegionApi that projectsCallback answers. The callback replaces or
 * extends the rows and switches the pull mode between refresh only, refresh plus load-more, and
 * none, depending on has_more. Opening a result and returning updates that row's view count
 * through onActivityResult.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.projectandcapital.adapter.ProjectHelpAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectListBean;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchProjectActivity extends BasePtrActivity implements TextView.OnEditorActionListener {
    private static final int REQUEST_DETAIL = 1;
    private ProjectHelpAdapter projectAdapter;
    /**
     * Index into projectAdapter's items, stored when a row is tapped and read in onActivityResult
     * to find the row to update.
     */
    private int clickedPosition;
    private View searchBarView;
    private EditText searchInput;
    private HeaderRecyclerAdapter wrapperAdapter;
    /**
     * A null value marks a first page: projectsCallback replaces the rows rather than appending
     * them. A non-null value is the cursor from the last response.
     */
    private String nextStart;
    /**
     * One map is reused for every search, so each call overwrites the same keys.
     */
    private Map<String, String> params = new HashMap<>();
    private String columnId;
    private String govId;

    @Override
    public void initNav() {
        setNavLeft(View.VISIBLE);
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setNavTitle("搜索");
    }

    @Override
    public void initView() {
        columnId = getIntent().getStringExtra("column_id");
        govId = getIntent().getStringExtra("gov_id");
        // Must run before the adapter is built, because searchBarView is added as the header just
        // below.
        loadSearchBar();
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(decoration);
        projectAdapter = new ProjectHelpAdapter(context);
        wrapperAdapter = new HeaderRecyclerAdapter(projectAdapter);
        wrapperAdapter.addHeaderView(searchBarView);
        rvBase.setAdapter(wrapperAdapter);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying or blanking the input hides any empty or failed overlay left from the
                // previous search; the rows stay as they are.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(this);
        projectAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ProjectsBean>() {
            @Override
            public void onItemClick(View view, int position, ProjectsBean bean) {
                clickedPosition = position;
                Intent intent = new Intent(context, HelpProjectAndCapitalDetailsActivity.class);
                intent.putExtra("project_id", bean.get_id());
                intent.putExtra("view", bean.getViews());
                // The detail screen is started for a result, so returning with RESULT_OK reaches
                // onActivityResult with REQUEST_DETAIL.
                startActivityForResult(intent, REQUEST_DETAIL);
            }
        });
    }

    /**
     * 添加头部搜索栏
     */
    private void loadSearchBar() {
        searchBarView = LayoutInflater.from(context).inflate(R.layout.hear_search_project, null);
        searchInput = (EditText) searchBarView.findViewById(R.id.et_search);
        // Sets loadingView's margin from the header's height so the overlay does not cover the
        // search bar.
        UiUtils.setMarginToViewHeight(searchBarView, loadingView);
    }

    private void search(String key) {
        // When offline only a toast is shown: no request is sent and the current rows and state
        // stay as they are.
        if (!NetUtils.isNetworkConnected()) {
            UiUtils.showToast(getResources().getString(R.string.network_not_connected));
        } else {
            // A new search always starts from the first page, with a page size of 20.
            nextStart = null;
            params.put("next_start", nextStart);
            params.put("item_count", "20");
            params.put("keyword", key);
            params.put("gov_id", govId);
            // If columnId is empty, nothing is sent and the screen does not change.
            if (!columnId.isEmpty()) {
                RegionApi.getInstance().searchProjects(columnId, params, projectsCallback);
            }
        }
    }

    @Override
    public void initData() {
        if (searchInput != null) {
            UiUtils.showKeyboard(searchInput);
        }
    }


    //响应搜索事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only the search action is handled; for any other action this returns false, so the
        // default editor handling goes on.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            ((InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(SearchProjectActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            String TextSearch = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(TextSearch)) {
                search(TextSearch);
            } else {
                ToastUtils.show("请输入关键字");
                // A blank keyword shows a toast and hides the overlay without sending a request.
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            flag = true;
        }
        return flag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    //更新列表浏览量显示
                    String result = data.getStringExtra("views");
                    // The "views" extra is parsed as an integer and shown plus one. For example,
                    // "12" becomes "13" on the row that was clicked.
                    Integer views = Integer.valueOf(result);
                    List<ProjectsBean> items = projectAdapter.getItems();
                    items.get(clickedPosition).setViews("" + (views + 1));
                    projectAdapter.notifyItemChanged(clickedPosition, items);
                    break;
            }
        }
    }

    private ApiCallback projectsCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String response) {
            // The overlay is hidden before parsing, and the empty branches below set it again.
            loadingView.setState(UniversalLoadingView.State.GONE);
            ProjectListBean projectListBean = parseJson(response, ProjectListBean.class);
            if (projectListBean != null && !CollectionUtils.isEmpty(projectListBean.getProjects())) {
                List<ProjectsBean> projects = projectListBean.getProjects();
                if (!projects.isEmpty()) {
                    // nextStart is still null after search resets it, so a new search replaces the
                    // rows. Once a cursor is set, a further page is appended.
                    if (nextStart == null) {
                        projectAdapter.setItems(projects);
                    } else {
                        projectAdapter.addAll(projects);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }

                // The cursor is saved before the mode changes. With has_more false only pull-down
                // stays enabled; with true, BOTH also allows pulling up for more.
                nextStart = projectListBean.getNext_start();
                if (!projectListBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);//模式设置
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);//模式设置
                }
            } else {
                // No results: rows from an earlier search are cleared, pulling is disabled entirely
                // and the empty state is shown.
                projectAdapter.setItems(new ArrayList<ProjectsBean>());
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);//模式设置
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Failure only changes the overlay, so rows from an earlier search stay in the list
            // under it.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

}
