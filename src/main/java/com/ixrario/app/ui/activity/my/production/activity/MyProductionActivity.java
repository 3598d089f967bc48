/*
 * Shows the user's production orders as a paged, pull-to-refresh list. Pulling down or a reload
 * calls loadFirstPage, and pulling up calls loadNextPage; both share producesCallback. A null
 * nextStart tells that callback to replace the list instead of appending to it. Tapping an item
 * opens the goods details. The delivery action starts DeliveryActivity for a result and refreshes
 * the list when it returns OK. The call action dials the buyer once the CALL_PHONE permission is
 * held, asking for it first if needed.
 */
package com.ixrario.app.ui.activity.my.production.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.enterprise.activity.HelpEnterpriseAddDetailsActivity;
import com.ixrario.app.ui.activity.my.production.adpter.MyProductionAdapter;
import com.ixrario.app.ui.model.my.production.MyProdictionInfo;
import com.ixrario.app.ui.model.my.production.ProducesBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 我的-生产订单
 */

public class MyProductionActivity extends BasePtrActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * REQUEST_DELIVERY is matched only in onActivityResult and REQUEST_CALL_PHONE only through the
     * permission callbacks, so the two share a value without meeting.
     */
    private static final int REQUEST_DELIVERY = 0x01;
    private static final int REQUEST_CALL_PHONE = 0x01;
    /**
     * Must equal DeliveryActivity's extra key, which reads the bundled order back.
     */
    private static final String deliveryKey = "DELIVERY_KEY";

    private MyProductionAdapter adapter;
    /**
     * Paging cursor returned by the server. Null means the next response is treated as a first
     * page.
     */
    private String nextStart;

    @Override
    public void initNav() {
        initNavLeft(View.VISIBLE);
        setNavLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setNavTitle(getResources().getString(R.string.my_production));
    }

    @Override
    public void initView() {
        DividerItemDecoration2 decoration2 = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL, 20);
        rvBase.addItemDecoration(decoration2);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvBase.setLayoutManager(manager);

        adapter = new MyProductionAdapter(context);
        rvBase.setAdapter(adapter);

        // Pulling down reloads from the start; pulling up fetches the page after nextStart.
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
                // Reruns the full first load, showing the loading state again, after a failed
                // load.
                initData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<ProducesBean>() {

            @Override
            public void onItemClick(View view, int i, ProducesBean item) {
                // Items without a goods id ignore the tap.
                if (!TextUtils.isEmpty(item.getGoods_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", item.getGoods_id());
                    bundle.putInt("type", HelpEnterpriseAddDetailsActivity.TYPE_MANAGE);
                    ActivityStack.startPageWithBundle(bundle, context, HelpEnterpriseAddDetailsActivity.class);
                }
            }
        });

        adapter.setActionListener(new MyProductionAdapter.OnActionListener() {
            @Override
            public void onDeliveryRequested(int position, ProducesBean bean) {
                Bundle bundle = new Bundle();
                // The order is passed whole as a Serializable, so DeliveryActivity gets its id,
                // prices, count, enterprise and family without another request.
                bundle.putSerializable(deliveryKey, bean);
                ActivityStack.startPageForResultWithExtras(
                        (Activity) context,
                        REQUEST_DELIVERY,
                        DeliveryActivity.class,
                        bundle);
            }

            @Override
            public void onCallAcquisitionUnit(String tel) {
                // Stores the number and then checks or requests the permission.
                callPhoneWithPermission(tel);
            }
        });
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Cleared before the request, so the callback replaces the list rather than appending to
        // it.
        nextStart = null;
        MineApi.getInstance().listProduces(nextStart, 20, producesCallback);
    }

    private ApiCallback producesCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyProdictionInfo info = parseJson(response, MyProdictionInfo.class);
            if (info != null) {
                List<ProducesBean> produces = info.getProduces();
                // Example: on the first page nextStart is null, so 20 orders replace the list; a
                // later page of 5 is appended, making 25. Each non-empty page moves the cursor
                // forward.
                if (!produces.isEmpty()) {
                    if (nextStart == null) {
                        adapter.setItems(produces);
                    } else {
                        adapter.addAll(produces);
                    }
                    nextStart = info.getNext_start();
                } else if (nextStart == null) {
                    // An empty first page switches to the empty state. An empty later page leaves
                    // the list as it is.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // A response that cannot be parsed is shown as empty, even on a later page.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }

        }

        @Override
        public void onFailure(int code, String message) {
            // The view may already be gone if the activity was torn down before the reply arrived.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Runs after success or failure, so the pull-down or pull-up spinner always stops.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    private void loadNextPage() {
        // Continues from the cursor of the last non-empty page. If no page has set it yet, the
        // server gets null, as on a first load.
        MineApi.getInstance().listProduces(nextStart, 20, producesCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and results without data leave the list unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_DELIVERY:
                // autoRefresh goes through the handler's onRefreshBegin, so the list reloads from
                // its first page and shows the delivery's new state.
                layoutBasePtr.autoRefresh();
                break;
            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Only when the user chose not to be asked again: the system prompt can no longer appear,
        // so a dialog points them to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "设置电话权限")
                    .build().show();
        }
    }

    private void callPhone(String phone) {
        CallManager.call(context, phone);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * The number is kept in a field because the annotated retry method takes no arguments.
     */
    private void callPhoneWithPermission(String phone) {
        phoneToCall = phone;
        callPhoneWithPermission();
    }

    /**
     * EasyPermissions calls this again once REQUEST_CALL_PHONE is granted, and it then dials the
     * stored phoneToCall.
     */
    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    private void callPhoneWithPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            callPhone(phoneToCall);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "设置电话权限",
                    REQUEST_CALL_PHONE, perms);
        }
    }
}
