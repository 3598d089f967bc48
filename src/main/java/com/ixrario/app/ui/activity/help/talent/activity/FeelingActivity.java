/*
 * Shows a paged list of articles from one content column, with pull-down to refresh and pull-up to
 * load more, and opens an article's detail screen when a row is tapped. refreshArticles and
 * loadMoreArticles both send the same request with the shared dataCallback; only the nextStart
 * cursor differs between them. When a response arrives, nextStart tells the callback whether to
 * replace the list or append to it. After a successful page it stores the server's next cursor and
 * switches pull-up on or off. When the detail screen returns, the view count it reports is written
 * back into the tapped row.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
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
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class FeelingActivity extends BasePtrActivity {
    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    private static final int REQUEST_DETAIL = 0x01;
    private TalentAdapter talentAdapter;
    /**
     * Adapter position of the row tapped last; onActivityResult writes the returned view count
     * into this row.
     */
    private int selectedPosition;
    /**
     * Paging cursor taken from the last successful page. Null means the next response is a first
     * page, so it replaces the list instead of being appended.
     */
    private String nextStart;

    @Override
    public void initTitle() {
        super.initTitle();
        setLeftIcon(View.VISIBLE);
        setTitle("情系金海湖人才回归计划");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes this screen through the shared ActivityStack.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(decoration);
        rvBase.setLayoutManager(layoutManager);
        talentAdapter = new TalentAdapter(context);
        rvBase.setAdapter(talentAdapter);

        // One handler serves both pull directions; dataCallback decides which directions are
        // enabled by setting the frame's mode.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreArticles();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshArticles();
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload runs initData again, so the network check happens before the loading
                // state is shown.
                initData();
            }
        });
        talentAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ArticleBean>() {
            @Override
            public void onItemClick(View view, int position, ArticleBean articleBean) {
                selectedPosition = position;
                String artId = articleBean.get_id();
                // A row without an id does not open, and selectedPosition is still updated.
                if (!TextUtils.isEmpty(artId)) {
                    Intent intent = new Intent(context, InformationDetailsActivity.class);
                    intent.putExtra("art_id", artId);
                    // Sends the row's current view count to the detail screen.
                    intent.putExtra("views", articleBean.getViews());
                    startActivityForResult(intent, REQUEST_DETAIL);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        // When offline, the failed state is shown; its reload button leads back here.
        if (!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        } else {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            refreshArticles();
        }
    }

    /**
     * Shared by refresh and load-more. nextStart still holds its value from before the request,
     * which lets onSuccess tell the two apart.
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String data) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            // A body that does not parse gives null and shows the empty state.
            InformationBaseBean informationBean = parseJson(data, InformationBaseBean.class);
            if (informationBean != null) {
                List<ArticleBean> articles = informationBean.getArticles();
                if (informationBean != null && informationBean.getArticles() != null && !CollectionUtils.isEmpty(articles)) {
                    // A null cursor means this response answers refreshArticles, which cleared it,
                    // so the adapter's items are replaced; otherwise the page is appended.
                    if (nextStart == null) {
                        talentAdapter.setItems(articles);
                    } else {
                        talentAdapter.addAll(articles);
                    }
                    // The cursor is advanced only after a non-empty page, so an empty page leaves
                    // it unchanged.
                    nextStart = informationBean.getNext_start();

                    // For example, if the first 20 articles come with has_more true, the mode
                    // becomes BOTH and a pull-up requests the page after next_start; has_more
                    // false leaves only pull-down.
                    if (informationBean.isHas_more()) {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                } else if (nextStart != null) {
                    // An empty load-more page keeps the loaded articles and only stops pulling up.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    // An empty first page disables pulling and shows the empty state.
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (loadingView != null) {
                // After a failure, pulling is disabled; the failed state's reload is then the way
                // to retry.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or failure so the pull header or footer closes in every case.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    /**
     * Loads the first page again from the start.
     */
    private void refreshArticles() {
        if (!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            // Closes the pull animation here because no request is sent, so onFinish will not run.
            layoutBasePtr.refreshComplete();
        } else {
            // Clearing the cursor before the request makes dataCallback replace the list.
            nextStart = null;
            // Asks for up to 20 articles per page.
            RegionApi.getInstance().getColumnNewsPage(dataCallback, AppConfigConstants.TALENT_FEELINGACTIVITY, "" , nextStart, 20);
        }
    }
    private void loadMoreArticles() {
        if (!NetUtils.isNetworkConnected()) {
            UiUtils.showToast("网络连接失败，请检查网络设置");
            loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            layoutBasePtr.refreshComplete();
        } else {
            // Sends the cursor from the last page so the server returns the following articles.
            RegionApi.getInstance().getColumnNewsPage(dataCallback, AppConfigConstants.TALENT_FEELINGACTIVITY, "" , nextStart, 20);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns, or returns without an intent, leave the list unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    // The count defaults to 0 when the detail screen sets no "view" extra.
                    int viewNum = data.getIntExtra("view", 0);
                    List<ArticleBean> articleList = talentAdapter.getItems();
                    ArticleBean articleBean = articleList.get(selectedPosition);
                    articleBean.setViews(viewNum);
                    // Redraws only the updated row and passes the list as the change payload.
                    talentAdapter.notifyItemChanged(selectedPosition, articleList);
                    break;
                default:
                    break;
            }
        }
    }
}
