/*
 * Keyword search over town/village articles for one government ID, shown in a pull-to-refresh list
 * with the search box as a header row. Pressing the keyboard's search action sends a
 * RegionApi.searchNews request. The shared articleCallback fills the list and uses the response's
 * next_start cursor and has_more flag to set the pull mode. Tapping an article opens its detail
 * page for a result, and the returned view count is written back into the tapped row.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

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
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.VillageArticleAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticleBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticlesInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:镇情搜索
 */
public class TownNewsSearchActivity extends BasePtrActivity implements TextView.OnEditorActionListener {
    /**
     * Wraps articleAdapter so the search box can sit above the articles as a header row.
     */
    private HeaderRecyclerAdapter headerAdapter;
    private View searchView;
    private EditText searchEdit;
    private String govId;

    /**
     * Paging cursor from the last response. Null means the next response replaces the list instead
     * of appending to it.
     */
    private String nextStart;
    /**
     * Position reported by the item click listener. onActivityResult uses it to find the row to
     * update.
     */
    private int clickedPosition;
    private final static int REQUEST_ARTICLE_DETAIL = 0X01;

    private VillageArticleAdapter articleAdapter;

    @Override
    public void initView() {
        setLeftButtonVisibility(View.VISIBLE);
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setNavTitle("搜索");
    }

    @Override
    public void initData() {
        // Read once here and sent as gov_id with every search.
        govId = getIntent().getStringExtra("govId");
        initSearchHeader();
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(divider);
        articleAdapter = new VillageArticleAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(articleAdapter);
        headerAdapter.addHeaderView(searchView);
        rvBase.setAdapter(headerAdapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box only hides the loading or empty indicator. Results already
                // shown stay in the list.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }

            }
        });
        searchEdit.setOnEditorActionListener(this);
        articleAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageArticleBean>() {
            @Override
            public void onItemClick(View view, int position, VillageArticleBean item) {
                clickedPosition = position;
                Bundle bundle = new Bundle();

                bundle.putString("art_id", item.get_id());
                bundle.putInt("views", item.getViews());
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_ARTICLE_DETAIL,
                        VillageNewsDetailsActivity.class, bundle);
            }
        });
    }

    private void initSearchHeader() {
        searchView = LayoutInflater.from(context).inflate(R.layout.hear_search_project, null);
        searchEdit = (EditText) searchView.findViewById(R.id.et_search);
        // Called here with loadingView so the header height affects how loadingView is placed.
        UiUtils.setMarginToViewHeight(searchView, loadingView);
    }

    @Override
    public void onLoadData() {
        if (searchEdit != null) {
            // Opens the keyboard on the search box when the page loads, so typing can start right
            // away.
            UiUtils.showKeyboard(searchEdit);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled and consumed by returning true. Any other editor
        // action returns false and keeps its default behavior.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            final String searchContent = searchEdit.getText().toString().trim();

            if (!TextUtils.isEmpty(searchContent)) {
                searchArticles(searchContent);
            } else {
                ToastUtils.show("请输入关键字");
                // An empty keyword sends no request. It only shows a toast and hides the loading
                // view.
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            return true;
        }
        return false;
    }

    private void searchArticles(String keyword) {
        // Resetting the cursor makes each new keyword search start from the first page, so the
        // callback replaces the list instead of appending.
        nextStart = null;
        Map<String, String> params = new HashMap<>();
        params.put("gov_id", govId);
        params.put("keyword", keyword);
        params.put("next_start", nextStart);
        // Asks for 20 articles per page.
        params.put("item_count", "20");
        RegionApi.getInstance().searchNews("111", params, articleCallback);
    }

    ApiCallback articleCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String data) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            VillageArticlesInfo result = parseJson(data, VillageArticlesInfo.class);
            if (result != null && !CollectionUtils.isEmpty(result.getArticles())) {
                List<VillageArticleBean> articles = result.getArticles();
                if (!articles.isEmpty()) {
                    // A response while nextStart is null replaces the list. A response while
                    // nextStart holds a cursor appends to it.
                    if (nextStart == null) {
                        articleAdapter.setItems(articles);
                    } else {
                        articleAdapter.addAll(articles);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // The cursor is saved after the items are applied. Moving this line earlier would
                // turn a first-page response into an append.
                nextStart = result.getNext_start();
                // When has_more is true, the mode is BOTH, which also allows pulling up for the
                // next page. When has_more is false, the mode is REFRESH, which allows pull-down
                // only.
                if (!result.isHas_more()) {//没有了
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                // No parsable result or no articles turns off pulling entirely and shows the empty
                // state.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result that carries data is used. For the detail request, the returned
        // "views" count, default 0, is written into the tapped row, and only that row is
        // refreshed.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ARTICLE_DETAIL:
                    int views = data.getIntExtra("views", 0);
                    List<VillageArticleBean> currentList = articleAdapter.getItems();

                    currentList.get(clickedPosition).setViews(views);
                    articleAdapter.notifyItemChanged(clickedPosition, currentList);
                    break;
            }

        }
    }
}
