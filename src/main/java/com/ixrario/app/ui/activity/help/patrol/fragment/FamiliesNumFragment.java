/*
 * Shows the current user's paired families in a pull-to-refresh list and opens details or GPS
 * navigation for them. loadData builds the MyPairAdapter, installs the pull handler, reload and
 * click listeners, then requests location permission. initListeners uses that adapter, so it must
 * run after loadData. When online, initListeners fetches from FamilyApi; when offline, it falls
 * back to the MyPairInfo that UserStore cached from an earlier response. Each fetch reports to
 * dataCallback, which replaces or appends rows, caches the response and ends the pull animation.
 * Location updates from LocationHelper keep startLat and startLng current, and the location button
 * needs them to start navigation.
 */
package com.ixrario.app.ui.activity.help.patrol.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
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
 * Description: 家庭总数fragment
 */
public class FamiliesNumFragment extends BasePtrFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * 保存该Fragment类型
     */
    public static String ARG_FRAGMENT_TYPE = "help_notice_fragment";
    /**
     * Set from the ARG_FRAGMENT_TYPE argument in onCreate.
     */
    private int fragmentType;

    /**
     * Created in loadData; the reload path, the offline path and dataCallback all write to it.
     */
    private MyPairAdapter adapter;

    /**
     * When null, the next successful response replaces the list instead of appending to it.
     * refreshFamilies resets it.
     */
    private String nextStart;

    private static final int REQUEST_LOCATION_PERMISSION = 0x01;

    /**
     * Both stay 0 until the first location update. The location click handler takes a 0 value as
     * having no position yet.
     */
    private double startLat;
    private double startLng;
    /**
     * Created only after location permission is granted, so it can still be null in onDestroy.
     */
    private LocationHelper locationHelper;


    @Override
    public void initView() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("我的结对");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes context is the host Activity, which ActivityStack then
                // finishes.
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
        // Only the pull-down refresh gesture is enabled here.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        // onLoadMoreBegin loads more and onRefreshBegin refreshes. Both report to the same dataCallback.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreFamilies();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshFamilies();
            }
        });

        // Retrying runs initListeners again, which re-checks the network and can fall back to
        // cached data.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });


        // The item's id and the whole bean are passed to the details screen. Starting it from the
        // fragment sends the result back to this fragment's onActivityResult.
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<FamilyBean>() { //条目点击事件
            @Override
            public void onItemClick(View v, int position, FamilyBean familyBean) {
                Intent intent = new Intent(context, PoorDetailsActivity.class);
                intent.putExtra("family_id", familyBean.get_id());
                intent.putExtra("familybean", familyBean);
                FamiliesNumFragment.this.startActivityForResult(intent, REQUEST_EDIT_FAMILY);
            }
        });

        // Opens navigation from the current position to the tapped location, or shows a toast when
        // no position has arrived yet.
        adapter.setLocationClickListener(new MyPairAdapter.LocationClickListener() { //地理位置
            @Override
            public void onClick(LocationBean locationBean) {

                // Both coordinates must be nonzero. A real position with latitude exactly 0 is
                // treated as missing too, and shows the toast.
                if (startLat != 0 && startLng != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("end_lat", locationBean.getLat());
                    bundle.putDouble("end_lng", locationBean.getLng());
                    bundle.putDouble("start_lat", startLat);
                    bundle.putDouble("start_lng", startLng);

                    ActivityStack.startPageWithBundle(bundle, context, GPSNaviActivity.class);
                } else {
                    UiUtils.showToast("地理位置获取失败");
                }
            }
        });

        // Runs last, after all listeners are set. When permission is already held, location
        // updates start at once.
        requestLocationPermission();
    }

    @Override
    public void initListeners() {
        // Read before the network check; it holds the response last saved by dataCallback.
        MyPairInfo info = UserStore.getInstance().getPoorInfo();
        // When online, the screen shows the loading state and fetches fresh data. The offline path
        // below never calls the server.
        if (NetUtils.isNetworkConnected()){

        loadingView.setState(UniversalLoadingView.State.LOADING);
        refreshFamilies();
        }else {
            // With no cache, the screen shows the empty state. With a cache, only a non-empty
            // family list is shown, and the loading view's state is left as it was.
            if (info == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                List<FamilyBean> families = info.getFamilies();
                if (families != null && !CollectionUtils.isEmpty(families)){
                    adapter.setItems(families);
                }
            }
        }


    }

    /**
     * Has the same value 1 as REQUEST_LOCATION_PERMISSION. The two arrive through different
     * callbacks, activity results and permission results, so they do not collide.
     */
    private static final int REQUEST_EDIT_FAMILY = 0x01;

    /**
     * Clearing nextStart makes dataCallback replace the list rather than append to it.
     */
    private void refreshFamilies() {
        nextStart = null;
        FamilyApi.getInstance().getFamilies(dataCallback);
    }

    /**
     * Makes the same request as a refresh but keeps nextStart, so a non-null nextStart makes the
     * results get appended.
     */
    private void loadMoreFamilies() {
        FamilyApi.getInstance().getFamilies(dataCallback);
    }

    /**
     * A field shared by refresh and load-more, so both paths update the UI the same way.
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // The loading view is hidden before parsing and set to the empty state again if
            // nothing usable came back.
            loadingView.setState(UniversalLoadingView.State.GONE);
            MyPairInfo myPairInfo = parseJson(response, MyPairInfo.class);
            if (myPairInfo != null) {
                List<FamilyBean> families = myPairInfo.getFamilies();
                // getFamilies() is used without a null check, so the parsed response must contain
                // a family list.
                if (!families.isEmpty()) { //有数据
                    if (nextStart == null) {
                        adapter.setItems(families);
                    } else {
                        adapter.addAll(families);
                    }
                    // Only non-empty responses are cached, so the offline fallback always shows
                    // the last non-empty list fetched.
                    UserStore.getInstance().savePoorInfo(myPairInfo);
                } else {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Guards against loadingView being null before the failure state is set.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Stops the pull-to-refresh indicator after the request ends.
            super.onFinish();
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }
    };


    /**
     * Put the type into the arguments; onCreate reads it back with getArguments(), which is null
     * for a fragment built without arguments.
     */
    public static FamiliesNumFragment newInstance(int type) {
        FamiliesNumFragment fragment = new FamiliesNumFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle, so this fragment must be created through newInstance.
        fragmentType = getArguments().getInt(ARG_FRAGMENT_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is handled. autoRefresh() is called on the pull layout only when
        // the returned isEditor flag is true.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_EDIT_FAMILY:
                    boolean isEditor = data.getBooleanExtra("isEditor", false);
                    if (isEditor) {
                        // The details screen sets isEditor when something changed. autoRefresh
                        // then reloads through onRefreshBegin, which calls refreshFamilies.
                        ptrFrameLayout.autoRefresh();
                    }
                    break;
            }
        }
    }

    /**
     * Each location update overwrites the start coordinates, so navigation starts from the most
     * recent position.
     */
    private void initLocation() {

        locationHelper = new LocationHelper(context, new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(NimLocation location) {

                startLat = location.getLatitude();
                startLng = location.getLongitude();
            }
        });

        locationHelper.start();
    }

    /**
     * The location helper is stopped before being released, and only if permission led to its
     * creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.release();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Opens a settings dialog only when a permission was permanently denied. After any other
        // denial, location stays at 0 and the location button shows the toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置定位权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Requires both coarse and fine location. When called again after a grant, hasPermissions is
     * true and initLocation runs.
     */
    @AfterPermissionGranted(REQUEST_LOCATION_PERMISSION)
    private void requestLocationPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(context, perms)) {
            initLocation();
        } else {
            EasyPermissions.requestPermissions(this, "获取定位权限", REQUEST_LOCATION_PERMISSION, perms);
        }
    }


}
