/*
 * Searches the articles of one village, whose id arrives as the village_id extra, and lists them
 * page by page under a search box that scrolls as the list's header row. The keyboard's search
 * action calls searchArticles, which resets paging and sends the keyword with a page size of 20.
 * apiCallback replaces or appends items and stores the server's next_start cursor and has_more
 * flag, which choose between refresh-only and refresh-plus-load-more. Tapping an article opens its
 * details for a result, and onActivityResult writes the returned view count back into the tapped
 * row.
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
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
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

public class SearchVillageNewsActivity extends BasePtrActivity implements TextView.OnEditorActionListener {

    private EditText searchInput;//搜索输入框
    private static final int REQUEST_CODE = 1;
    private View headerView;//搜索header
    private VillageArticleAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Paging cursor from the last reply; null means the next reply is a first page and replaces
     * the list.
     */
    private String nextStart;
    private String villageId;
    /**
     * Request parameters, reused across searches; each search overwrites all three keys.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * The row tapped last, read again in onActivityResult to know which item to update.
     */
    private int clickedPosition;


    @Override
    public void initNavigation() {

        setLeftIcon(View.VISIBLE);
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setNavTitle("搜索");
    }

    @Override
    public void initView() {
        // Read before the list is set up; searchArticles sends nothing while it is empty.
        villageId = getIntent().getStringExtra("village_id");
        // Must come before the adapter setup below, which needs headerView and searchInput.
        initHeader();
        //分割线
        DividerItemDecoration2 mItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        rvBase.addItemDecoration(mItemDecoration);

        adapter = new VillageArticleAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //若输入框文字为空，不显示加载浮层
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(this);
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageArticleBean>() {
            @Override
            public void onItemClick(View v, int position, VillageArticleBean data) {
                clickedPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("art_id", data.get_id());
                // The row's current count is passed along; a RESULT_OK reply for REQUEST_CODE is
                // read back in onActivityResult.
                bundle.putInt("views", data.getViews());
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_CODE, VillageNewsDetailsActivity.class, bundle);
            }
        });
    }

    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.hear_search_project, null);
        searchInput = (EditText) headerView.findViewById(R.id.et_search);
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    private void searchArticles(String keyword) {
        nextStart = null;
        // HashMap accepts the null cursor, so the first-page request carries next_start as null.
        params.put("next_start", nextStart);
        params.put("item_count", "20");
        params.put("keyword", keyword);
        // With no village id nothing is sent and the overlay state is left as it was.
        if (!villageId.isEmpty()) {
            RegionApi.getInstance().searchVillageNews(villageId, params, apiCallback);
        }
    }

    @Override
    public void initData() {
        if (searchInput != null) {
            UiUtils.showKeyboard(searchInput);
        }
    }

    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String jsonStr) {
            // Hidden first; each empty branch below shows the empty state again.
            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageArticlesInfo villageArticleInfo = parseJson(jsonStr, VillageArticlesInfo.class);
            if (villageArticleInfo == null || CollectionUtils.isEmpty(villageArticleInfo.getArticles())) {
                // With nothing to show, pulling is turned off altogether.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                List<VillageArticleBean> items = villageArticleInfo.getArticles();
                if (!items.isEmpty()) {//数据不为空
                    // A first page replaces the rows; a reply that comes while nextStart holds a
                    // cursor from an earlier page is appended.
                    if (nextStart == null) {//加载第一页，新文章；否则，更多文章
                        adapter.setItems(items);
                    } else {
                        adapter.addAll(items);
                    }
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
                // Because the cursor is stored here, a further reply handled by this callback
                // appends rather than replaces, until a new search resets it.
                nextStart = villageArticleInfo.getNext_start();//返回分页标记和更多标记
                // has_more false leaves pull-to-refresh only; true also enables pulling up to load
                // more.
                if (!villageArticleInfo.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);//刷新模式
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);//刷新+加载模式
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean res = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard is hidden before the keyword is read, for every search action.
            InputMethodManager manager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            String keyword = searchInput.getText().toString().trim();
            // Blank input sends nothing; a toast asks for a keyword.
            if (!TextUtils.isEmpty(keyword)) {
                searchArticles(keyword);
            } else {
                ToastUtils.show("请输入关键字");
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
            res = true;
        }
        return res;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies with data update the list; a cancelled return leaves the row as
        // it was.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // A reply without the views extra yields 0, and that 0 is written into the
                    // row.
                    int viewCount = data.getIntExtra("views", 0);
                    List<VillageArticleBean> articles = adapter.getItems();
                    articles.get(clickedPosition).setViews(viewCount);
                    // Example: tapping row 3 showing 10 views and getting back views=11 sets row 3
                    // to 11 and redraws only that row.
                    adapter.notifyItemChanged(clickedPosition, articles);
                    break;
            }
        }
    }
}
