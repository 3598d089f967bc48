/*
 * Lists villages in a pull-to-refresh list whose header holds a search bar and the user's current
 * address. Each village request sends the shared queryParams map. initView creates that map with
 * an empty town_id, and the town filter popup later changes it before calling loadData.
 * villageCallback then fills the adapter or shows the empty or failed state. Tapping a village
 * opens SupervisingInVillageDetailsActivity with its id and name. The header's address comes from
 * a location fix, taken only after EasyPermissions confirms both location permissions, and a
 * reverse-geocode request turns it into text.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.supervisingInVillage.adapter.SupervisingInVillageAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.policy.VillagesListBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageInfo;
import com.ixrario.app.ui.session.location.helper.LocationHelper;
import com.ixrario.app.ui.session.location.model.NimLocation;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.pupowindow.PopuWinSideslipForTownList;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SupervisingInVillageActivity extends BasePtrActivity implements EasyPermissions.PermissionCallbacks{

    private static final int REQUEST_CODE_LOCATION = 1;

    private static final int DEFAULT_REQUEST_CODE = 1;

    @Override
    public void initData() {
        super.initData();
        initNavBar(View.VISIBLE);
        setNavTitle("选择地区");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        // Each tap fetches the town list again and opens the filter popup only when the parsed
        // list has at least one town.
        setRightButton("筛选", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                RegionApi.getInstance().getPolicyVillages("",new ApiCallback() {
                    @Override
                    public void onSuccess(String res) {
                        VillagesListBean villagesBean = parseJson(res,VillagesListBean.class);
                        if(villagesBean != null){
                            List<ActionSheetBean> townList = villagesBean.getResults();
                            if(!CollectionUtils.isEmpty(townList)) {
                                // The popup is anchored to the button view that was tapped.
                                showTownPopup(v, townList);
                            }
                        }
                    }
                });
            }
        });
    }

    private PopuWinSideslipForTownList townPopup;
    private void showTownPopup(View view, List<ActionSheetBean> townList) {
        // The popup is built once, with the list from the first fetch; later taps reuse it, and
        // the lists they fetch are not passed to it.
        if (townPopup == null) {
            townPopup = new PopuWinSideslipForTownList(this, townList);
        }

        townPopup.setFocusable(true);
        townPopup.showAt(view);
        townPopup.update();

        // Setting the listener on every show replaces the previous one, so only one reload runs
        // per dismissal.
        townPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                String selectedTownId = townPopup.selectedId;
                String selectedTownName = townPopup.selectedName;
                // A chosen town id filters by that town and reloads. Choosing 全部地区 (all regions)
                // clears the filter to an empty town_id and resets the title. Dismissing with
                // neither leaves the filter and the list unchanged.
                if (!TextUtils.isEmpty(selectedTownId)) {
                    setNavTitle(""+selectedTownName);
                    queryParams.put("town_id", selectedTownId);
                    loadData();
                } else if (!TextUtils.isEmpty(selectedTownName) && selectedTownName.equals("全部地区")) {
                    setNavTitle("选择地区");
                    queryParams.put("town_id", "");
                    loadData();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        initHeaderView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        DividerItemDecoration2 dividerItemDecoration2 = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(dividerItemDecoration2);
        rvBase.setLayoutManager(linearLayoutManager);

        adapter = new SupervisingInVillageAdapter(context);

        // Wrapping the village adapter makes the search and location header scroll as the first
        // row of the same list.
        HeaderRecyclerAdapter headerRecyclerAdapter = new HeaderRecyclerAdapter(adapter);
        headerRecyclerAdapter.addHeaderView(headerView);
        rvBase.setAdapter(headerRecyclerAdapter);

        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down calls requestVillages directly, so the list stays visible instead of
                // switching to the full loading state that loadData shows.
                requestVillages();
            }
        });

        // The retry action goes through loadData, so a request can be retried from the failed
        // state that onFailure sets.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<VillageBean>() {
            @Override
            public void onItemClick(View view, int position, VillageBean villageBean) {
                clickedPosition = position;

                Bundle bundle = new Bundle();
                // These are the keys that SupervisingInVillageDetailsActivity.parseIntent reads.
                bundle.putString("villageId", villageBean.get_id());
                bundle.putString("villageName", villageBean.getName());
                ActivityStack.startPageWithBundle(bundle, (Activity) context, SupervisingInVillageDetailsActivity.class);
            }
        });


        queryParams = new HashMap<>();
        // An empty town_id is the unfiltered state, the same value the popup restores when 全部地区 is
        // chosen; requestVillages sends this map, so village requests rely on initView having run.
        queryParams.put("town_id", "");
    }

    /**
     * This map is shared by requestVillages, which sends it, and by the popup's dismiss listener,
     * which changes town_id.
     */
    Map<String,String>queryParams;

    private int clickedPosition;
    private View headerView;
    private TextView locationText;
    private LocationHelper locationHelper;

    private void initHeaderView() {
        // The header is inflated with no parent; initView adds it to the list through
        // addHeaderView.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_supervising_in_village_header, null);

        //搜索栏
        RelativeLayout searchLayout = (RelativeLayout) headerView.findViewById(R.id.layout_searchbar);
        searchLayout.setOnClickListener(searchClickListener);
        //地理位置
        LinearLayout layoutLoactionInfo = (LinearLayout) headerView.findViewById(R.id.layout_location_info);
        locationText = (TextView)headerView.findViewById(R.id.tv_location_info);
        // This placeholder stays until a fix arrives; a geocoded address that comes back empty
        // leaves it in place.
        locationText.setText("正在获取位置");
        layoutLoactionInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLocationWithPermission();
            }
        });
        // Location is requested once as soon as the header is built; tapping the location row
        // requests it again.
        requestLocationWithPermission();

        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void loadData() {
        // The full loading state shows before the request, and villageCallback replaces it with
        // the result, the empty state or the failed state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestVillages();
    }

    private String cityCode = "141";

    private String lastVillageId;
    private void requestVillages() {
        // Setting this to null makes villageCallback replace the adapter's items with the response
        // rather than appending to them.
        lastVillageId = null;
        RegionApi.getInstance().getVillages(queryParams,villageCallback);//调用全局参数
    }
    ApiCallback villageCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            // A null loadingView ends the callback before it touches any view.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageInfo data = parseJson(res, VillageInfo.class);

            // A null or empty result disables pull-to-refresh and shows the empty state. A
            // non-empty result enables it again.
            if(data==null|| CollectionUtils.isEmpty(data.getVillages())) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);

            List<VillageBean> dataList = data.getVillages();
            if (lastVillageId == null) {
                adapter.setItems(dataList);
                if (dataList == null || dataList.isEmpty()) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                adapter.addAll(dataList);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (loadingView != null) {
                // The failed state offers a retry through the reload listener set in initView.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (layoutBasePtr != null) {
                // This stops the pull-down indicator once the request finishes, whether a pull or
                // loadData started it.
                layoutBasePtr.refreshComplete();
            }
        }
    };
    private SupervisingInVillageAdapter adapter;
    private void onRefresh() {
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    /***************************************************** 搜索 *****************************************************************/

    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The search page opens with an empty bundle, so neither the town filter nor the
            // location is passed to it.
            ActivityStack.startPageWithBundle(new Bundle(), context, SearchVillageActivity.class);
        }
    };

    /**************************************************** 地理位置 **************************************************************/
    public void requestLocation() {
        // Each call stops and releases the previous helper, then creates a new one. onDestroy
        // stops and releases the current one.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.release();
        }
        locationHelper = new LocationHelper(context, new LocationHelper.LocationListener() {
            @Override
            public void onLocation(NimLocation location) {

                double lat = location.getLatitude();
                double lng = location.getLongitude();
                Map<String,Object> params = new HashMap<>();
                params.put("lat", lat);
                params.put("lng", lng);
                // A latitude or longitude of exactly 0 counts as a failed fix and shows retry
                // text; tapping the location row then calls requestLocationWithPermission again.
                if(lat!=0&&lng!=0) {
                    MiscApi.getInstance().reverseGeocode(lat, lng, new ApiCallback() {
                        @Override
                        public void onSuccess(String res) {
                            // The reverse-geocode response is read as a JSON object, and only a
                            // non-empty address field updates the header.
                            JSONObject data = JSON.parseObject(res);
                            if (data != null) {
                                String address = data.getString("address");
                                if (!TextUtils.isEmpty(address)) {
                                    locationText.setText("当前位置：" + address);
                                }
                            }
                        }
                    });
                } else {
                    locationText.setText("获取位置失败，请点击重试！");
                }
            }
        });
        // Starts the new helper; onLocation runs when it reports a fix.
        locationHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.release();
        }
    }

    /**************************************************** easypermission begin *****************************************************/
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String rationale = "设置定位权限";
        // The settings dialog appears only when a permission was denied permanently; after an
        // ordinary denial nothing is shown, and tapping the location row asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, rationale)
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied. Once all requested permissions are granted, it runs the method
        // annotated with this request code again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * After a grant EasyPermissions calls this method again, and it then takes the hasPermissions
     * branch and starts location.
     */
    @AfterPermissionGranted(REQUEST_CODE_LOCATION)
    private void requestLocationWithPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both coarse and fine location must be held; if either is missing, both are requested
        // together.
        if (EasyPermissions.hasPermissions(context, perms)) {
            requestLocation();
        } else {
            String rationale = "获取定位权限";
            EasyPermissions.requestPermissions(this, rationale, REQUEST_CODE_LOCATION, perms);
        }
    }

    /**************************************************** easypermission end *****************************************************/
}
