/*
 * Lists the visit records of one person, given by the user_id and user_name extras, loading pages
 * of 20 from ServantApi.getServantVisits into a pull-to-refresh list. The server returns visits
 * grouped under titles. visitsCallback flattens the groups into one list and stamps each record
 * with its group title. nextStart is the paging cursor; when it is null as a response arrives,
 * that response is a first page, which replaces the items and is also saved to CacheStore. Tapping
 * a record opens its detail screen, with the record passed as a serializable extra.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.ShareVisitDetailsActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareVisitAdapter;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitListBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitsBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 干部走访记录列表
 */
public class VisitsNumActivity extends BasePtrActivity {
    private String userId;
    private ShareVisitAdapter adapter;
    private String userName;
    /**
     * Null means the pending response is a first page; otherwise it holds next_start from the last
     * response.
     */
    private String nextStart;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        setLeftVisibility(View.VISIBLE);
        // The title shows the person's name, or stays blank when none was passed.
        setTitleText(TextUtils.isEmpty(userName) ? "" : (userName + ""));
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBase.setLayoutManager(manager);
        adapter = new ShareVisitAdapter(context);
        rvBase.setAdapter(adapter);
        // Pull-down restarts from the first page and pull-up continues from nextStart;
        // visitsCallback sets which gestures are allowed from has_more.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout layout) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadFirstPage();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MyVisitBean>() {
            @Override
            public void onItemClick(View view, int position, MyVisitBean visit) {
                Bundle bundle = new Bundle();
                // The whole record goes to the detail screen under the key visit.
                bundle.putSerializable("visit", visit);
                ActivityStack.startPageWithBundle(bundle,context, ShareVisitDetailsActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    // 重置分页游标，从第一页加载
    private void loadFirstPage() {
        // Resetting the cursor also tells visitsCallback to replace the list rather than append to
        // it.
        nextStart = null;
        if (!TextUtils.isEmpty(userId)) {
            // The page size is sent as the string 20; with an empty userId no request is sent.
            ServantApi.getInstance().getServantVisits(userId, nextStart, "20", visitsCallback);
        }
    }

    private void loadNextPage() {
        // Continues from the cursor stored by the previous response.
        ServantApi.getInstance().getServantVisits(userId, nextStart, "20", visitsCallback);
    }

    ApiCallback visitsCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            MyVisitListBean listBean = parse(result, MyVisitListBean.class);
            if (listBean != null) {
                List<MyVisitsBean> myVisitBeans = listBean.getVisits();
                // For example, group A with records v1 and v2 and group B with record v3 become
                // [v1, v2, v3], where v1 and v2 carry title A and v3 carries title B.
                List<MyVisitBean> visitBeans = new ArrayList<>();
                // 把每组的标题写到组内每条走访记录上，再拼成一个列表
                for (MyVisitsBean myVisitBean : myVisitBeans) {
                    String title = myVisitBean.getTitle();
                    List<MyVisitBean> visits = myVisitBean.getNotes();
                    for (MyVisitBean visit : visits) {
                        visit.setTitle(title);
                        visitBeans.add(visit);
                    }
                }
                if (!visitBeans.isEmpty()) {
                    // Only first-page results are saved to CacheStore and replace the adapter's
                    // items; later pages are only appended.
                    if (nextStart == null) {
                        CacheStore.getInstance().saveVisits(visitBeans);
                        adapter.setItems(visitBeans);
                    } else {
                        adapter.addAll(visitBeans);
                    }
                } else {
                    // An empty flattened list shows the empty state, but the cursor and pull mode
                    // below are still updated.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // An unparsable body shows the empty state and returns before the cursor or pull
                // mode change.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            // Stored only after the items are placed, so the null check above still saw the cursor
            // that was sent with the request.
            nextStart = listBean.getNext_start();
            // When has_more is true, pull-up is enabled for the next page; when false, only
            // pull-down refresh remains.
            if (listBean.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int httpCode, String errorMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Ends the pull indicator once the request finishes, whether it succeeded or failed.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };
}
