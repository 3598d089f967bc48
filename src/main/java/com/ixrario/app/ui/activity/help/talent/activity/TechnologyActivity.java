/*
 * Shows a pull-to-refresh list of articles from the AppConfigConstants.TALENT_TECHNOLOGYACTIVITY
 * column, fetched through RegionApi 20 at a time. requestFirstPage and requestNextPage send the
 * same request and share dataCallback. nextStart is the paging cursor: null means the next
 * response is a first page, which replaces the list; otherwise the response is appended. Each
 * response's has_more flag decides whether the pull-up load-more gesture stays enabled. Tapping an
 * article opens its details for a result so its view count can be updated on return. The publish
 * button opens a release screen, and a successful release refreshes the list and is reported back
 * to the caller when leaving through the back button.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.talent.adapter.TalentAdapter;
import com.ixrario.app.ui.activity.information.activity.InformationDetailsActivity;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.ixrario.app.ui.model.information.InformationBaseBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 科技人才联乡帮村计划
 */
public class TechnologyActivity extends BasePtrActivity {

    /**
     * Request code for the details screen; onActivityResult uses it to update the view count of
     * the row at clickedPosition.
     */
    private static final int REQUEST_ARTICLE_DETAIL = 1;       // 文章详情
    /**
     * Request code for the release screen; its result sets releaseSuccess.
     */
    private static final int REQUEST_RELEASE = 2;              // 发布页面

    private TalentAdapter adapter;

    private boolean loading;
    /**
     * Cursor taken from the server's next_start. Null tells dataCallback that the response belongs
     * to a first page and must replace the list rather than be appended.
     */
    private String nextStart;

    /**
     * Adapter position of the last tapped article, kept so the details result can be applied to
     * the right row.
     */
    private int clickedPosition;
    /**
     * Stays false until the release screen reports success; after that, the back button returns
     * RESULT_OK with this flag.
     */
    private boolean releaseSuccess;

    @Override
    public void initToolbar() {
        super.initToolbar();

        setLeftVisibility(View.VISIBLE);
        setTitle("科技人才联乡帮村计划");

        // 返回按钮
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result is set only after a successful release, so without one the caller gets
                // the default canceled result.
                if (releaseSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("releaseSuccess", releaseSuccess);
                    setResult(Activity.RESULT_OK, intent);
                }
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        // 发布按钮
        setRightButton("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HelpVillageReleaseActivity.class);
                // The release screen's answer comes back to onActivityResult under
                // REQUEST_RELEASE.
                startActivityForResult(intent, REQUEST_RELEASE);
            }
        });

    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(itemDecoration);
        rvBase.setLayoutManager(layoutManager);

        adapter = new TalentAdapter(context);
        rvBase.setAdapter(adapter);

        // This handler serves both pull-down refresh and pull-up load more; dataCallback switches
        // between them with setMode.
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                requestNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry reruns the whole of initData, including the network check and the loading
                // state.
                initData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean item) {
                // The position is saved before the launch because the result arrives later in
                // onActivityResult.
                clickedPosition = position;
                String articleId = item.get_id();
                // An article with no id opens nothing, though clickedPosition has already been
                // updated.
                if(!TextUtils.isEmpty(articleId)) {
                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                    intent.putExtra("art_id", articleId);
                    intent.putExtra("views", item.getViews());
                    startActivityForResult(intent, REQUEST_ARTICLE_DETAIL);
                }
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // When offline, the failed state is shown with its reload option and no request is sent.
        if(!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            return;
        }
        // The spinner stays up until dataCallback sets another state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestFirstPage();

    }

    private void requestFirstPage() {
        if(!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            layoutBasePtr.refreshComplete();
            return;
        }
        // Clearing the cursor makes dataCallback replace the list with this response.
        nextStart = null;
        // Arguments are the column constant, an empty string, the cursor (null here) and a page
        // size of 20.
        RegionApi.getInstance().getColumnNewsPage(dataCallback, AppConfigConstants.TALENT_TECHNOLOGYACTIVITY, "", nextStart, 20);
    }

    private void requestNextPage() {
        if(!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            layoutBasePtr.refreshComplete();
            return;
        }
        // The cursor from the last response asks the server for the following page.
        RegionApi.getInstance().getColumnNewsPage(dataCallback, AppConfigConstants.TALENT_TECHNOLOGYACTIVITY, "", nextStart, 20);
    }

    /**
     * One callback serves both requests and tells them apart only by whether nextStart is null
     * when the response arrives.
     */
    ApiCallback dataCallback = new ApiCallback() {

        @Override
        public void onFinish() {
            // Runs on success and on failure and stops whichever refresh or load-more indicator is
            // showing.
            if(layoutBasePtr != null)
                layoutBasePtr.refreshComplete();
        }

        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            InformationBaseBean baseBean = parseBean(res, InformationBaseBean.class);
            if(baseBean != null) {
                List<ArticleBean> articleBeens = baseBean.getArticles();
                if(baseBean != null && baseBean.getArticles() != null && !CollectionUtils.isEmpty(articleBeens)) {
                    // Example: a refresh sets nextStart to null, so 20 articles replace the list.
                    // next_start is then saved, and a later load-more appends its articles.
                    if(nextStart == null) {
                        adapter.setItems(articleBeens);
                    }else {
                        adapter.addAll(articleBeens);
                    }
                    nextStart = baseBean.getNext_start();
                    // has_more true enables both gestures (BOTH); false leaves only pull-down
                    // refresh (REFRESH).
                    if(baseBean.isHas_more()) {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                    }else {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }else if(nextStart != null) {
                    // A later page with no articles keeps the shown list; only refresh remains.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }else {
                    // An empty first page disables both gestures and shows the empty state; the
                    // reload listener can still retry.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // A response that does not parse shows the empty state.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if(loadingView != null) {
                // Any failed request, whether for the first or a later page, disables both
                // gestures and shows the failed state with its reload option.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for both request codes.
        if (resultCode != RESULT_OK) return;

        List<ArticleBean> articleBeens;
        int returnViewNum = 0;
        switch(requestCode) {
            case REQUEST_ARTICLE_DETAIL:
                // The details screen returns the count under the "view" extra, which defaults to
                // 0.
                returnViewNum = data.getIntExtra("view", 0);
                articleBeens = adapter.getItems();
                // The model is updated in place and only that one row is rebound.
                articleBeens.get(clickedPosition).setViews(returnViewNum);
                adapter.notifyItemChanged(clickedPosition, articleBeens);
                break;

            case REQUEST_RELEASE:
                // Kept so the back button can pass the release on to the caller.
                releaseSuccess = data.getBooleanExtra("releaseSuccess", false);
                // autoRefresh triggers onRefreshBegin, which calls requestFirstPage so the new
                // post is loaded.
                if(releaseSuccess) layoutBasePtr.autoRefresh();
                break;
        }
    }

}
