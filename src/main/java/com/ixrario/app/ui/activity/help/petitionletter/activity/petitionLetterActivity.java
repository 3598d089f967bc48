/*
 * Shows a paginated list of articles for one fixed column inside a pull-to-refresh recycler with a
 * search header, and opens a detail screen for a tapped article. Both pull gestures and the reload
 * button end in the same request callback. That callback uses nextStart as shared state: null
 * means the response replaces the list, any other value means it is appended, and the response's
 * next_start becomes the cursor for the next page. The has_more flag then decides whether pull-up
 * loading stays enabled. When the detail screen returns, the view count it reports is written into
 * the row that was tapped.
 */
package com.ixrario.app.ui.activity.help.petitionletter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.informationRelease.activity.InformationSearchActivity;
import com.ixrario.app.ui.activity.help.petitionletter.adpter.petitionLetterAdapter;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class petitionLetterActivity extends BasePtrActivity {
    /**
     * Request code matched in onActivityResult to recognise the detail screen's result.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    private String columnId = "141";
    /**
     * Row index saved on tap so the returned view count can be written back to the same item.
     */
    private int clickedPosition;
    /**
     * Paging cursor from the last response; null marks that the next response is a first page.
     */
    private String nextStart;

    private petitionLetterAdapter adapter;
    private View headerView;

    ApiCallback requestCallback = new ApiCallback() {

        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean baseBean = parseBean(res, InformationBaseBean.class);

            // Checked before the first-page branch, so an empty or unparsable response on any page
            // disables both pull gestures and shows the empty state.
            if (baseBean == null || CollectionUtils.isEmpty(baseBean.getArticles())) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }

            List<ArticleBean> articles = baseBean.getArticles();
            if (nextStart == null) {
                adapter.setItems(articles);//第一页，重置适配器
                if (articles == null || articles.isEmpty()) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                adapter.addAll(articles);
            }

            // Stores the server's cursor for loadNextPage; for example, a response with has_more
            // true enables pull-up, which sends this value back in the next request.
            nextStart = baseBean.getNext_start();
            // No more pages leaves only pull-down refresh enabled; otherwise both refresh and
            // load-more are allowed.
            if (!baseBean.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }
        }

        @Override
        public void onFailure(int code, String err) {
            if (loadingView!=null){
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }

        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Ends the pull indicator started by either gesture; the null check covers views that
            // are already released.
            if (layoutBasePtr!=null){
                layoutBasePtr.refreshComplete();
            }

        }
    };

    @Override
    public void initNavBar() {
        super.initNavBar();
        setLeftIcon(View.VISIBLE);
        setTitle("信访信息");
        setLeftAction(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        initHeader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        rvBase.addItemDecoration(divider);
        rvBase.setLayoutManager(layoutManager);
        adapter = new petitionLetterAdapter(context);
        // The inner adapter is wrapped so the search header scrolls as the first row of the list.
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerAdapter);

        // Pull-up fetches the page after nextStart; pull-down restarts from the first page.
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
                // Reload goes through initData so the full-screen loading state is shown again
                // before the first page is fetched.
                initData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean data) {
                // Remembered for onActivityResult, which updates this row after the detail screen
                // closes.
                clickedPosition = position;

                Bundle bundle = new Bundle();
                bundle.putString("art_id", data.get_id());
                bundle.putInt("views", data.getViews());
                ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_CODE_DETAIL,
                        petitionLetterDetailsActivity.class, bundle);

            }
        });
    }

    /**
     * Opens the search screen scoped to the same column id as this list.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("column_id", columnId);
            ActivityStack.startPageWithBundle(bundle, context, InformationSearchActivity.class);
        }
    };

    private void initHeader() {
        // Inflated without a parent; it is attached as a list row through the header adapter in
        // initView.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rlSearchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);
        rlSearchBar.setOnClickListener(searchClickListener);

        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initData() {
        super.initData();
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor first makes the callback replace the list instead of appending to
        // it.
        nextStart = null;
        RegionApi.getInstance().getColumnNewsPage(requestCallback, columnId, "", nextStart, 20);
    }

    /**
     * Requests 20 items starting at the cursor taken from the previous response.
     */
    private void loadNextPage() {
        RegionApi.getInstance().getColumnNewsPage(requestCallback, columnId, "", nextStart, 20);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                    // The detail screen returns its incremented count under the key view; 0 is the
                    // fallback when the extra is absent.
                    int views = data.getIntExtra("view", 0);
                    List<ArticleBean> list = adapter.getItems();
                    ArticleBean articleBean = list.get(clickedPosition);
                    articleBean.setViews(views);
                    adapter.notifyItemChanged(clickedPosition, list);
                    break;
            }
        }
    }
}
