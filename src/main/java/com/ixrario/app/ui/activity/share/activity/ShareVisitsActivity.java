/*
 * Lists one user's visits in a pull-to-refresh list, with the user id and name taken from intent
 * extras. The server returns groups, each holding a title and notes, and visitsCallback flattens
 * them into one list, stamping every note with its group's title. A first page, requested with
 * nextStart null, replaces the adapter items and is saved to CacheStore; later pages are appended.
 * Tapping a row opens ShareVisitDetailsActivity with that visit in a bundle.
 */
package com.ixrario.app.ui.activity.share.activity;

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
import com.ixrario.app.ui.activity.share.adapter.ShareVisitAdapter;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitListBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitsBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class ShareVisitsActivity extends BasePtrActivity {

    private ShareVisitAdapter adapter;
    private String userId;
    private String userName;

    /**
     * Paging cursor from the last response; null marks the next response as a first page.
     */
    private String nextStart;

    @Override
    public void initTitle() {
        super.initTitle();
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        initBackButton(View.VISIBLE);
        // Without a user name the title falls back to a generic label.
        setNavTitle(TextUtils.isEmpty(userName)?"走访":(userName+"的走访"));
        setBackListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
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
                initData();
            }
        });

        // The visit goes under the "visit" key, the key ShareVisitDetailsActivity reads.
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MyVisitBean>() {
            @Override
            public void onItemClick(View view, int position, MyVisitBean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("visit",bean);
                ActivityStack.startPageWithBundle(bundle, context, ShareVisitDetailsActivity.class);
            }
        });
    }

    private void loadFirstPage() {
        // Clearing the cursor makes visitsCallback replace the list and cache it.
        nextStart = null;
        // No request is sent when userId is empty.
        if (!TextUtils.isEmpty(userId))
            ServantApi.getInstance().getServantVisits(userId, nextStart, "20", visitsCallback);
    }

    private void loadNextPage() {
        // The page size goes to the API as the string "20".
        ServantApi.getInstance().getServantVisits(userId, nextStart, "20", visitsCallback);
    }

    @Override
    public void initData() {
        super.initData();
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    ApiCallback visitsCallback = new ApiCallback()
    {
        @Override
        public void onSuccess(String json)
        {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyVisitListBean visitList = parseJson(json, MyVisitListBean.class);
            if (visitList != null)
            {
                List<MyVisitsBean> visitsBeans = visitList.getVisits();
                // Flattening example: groups holding 2 and 1 notes give 3 beans, and the first two
                // carry the first group's title.
                List<MyVisitBean> visitBeans = new ArrayList<>();
                for (MyVisitsBean visitsBean : visitsBeans) {
                    String title = visitsBean.getTitle();
                    List<MyVisitBean> notes = visitsBean.getNotes();
                    for (MyVisitBean visitBean : notes) {
                        visitBean.setTitle(title);
                        visitBeans.add(visitBean);
                    }
                }
                // Only a first page is saved to CacheStore; later pages are appended to the
                // adapter only. A first page with no notes shows the empty state; a later one leaves
                // the list unchanged.
                if (!visitBeans.isEmpty())
                {
                    if (nextStart == null) { // 清空数据
                        CacheStore.getInstance().saveVisits(visitBeans);
                        adapter.setItems(visitBeans);
                    } else { // 只增加数据
                        adapter.addAll(visitBeans);
                    }
                } else if (nextStart == null)
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);

            if (visitList != null) {
                // Updated only after the nextStart checks above, so those checks still see the
                // cursor the request was sent with.
                nextStart = visitList.getNext_start();
                // When has_more is set, pull-up loading is enabled; otherwise only pull-down
                // refresh stays.
                if (visitList.isHas_more())
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                else
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg)
        {
            // The failure state is set only while the loading view is still bound.
            if (loadingView != null)
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }

        @Override
        public void onFinish() {
            // Ends the refresh or load-more animation, whether the request succeeded or failed.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };


}
