/*
 * Shows a paged list of notice articles from one fixed news column in a pull-to-refresh list, and
 * opens an article's details when a row is tapped. loadFirstPage and loadNextPage send the same
 * request through one shared apiCallback. The callback tells a first page from a later one by
 * whether nextStart is null, replaces or appends the items accordingly, then stores the server's
 * next cursor and turns load-more on or off from the has-more flag. loadData creates the adapter
 * that the callback writes to, so it must run before any response arrives. A result from the
 * details screen updates the view count of the row tapped last.
 */
package com.ixrario.app.ui.activity.help.notice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.notice.adapter.HelpNoticeAdapter;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 扶贫公告
 */
public class HelpNoticeFragment extends BasePtrFragment {

    /**
     * Bundle key under which newInstance stores the int type and onCreate reads it back.
     */
    public static String ARG_TYPE = "help_notice_fragment";
    private HelpNoticeAdapter adapter;
    /**
     * Request code that ties the details screen's result back to onActivityResult.
     */
    private static final int REQUEST_DETAILS = 1;

    /**
     * Paging cursor returned by the server. Null means the next response is treated as a first
     * page, so loadFirstPage clears it before each request.
     */
    private String nextStart;
    /**
     * Adapter position of the last tapped article; onActivityResult writes the returned view count
     * to this row.
     */
    private int clickedPosition;

    private int argType;

    @Override
    public void initView() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("公告");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context is cast to Activity, so this fragment must be hosted by an Activity.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void loadData() {
        setLinearLayoutManager();
        adapter = new HelpNoticeAdapter(context);
        recyclerView.setAdapter(adapter);
        // BOTH allows pull-down refresh and pull-up load-more; onSuccess narrows it to REFRESH
        // once the server reports no more pages.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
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
                // Reloading after a failure or an empty result goes through initListeners, which
                // shows the loading state and starts again from the first page.
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean article) {
                clickedPosition = position;
                String artId = article.get_id();//资讯ID
                // An article without an id opens nothing.
                if (!TextUtils.isEmpty(artId)) {
                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                    intent.putExtra("art_id", artId);
                    intent.putExtra("views", article.getViews());
                    // Started for a result so the details screen can send back an updated view
                    // count.
                    startActivityForResult(intent, REQUEST_DETAILS);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }


    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull animation after success and failure alike; nothing is done if the
            // layout is already gone.
            if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
        }

        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean b = parseJson(res, InformationBaseBean.class);
            if (b != null) {
                List<ArticleBean> items = b.getArticles();
                // A null cursor means this answers loadFirstPage, so the list is replaced;
                // otherwise the page is appended. For example, the first load fills rows 0–19 and
                // one load-more adds rows 20–39.
                if (nextStart == null) {
                    adapter.setItems(items);
                    // A null list and an empty list both show the empty state on a first page;
                    // later pages are appended without this check.
                    if (items != null) {
                        if (CollectionUtils.isEmpty(items))
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    } else {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                } else {
                    adapter.addAll(items);
                }
                // The cursor is stored after the items are applied, so the next loadNextPage
                // continues after this page.
                nextStart = b.getNext_start();
                boolean has_more = b.isHas_more();
                // With no more pages, pull-up is switched off; a later refresh that reports more
                // pages switches it back on.
                if (!has_more) {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (loadingView != null)
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }
    };

    /**
     * ptr框架，刷新第一页
     */
    private void loadFirstPage() {
        nextStart = null;
        // Requests 20 articles from a fixed column with an empty second argument; the just-cleared
        // cursor makes this the first page.
        RegionApi.getInstance().getColumnNewsPage(apiCallback, "231", "", nextStart, 20);
    }

    /**
     * ptr框架，刷新下一页
     */
    private void loadNextPage() {
        // Sends the cursor stored by the last successful response, so the server returns the page
        // after it.
        RegionApi.getInstance().getColumnNewsPage(apiCallback, "231", "", nextStart, 20);
    }

    /**
     * onCreate reads its arguments without a null check, so the fragment should be created through
     * this factory.
     */
    public static HelpNoticeFragment newInstance(int type) {
        HelpNoticeFragment f = new HelpNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argType = getArguments().getInt(ARG_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAILS:
                    // Defaults to 0 when the result carries no count.
                    int views = data.getIntExtra("view", 0);
                    //更新浏览量
                    List<ArticleBean> beans = adapter.getItems();
                    // Relies on clickedPosition still pointing at the same row the user tapped.
                    beans.get(clickedPosition).setViews(views);
                    // Only the tapped row is rebound, with the list passed as the change payload.
                    adapter.notifyItemChanged(clickedPosition, beans);
                    break;
            }
        }
    }
}
