/*
 * Shows the signed-in helper's paired families in a pull-to-refresh list and lets the user open a
 * family's details or start navigation to a family's location. loadData builds the adapter, pull
 * handlers and click handlers, then asks for location permission. initListeners triggers the first
 * load, either from the network or, offline, from the MyPairInfo cached in UserStore. Refresh and
 * load-more share one ApiCallback, whose choice between replacing and appending depends on the
 * cursor field. Location fixes from LocationHelper are stored in startLat and startLng, which the
 * location click handler reads as the navigation start point.
 */
package com.ixrario.app.ui.activity.help.mypairing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.mypairing.activity.GPSNaviActivity;
import com.ixrario.app.ui.activity.help.mypairing.activity.PoorDetailsActivity;
import com.ixrario.app.ui.activity.help.mypairing.adpter.MyPairAdapter;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.LocationBean;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.ui.session.location.helper.LocationHelper;
import com.ixrario.app.ui.session.location.model.NimLocation;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @desp 我的结对（帮健者） 贫困户列表
 */
public class MyPairFragment extends BasePtrFragment implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the details screen; onActivityResult matches on it to decide whether the
     * list must be refreshed after an edit.
     */
    private static final int REQUEST_DETAILS = 1;

    /**
     * fragment类型
     */
    public static String ARG_TYPE = "help_notice_fragment";

    /**
     * 分页标示
     */
    private String cursor;

    /**
     * 列表类型
     */
    private int type;

    private MyPairAdapter adapter;
    private LocationHelper locationHelper;
    /**
     * Start coordinates from the latest location fix; both stay 0 until the first fix arrives, and
     * the location click handler treats 0 as no fix yet.
     */
    private double startLat;
    private double startLng;

    @Override
    public void initView() {

        setTitleBarVisibility(View.VISIBLE);
        setLinearLayoutManager();
        setTitle("我的结对");

        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the fragment's context is the hosting Activity; ActivityStack
                // closes that activity.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void loadData() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyPairAdapter(context);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Only the REFRESH mode is set here, though the handler below also wires load-more to
        // loadMoreData.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retrying after a failure re-runs initListeners, which repeats the network check
                // and either refetches or falls back to the cache.
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<FamilyBean>() {

            @Override
            public void onItemClick(View view, int position, FamilyBean item) {
                // Both the id and the whole bean are passed. Starting for a result lets
                // onActivityResult refresh the list when the details screen reports an edit.
                Intent intent = new Intent(context, PoorDetailsActivity.class);
                intent.putExtra("family_id", item.get_id());
                intent.putExtra("familybean", item);
                startActivityForResult(intent, REQUEST_DETAILS);
            }
        });

        adapter.setLocationClickListener(new MyPairAdapter.LocationClickListener() {
            @Override
            public void onClick(LocationBean locationBean) {
                // If either coordinate is still 0, no location fix has arrived, so navigation is
                // refused with a toast instead of opening with a bogus start point.
                if (startLat ==0|| startLng ==0){
                    UiUtils.showToast("地理位置获取失败");
                    return;
                }
                // Destination comes from the clicked item and the start point from the last fix;
                // GPSNaviActivity reads these four keys.
                Bundle bundle = new Bundle();
                bundle.putDouble("end_lat",locationBean.getLat());
                bundle.putDouble("end_lng",locationBean.getLng());
                bundle.putDouble("start_lat", startLat);
                bundle.putDouble("start_lng", startLng);
                ActivityStack.startPageWithBundle(bundle,context,GPSNaviActivity.class );
            }
        });

        // Location tracking starts here only when permission is already held; otherwise the
        // permission request ends up calling back into requestLocationPermission.
        requestLocationPermission();
    }

    /**
     * The offline branch uses adapter, which loadData creates, so loadData must have run before
     * this method.
     */
    @Override
    public void initListeners() {

        MyPairInfo info = UserStore.getInstance().getPoorInfo();

        // Online: show the spinner and fetch page one. Offline: show the cached families, or the
        // empty state when nothing is cached; a cached but empty list leaves both adapter and
        // loading view unchanged.
        if (NetUtils.isNetworkConnected()) {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            refreshData();
        } else {
            if (info == null) loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            else {
                List<FamilyBean> families = info.getFamilies();
                if (families != null && !CollectionUtils.isEmpty(families))
                    adapter.setItems(families);
            }
        }
    }

    private void refreshData() {
        // Clearing the cursor makes onSuccess replace the adapter's items instead of appending to
        // them.
        cursor = null;
        FamilyApi.getInstance().getFamilies(callback);
    }

    /**
     * Leaves cursor as it is, so the callback's choice between replacing and appending follows the
     * current cursor value.
     */
    private void loadMoreData() {
        FamilyApi.getInstance().getFamilies(callback);
    }

    /**
     * Shared by refresh and load-more. Each UI step checks loadingView or ptrFrameLayout for null,
     * so a response that arrives after the views are gone does no UI work.
     */
    ApiCallback callback = new ApiCallback() {

        @Override
        public void onSuccess(String json) {
            if (loadingView == null) return;
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyPairInfo info = parseJson(json, MyPairInfo.class);
            if (info != null) {
                List<FamilyBean> families = info.getFamilies();
                // A non-empty page is shown and the whole MyPairInfo is cached for the offline
                // path in initListeners. An empty or unparseable response shows the empty state,
                // even on load-more, and leaves the cache as it was.
                if (families != null && !families.isEmpty()) {
                    if (cursor == null)
                        adapter.setItems(families);
                    else
                        adapter.addAll(families);
                    UserStore.getInstance().savePoorInfo(info);
                } else loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }else loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // A failure only switches the loading view to its failed state; the current list and
            // the cache stay as they are.
            if (loadingView != null) loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Stops the pull-to-refresh indicator started by a pull or by autoRefresh.
            if (ptrFrameLayout != null) ptrFrameLayout.refreshComplete();
        }
    };

    /**
     * Fragments must be created through this factory, because onCreate calls getArguments().getInt
     * and would throw on null arguments.
     */
    public static MyPairFragment newInstance(int type) {
        MyPairFragment fragment = new MyPairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt(ARG_TYPE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data is handled. The details screen signals an edit with
        // isEditor=true, and autoRefresh then reloads the list through the refresh handler.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case REQUEST_DETAILS:
                    boolean isEditor = data.getBooleanExtra("isEditor", false);
                    if (isEditor) {
                        ptrFrameLayout.autoRefresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void startLocation() {
        // A new helper is created on each call; every fix overwrites the stored start coordinates,
        // so navigation always uses the latest position.
        locationHelper = new LocationHelper(context, new LocationHelper.LocationListener() {
            @Override
            public void onLocation(NimLocation location) {
                startLat = location.getLatitude();
                startLng = location.getLongitude();
            }
        });
        locationHelper.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationHelper stays null when permission was never granted, so there is nothing to
        // stop.
        if (locationHelper != null){
            locationHelper.stop();
            locationHelper.destroy();
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the dialog that leads to app settings; a plain denial does
        // nothing, and location clicks keep showing the toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置定位权限")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which dispatches it to the granted or denied
        // callbacks and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static final int REQUEST_LOCATION_PERMISSION = 1;

    @AfterPermissionGranted(REQUEST_LOCATION_PERMISSION)
    private void requestLocationPermission() {

        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        // hasPermissions is true only when both coarse and fine location are granted; otherwise
        // both are requested together.
        if (EasyPermissions.hasPermissions(context, perms)) {
            startLocation();
        } else {
            EasyPermissions.requestPermissions(this, "获取定位权限", REQUEST_LOCATION_PERMISSION, perms);
        }
    }
}
