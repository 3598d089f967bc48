/*
 * Lists the families linked to one user, whose id and name come from the intent, in a
 * pull-to-refresh list paged 20 at a time. The title bar reads the extras, and initData and the
 * reload button fetch the first page. Pull-down restarts from the first page and pull-up continues
 * from cursor. Every response goes to the shared callback, which replaces or appends rows
 * depending on whether cursor is still null. It also passes each non-empty response to
 * UserStore.savePoorInfo.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ServantApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.share.adapter.ShareHelpsAdapter;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

public class ShareHelpsActivity extends BasePtrActivity{
    private ShareHelpsAdapter adapter;
    private String cursor;
    private String userId, userName;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        // userId is read here and used by both loaders, so it must be set before the first page is
        // requested.
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        setLeftIcon(View.VISIBLE);
        // With no user_name extra the title becomes the literal fallback rather than null text.
        setTitle(TextUtils.isEmpty(userName) ? "" : (userName + ""));
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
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

        adapter = new ShareHelpsAdapter(context);
        rvBase.setAdapter(adapter);
        // first callback loads the next page, second one reloads from the start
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
    }

    @Override
    public void initData() {
        super.initData();
        loadingView.setState(UniversalLoadingView.State.LOADING);

        loadFirstPage();
    }

    private void loadFirstPage(){
        // Resetting the cursor makes the callback replace the rows instead of appending them.
        cursor = null;
        // Without a user id no request is sent, so nothing changes the loading state that initData
        // set.
        if(!TextUtils.isEmpty(userId)){
            ServantApi.getInstance().getServantHelps(userId, cursor, "20", callback);
        }
    }

    private void loadNextPage(){
        // Continues from the next_start value stored by the previous successful page.
        ServantApi.getInstance().getServantHelps(userId, cursor, "20", callback);
    }

    ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String jsonBody) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyPairInfo myPairInfo = parseJson(jsonBody, MyPairInfo.class);
            if(myPairInfo != null){
                List<FamilyBean> list = myPairInfo.getFamilies();
                if(!list.isEmpty()){
                    // cursor is still null only for a first-page response: rows are replaced then
                    // and appended for every later page.
                    if(cursor == null){
                        adapter.setItems(list);
                    }else{
                        adapter.addAll(list);
                    }
                    // Example: a first page of 20 families with next_start "c2" sets cursor to
                    // "c2", so the next pull-up requests the page after it.
                    cursor = myPairInfo.getNext_start();

                    //保存到本地
                    UserStore.getInstance().savePoorInfo(myPairInfo);
                }else if(cursor == null){
                    // An empty page shows the empty state only when it is the first page; an empty
                    // later page leaves existing rows in place.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }else{
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if(loadingView != null){
                // The failed state exposes the reload button, whose listener runs initData and so
                // starts again from the first page.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Runs the base handling first, then stops the pull indicator whether the request
            // succeeded or failed.
            super.onFinish();
            if (layoutBasePtr!=null){
                layoutBasePtr.refreshComplete();
            }
        }
    };
}
