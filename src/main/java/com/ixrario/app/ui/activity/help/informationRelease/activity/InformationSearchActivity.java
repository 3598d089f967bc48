/*
 * Searches the articles of one column by keyword; the column id comes from the "column_id" extra
 * of the launching intent, and the header holds the search box. Pressing the keyboard's search
 * action calls search, which fills queryParams and calls RegionApi.searchNews with
 * responseCallback. Because search always sets the keyword field to null, the callback replaces
 * the rows of any earlier search. Clearing the box hides the loading view, and an empty keyword
 * shows a toast instead of searching. Tapping a result opens the detail screen, and the view count
 * it returns updates the tapped row.
 */
package com.ixrario.app.ui.activity.help.informationRelease.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.informationRelease.adpter.InformationReleaseAdapter;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 信息大发布搜索页面
 */
public class InformationSearchActivity extends BasePtrActivity implements TextView.OnEditorActionListener {
    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_DETAIL = 1;

    private View headerView;
    private HeaderRecyclerAdapter headerAdapter;
    private EditText searchEditText;
    private InformationReleaseAdapter adapter;

    /**
     * Reused across searches; each search overwrites all three of its keys.
     */
    private Map<String, String> queryParams = new HashMap<>();
    /**
     * If this is empty, initView returns before the search and click listeners are set, so no
     * search can start.
     */
    private String columnId;
    /**
     * Only ever set to null, in search; a null value makes responseCallback replace the rows.
     */
    private String keyword;
    /**
     * Index of the last tapped result, read in onActivityResult.
     */
    private int position;
    @Override
    public void initTitleBar() {
        setTitleBarStyle(View.VISIBLE);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setTitleText("搜索");
    }

    @Override
    public void initView() {
        columnId = getIntent().getStringExtra("column_id");
        initHeader();

        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);

        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(itemDecoration);

        adapter = new InformationReleaseAdapter(context);

        headerAdapter = new HeaderRecyclerAdapter(adapter);

        headerAdapter.addHeaderView(headerView);

        rvBase.setAdapter(headerAdapter);

        // Without a column id the list and header still appear, but the text watcher, editor
        // listener and row click listener are skipped.
        if (TextUtils.isEmpty(columnId)) {
            return;
        }

        // Only these two column ids get their own hint; any other id keeps the hint from the
        // layout.
        if (columnId.equals("251")) {//信息大发布
            searchEditText.setHint("请输入信息名称");
        } else if (columnId.equals("141")) {//信访信息
            searchEditText.setHint("请输入信访名称");
        }

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of only spaces counts as empty; the loading or empty state is hidden while
                // the rows stay.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }
            }
        });
        // Sends keyboard actions to onEditorAction.
        searchEditText.setOnEditorActionListener(this);

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View v, int position, ArticleBean itemData) {
                InformationSearchActivity.this.position = position;
                Bundle bundle = new Bundle();
                bundle.putString("art_id", itemData.get_id());
                bundle.putInt("views", itemData.getViews());
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_DETAIL, informationDetailsActivity.class, bundle);
            }
        });
    }

    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_information_search, null);
        searchEditText = headerView.findViewById(R.id.et_search);

        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initData() {
        if (searchEditText != null) {
            // Only opens the keyboard on the search box; nothing is fetched until the user
            // searches.
            UiUtils.showKeyboard(searchEditText);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled; returning false for other actions leaves them to the
        // EditText.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the search runs so the results are not covered.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            // Trimmed first, so "  road " is searched as "road" and a box of spaces counts as
            // empty.
            String keyword = searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                search(keyword);
            } else {
                ToastUtils.show("请输入关键字");
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            return true;
        }
        return false;
    }


    private void search(String key) {

        loadingView.setState(UniversalLoadingView.State.LOADING);

        // Reset so that the response replaces the rows from any earlier search.
        keyword = null;

        queryParams.put("next_start", keyword);
        // Asks for pages of 20 results.
        queryParams.put("item_count", "20");
        queryParams.put("keyword", key);
        // columnId is not null here, since search is reachable only after initView passed its
        // empty check.
        if (!columnId.isEmpty()) {
            RegionApi.getInstance().searchNews(columnId, queryParams, responseCallback);
        }

    }

    ApiCallback responseCallback = new ApiCallback() {
        @Override
        public void onSuccess(String responseBody) {
            // All handling depends on the loading view being present.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                InformationBaseBean baseBean = parseJson(responseBody, InformationBaseBean.class);
                if (baseBean != null && !CollectionUtils.isEmpty(baseBean.getArticles())) {
                    if (baseBean != null) {
                        List<ArticleBean> articleBeen = baseBean.getArticles();
                        if (!articleBeen.isEmpty()) {
                            // Since search sets keyword to null each time, every result set
                            // replaces the previous one; the refresh mode is left as it was.
                            if (keyword == null) {
                                adapter.setItems(articleBeen);
                            } else {
                                adapter.addAll(articleBeen);
                            }
                        } else {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    } else {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                } else {
                    // No results disables pulling, clears rows from an earlier search and shows
                    // the empty state.
                    adapter.setItems(new ArrayList<ArticleBean>());
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int code, String error) {
            if (loadingView != null) {
                // Failure shows the empty state, not a failed state, and leaves the rows of an
                // earlier search in place.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the detail screen is cancelled or returns no data.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    // Falls back to 0 when the "view" extra is absent.
                    int views = data.getIntExtra("view", 0);
                    List<ArticleBean> items = adapter.getItems();
                    ArticleBean bean = items.get(position);
                    bean.setViews(views);
                    // The position comes from the last result click, so only that row is redrawn.
                    adapter.notifyItemChanged(position, items);
                    break;
            }
        }
    }
}
