/*
 * Lists the families a given user helps, paged through pull-to-refresh, and opens a family's
 * details when a row is tapped. parseIntent reads the user id and name from the launching intent.
 * initView sets up the list, the pull handlers and click handling, and initData shows the loading
 * state and requests the first page. Every request shares apiCallback, which replaces or appends
 * families depending on whether nextStart is null, moves the cursor forward, and saves the
 * response through UserStore.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.adapter.ShareHelpsAdapter;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 帮扶家庭列表
 */
public class FamiliesNumActivity extends BasePtrActivity {

    /**
     * When empty, loadFirstPage sends no request.
     */
    private String userId;
    private String userName;
    private ShareHelpsAdapter adapter;
    /**
     * Paging cursor from the server; null means the next response is treated as a first page.
     */
    private String nextStart;

    @Override
    public void parseIntent() {
        super.parseIntent();
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        setTitleBarVisibility(View.VISIBLE);
        // Falls back to a fixed title when no user name was passed.
        setTitleText(TextUtils.isEmpty(userName) ? "帮扶" : userName + "的帮扶");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(dividerItemDecoration);
        rvBase.setLayoutManager(layoutManager);

        adapter = new ShareHelpsAdapter(context);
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
                // Reload repeats initData, which restarts from the first page.
                initData();
            }
        });
        //item的点击事件
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<FamilyBean>() {
            @Override
            public void onItemClick(View view, int position, FamilyBean item) {
                Intent intent = new Intent(context, FamilyDetailsActivity.class);
                intent.putExtra("family_id", item.get_id());
                // The whole FamilyBean is passed along with its id, so FamilyBean has to be
                // Parcelable or Serializable for putExtra to accept it.
                intent.putExtra("familybean", item);
                startActivity(intent);
            }
        });

    }

    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyPairInfo myPairInfo = parseJson(res, MyPairInfo.class);
            if (myPairInfo != null) {
                List<FamilyBean> items = myPairInfo.getFamilies();
                // An empty first page switches to the empty state. An empty later page leaves the
                // list as it is.
                if (!items.isEmpty()) {
                    // A null cursor replaces the list and a set cursor appends to it; for example,
                    // a first page of 20 families is shown, and the next page makes 40.
                    if (nextStart == null) {
                        adapter.setItems(items);
                    } else {
                        adapter.addAll(items);
                    }
                    // The cursor only moves forward on a non-empty page, so after an empty later
                    // page the next pull asks from the same position.
                    nextStart = myPairInfo.getNext_start();
                    // Called for every non-empty page, both first and later ones.
                    UserStore.getInstance().savePoorInfo(myPairInfo);//储存贫困信息
                } else if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // A response that does not parse shows the empty state, even when it answers a
                // later page.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (loadingView != null)
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }


        @Override
        public void onFinish() {
            // Runs the base ApiCallback's finish handling before ending the pull animation.
            super.onFinish();
            if (layoutBasePtr != null) layoutBasePtr.refreshComplete();
        }
    };

    /**
     * ptr框架，刷新第一页
     */
    private void loadFirstPage() {
        nextStart = null;
        // With no user id nothing is sent, and the loading state set by initData remains.
        if (!TextUtils.isEmpty(userId)) {
            ServantApi.getInstance().getServantHelps(userId, nextStart, "20", apiCallback);
        }
    }

    /**
     * ptr框架，刷新下一页
     */
    private void loadNextPage() {
        // Continues from the cursor stored by the last non-empty page.
        ServantApi.getInstance().getServantHelps(userId, nextStart, "20", apiCallback);
    }

    //------------------初始化数据-----------------------
    @Override
    public void initData() {
        super.initData();
        // The loading state is shown before the request, so a reply, whether success or failure,
        // always replaces it.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }
}
