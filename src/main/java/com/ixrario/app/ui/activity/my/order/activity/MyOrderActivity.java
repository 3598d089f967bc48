/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView, fetched through
 * MineApi.listOrders 20 at a time. Pulling down calls loadFirstPage, which clears the nextStart
 * cursor. Pulling up calls loadNextPage, which sends the cursor left by the last response. Both
 * share orderCallback, which replaces the adapter's items when the cursor was null and appends
 * them otherwise, then stores the new cursor and turns pull-up on or off from has_more. Tapping an
 * order whose id is non-empty opens HelpPovertyMallPaymentActivity with that id under the
 * "purchase" key.
 */
package com.ixrario.app.ui.activity.my.order.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallPaymentActivity;
import com.ixrario.app.ui.activity.my.order.adpter.MyOrderAdapter;
import com.ixrario.app.ui.model.my.order.MyOrderInfo;
import com.ixrario.app.ui.model.my.order.OrdersBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * Only the order adapter and the paging cursor are held here; the RecyclerView, pull layout and
 * loading view come from BasePtrActivity.
 */
public class MyOrderActivity extends BasePtrActivity {

    private MyOrderAdapter orderAdapter;

    @Override
    public void initToolbar() {
        super.initToolbar();
        showToolbarLeft(View.VISIBLE);
        setToolbarTitle(getResources().getString(R.string.my_indent));
        setToolbarLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast fails with ClassCastException unless context is the Activity itself.
                ActivityStack.getInstance().finish2((Activity)context);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context,DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(itemDecoration2);
        orderAdapter = new MyOrderAdapter(context);
        rvBase.setAdapter(orderAdapter);
        // PtrDefaultHandler2 handles both pull directions. Which of them the user can actually
        // trigger is switched later in orderCallback through setMode.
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
        // After a failure, reload goes through initData, so the full-screen loading state is shown
        // again before the first page is requested.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });
        orderAdapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<OrdersBean>() {
            @Override
            public void onItemClick(View view, int position, OrdersBean data) {
                String _id = data.get_id();
                // Rows with an empty or null id are ignored, since the payment screen is keyed by
                // that id.
                if (!TextUtils.isEmpty(data.get_id())){
                    Bundle bundle=new Bundle();
                    bundle.putString("purchase",_id);
                    ActivityStack.startPageWithBundle(bundle,context,HelpPovertyMallPaymentActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Only the first load and reloads show the full-screen LOADING state. Pull-to-refresh
        // calls loadFirstPage directly and keeps the list visible.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    /**
     * One callback serves the first page and every later page. It tells them apart only by
     * nextStart, which still holds the cursor the request was sent with.
     */
    ApiCallback orderCallback =new ApiCallback() {
        @Override
        public void onSuccess(String data) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyOrderInfo orderInfo = parseObject(data, MyOrderInfo.class);
            if (orderInfo!=null){
                List<OrdersBean> orders = orderInfo.getOrders();
                // An empty first page shows the empty state. An empty later page leaves the rows
                // already shown untouched.
                if (!orders.isEmpty()){
                    // This check must come before nextStart is overwritten below. Null means the
                    // request was for the first page, so its rows replace the old ones rather than
                    // being appended.
                    if (nextStart==null){
                        orderAdapter.setItems(orders);
                    }else {
                        orderAdapter.addAll(orders);
                    }
                }else if (nextStart==null){
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }else {
                // An unparsable response shows the empty state and returns before the cursor or
                // the pull mode is changed.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            nextStart = orderInfo.getNext_start();
            // For example, a response with has_more false sets Mode.REFRESH, so only
            // pull-to-refresh remains and no further pages are requested.
            if (!orderInfo.isHas_more()){
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            }else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            }

        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            // Any failure, including one on a later page, replaces the list with the failed state.
            // From there onReload restarts from the first page.
            if (loadingView!=null){
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Ends the pull animation for both refresh and load-more.
            if (layoutBasePtr!=null){
                layoutBasePtr.refreshComplete();
            }
        }
    };
    /**
     * Paging cursor taken from next_start. Null means the next request fetches the first page.
     */
    private String nextStart;

    private void loadFirstPage() {
        // Clearing the cursor before the request is what makes orderCallback replace the rows
        // instead of appending them.
        nextStart=null;
        MineApi.getInstance().listOrders(nextStart,20,orderCallback);
    }

    private void loadNextPage(){
        MineApi.getInstance().listOrders(nextStart,20,orderCallback);
    }
}
