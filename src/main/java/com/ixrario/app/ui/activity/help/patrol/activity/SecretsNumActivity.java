/*
 * Lists one user's unannounced-visit records, chosen by the user_id and user_name intent extras,
 * with pull-to-refresh and pull-up paging. initData shows the loading state and calls refresh,
 * which clears nextStart before asking getServantSecrets for 20 items; loadMore sends the stored
 * cursor instead. The shared listener flattens the grouped response into one list. It caches the
 * first page and replaces the list with it, appends later pages, then sets the pull mode from the
 * has-more flag. Returning from the add-visit screen with RESULT_OK and data triggers autoRefresh,
 * which runs the same refresh path.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.unannouncedvisits.activity.HelpUnannouncedVisitsReleaseActivity;
import com.ixrario.app.ui.activity.help.unannouncedvisits.adapter.HelpUannouncedVisitsAdapter;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitListBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitsBean;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 暗访记录
 */
public class SecretsNumActivity extends BasePtrActivity {

    /**
     * Request code for the add-visit screen. A RESULT_OK with data for it leads to
     * layoutBasePtr.autoRefresh().
     */
    public static final int REQUEST_ADD_VISITS = 0x11;
    /**
     * Paging cursor from the last successful response; null means the next response is treated as
     * a first page.
     */
    private String nextStart;
    private String userId, userName;
    private HelpUannouncedVisitsAdapter adapter;
    private View headerView;
    private ImageView addVisitsButton;
    /**
     * Wraps adapter so that header views can sit above the visit rows.
     */
    private HeaderRecyclerAdapter headerAdapter;

    @Override
    public void afterBind() {
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        setupTitleBar(View.VISIBLE);
        // Without a user name the title has no name in front.
        if (!TextUtils.isEmpty(userName))
            setTitleText(userName + "的暗访记录");
        else
            setTitleText("暗访记录");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBase.setLayoutManager(manager);
        adapter = new HelpUannouncedVisitsAdapter(context);
        // The recycler gets the header wrapper, not the visit adapter itself; adapter still holds
        // the items that the listener replaces or extends.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        rvBase.setAdapter(headerAdapter);
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retrying starts over from the first page.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        refresh();
    }

    private void refresh() {
        // The cursor must be cleared before the call, because the listener uses null to choose
        // between replacing and appending.
        nextStart = null;
        ServantApi.getInstance().getServantSecrets(nextStart, userId, "20", listener);
    }

    private void loadMore() {
        // Sends the cursor kept from the last successful response, with the same page size of 20.
        ServantApi.getInstance().getServantSecrets(nextStart, userId, "20", listener);
    }

    /**
     * 清空列表
     */
    public void clearList() {
        if (adapter != null) {
            // Empties the adapter's own item list in place and redraws; nextStart and the pull
            // mode are left as they are.
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    ApiCallback listener = new ApiCallback() {
        @Override
        public void onFinish() {
            if (layoutBasePtr != null) layoutBasePtr.refreshComplete();
        }

        @Override
        public void onSuccess(String response) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyVisitListBean visitListBean = parseResponse(response, MyVisitListBean.class);
            // A null body or a body with no groups goes to the empty branch below.
            if (visitListBean != null && !CollectionUtils.isEmpty(visitListBean.getVisits())) {
                List<MyVisitsBean> groupList = visitListBean.getVisits();
                List<MyVisitBean> visitBeanList = new ArrayList<>();
                // Each visit note takes its group's title: a group titled "A" with two notes
                // yields two items, both titled "A", kept in group order.
                for (MyVisitsBean group : groupList) {
                    String groupTitle = group.getTitle();
                    List<MyVisitBean> items = group.getNotes();
                    for (MyVisitBean item : items) {
                        item.setTitle(groupTitle);
                        visitBeanList.add(item);
                    }
                }

                if (nextStart == null) {
                    // Only the first page is saved to CacheStore, so the cache holds the newest
                    // records rather than everything paged in.
                    CacheStore.getInstance().saveUnannouncedVisits(visitBeanList);
                    adapter.setItems(visitBeanList);
                } else {
                    adapter.addAll(visitBeanList);
                }
                // The cursor is stored after the items are placed, so the null check above still
                // sees the value this request was sent with.
                nextStart = visitListBean.getNext_start();
                // With no more data only pull-down stays active; otherwise pull-up loading is
                // allowed too.
                if (!visitListBean.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                }
            } else {
                // NONE turns off both pull gestures, so the empty view's reload is the way to try
                // again.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null && layoutBasePtr != null) {
                // As in the empty case, gestures are turned off and the failure view's reload is
                // the way to retry.
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public void singleClick(View view) {
        switch (view.getId()) {
            // Opens the add-visit screen for a result, which onActivityResult handles.
            case R.id.btn_add_visits:
                Intent intent = new Intent(context, HelpUnannouncedVisitsReleaseActivity.class);
                startActivityForResult(intent, REQUEST_ADD_VISITS);
                break;
        }
    }

    private void addHeader() {
        // Inflated with no parent; the activity itself is registered as the add button's click
        // listener.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_add_visits_header, null);
        addVisitsButton = (ImageView) headerView.findViewById(R.id.btn_add_visits);
        addVisitsButton.setOnClickListener(this);
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored even when it is RESULT_OK.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ADD_VISITS:
                    layoutBasePtr.autoRefresh();
                    break;
            }
        }
    }
}
