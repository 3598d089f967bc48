/*
 * Screen for publishing a household visit record, made of visit content, aid plan, implementation
 * notes, chosen photos, a share flag and a location. Location starts at load once permission is
 * held. With a network, a location helper and server reverse-geocoding fill lat, lng and geo;
 * without one, an AMap callback fills the separate GPS fields. The confirm button validates the
 * inputs in order, then takes one of two paths. With a network it uploads the images and posts the
 * shared params map; without one it stores the visit as JSON in the local PoorVisit table. Both
 * paths return a NotesBean under the "visit" extra whose netRelease flag tells the caller which
 * path ran.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.base.util.log.FileLogger;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.GpsHelper;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.greendao.entity.PoorVisit;
import com.ixrario.app.ui.model.help.mypairing.NotesBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.ui.session.location.helper.AmapLocationHelper;
import com.ixrario.app.ui.session.location.helper.LocationHelper;
import com.ixrario.app.ui.session.location.model.NimLocation;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyGridView;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：　发布走访
 */
public class VisitsReleaseActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks{
    /**
     * Used as the activity request code for the camera intent; takePhoto receives it from the grid
     * callback.
     */
    public static final int REQUEST_TAKE_PHOTO = 1; //拍照请求码
    /**
     * Also the type handed to imageProcessor for both camera and picker results, and the only type
     * for which uploadCallback adds images to the grid.
     */
    public static final int REQUEST_PICK_PHOTO = 2; //选择照片请求码
    /**
     * Shares the value 1 with REQUEST_TAKE_PHOTO, but it travels through the permission-request
     * channel and ties the request to the annotated locate method.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1; //定位权限请求码

    @Bind(R.id.et_help_village_content) EditText etShareRelease;
    @Bind(R.id.ed_aid_program) EditText ed_aid_program;
    @Bind(R.id.et_implementation) EditText et_implementation;
    @Bind(R.id.gv_share_release) MyGridView gvShareRelease;
    @Bind(R.id.et_release_location) TextView etReleaseLocation;
    @Bind(R.id.cb_share) CheckBox cb_share;

    private ChooseGridViewAdapter gridAdapter;

    /**
     * Request body built up by the location callbacks and the confirm click. It is never cleared,
     * so values put on an earlier tap stay for later ones.
     */
    private Map<String, Object> params = new HashMap<>();
    private String content;
    /**
     * Both lists are recreated in the upload callback's onStart and filled in its onSuccess. They
     * are put into params as the same list objects.
     */
    private List<String> imageKeys;
    private List<Float> imageRatios;
    /**
     * lat, lng and geo are set only by the network-backed location path.
     */
    private double lat;
    private double lng;
    private String geo;
    /**
     * Target file the camera writes into. It survives recreation through the saved instance state.
     */
    private File photoFile;

    private String familyId;

    private ImageProcessor imageProcessor;
    private UploadManager2 uploadManager;
    private String plan;
    private String info;
    private LocationHelper locationHelper;

    private AmapLocationHelper aMapHelper;
    /**
     * Coordinates from the AMap callback on the offline path. saveVisitLocally stores them when
     * there is no network.
     */
    private double gpsLat;
    private double gpsLng;
    private long timeStamp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_visits_release;
    }

    @Override
    public void initView() {
        // Required for the server call, since submitVisit does nothing when it is empty. It is
        // also part of the local record key.
        familyId = getIntent().getStringExtra("FAMILY_ID_KEY");
        setNavStyle(View.VISIBLE);
        setNavTitle("发布走访");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        // Checks run in a fixed order: content, plan, info, then images. The first empty one shows
        // a toast and stops the chain. Each field that passes is put into params before the next
        // check runs.
        setRightButton("确认发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = etShareRelease.getText().toString().trim();
                plan = ed_aid_program.getText().toString().trim();
                info = et_implementation.getText().toString().trim();
                //是否分享
                boolean isChecked = cb_share.isChecked();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入走访内容");
                } else {
                    params.put("content", content);

                    if (TextUtils.isEmpty(plan)) {
                        ToastUtils.show("请输入帮扶计划");
                    } else {
                        params.put("plan", plan);  //帮扶计划

                        if (TextUtils.isEmpty(info)) {
                            ToastUtils.show("请输入落实情况");
                        } else {
                            params.put("info", info);  //落实情况

                            // At least one image is required; a null adapter or list counts as
                            // none.
                            if (gridAdapter == null || gridAdapter.getList() == null || gridAdapter.getList().isEmpty()) {
                                ToastUtils.show("请选择图片");
                            } else {
                                //选择的图片集合长度为正数，组装图片成功的字段
                                if(isChecked){ params.put("is_share",true); }else{ params.put("is_share",false); }

                                //有网
                                if(NetUtils.isNetworkConnected()){
                                    // The callback is set again on every tap, so onSuccess submits
                                    // with the params as they stand at that moment.
                                    uploadManager.setCallback(new UploadCallback2() {
                                        @Override public void onStart() {
                                            LoadingDialog.showLoadingWithMessage(context,"发布中...",null);
                                            imageKeys    = new ArrayList<>();
                                            imageRatios    = new ArrayList<>();
                                        }
                                        @Override public void onFailure() {
                                            LoadingDialog.dismissLoading();
                                            UiUtils.showToastSafely("上传失败");
                                        }
                                        // For each non-null upload result, the key and ratio are
                                        // appended in the map's iteration order. For example, two
                                        // uploaded images give images=[k1,k2] and
                                        // image_ratios=[r1,r2], and then the visit is posted.
                                        @Override public void onSuccess(Map<String, UploadImageBean> uploadedImages) {
                                            for (Map.Entry<String, UploadImageBean> e : uploadedImages.entrySet()) {
                                                UploadImageBean v = e.getValue();
                                                if (v != null) {
                                                    imageKeys.add(v.getKey());
                                                    imageRatios.add(v.getRatio());
                                                    params.put("images", imageKeys);
                                                    params.put("image_ratios", imageRatios);
                                                }
                                            }
                                            submitVisit();
                                        }
                                    });
                                    // The "visit" string is passed through as the image type for
                                    // this upload.
                                    uploadManager.upload(gridAdapter.getList(), "visit");
                                }else {
                                    // The offline path keeps local image paths instead of upload
                                    // keys and finishes the screen right away.
                                    saveVisitLocally(gridAdapter.getList(),content,plan,info,isChecked,"visit");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 保存走访到本地数据库
     */
    private void saveVisitLocally(List<UploadImageBean> list, String content, String plan, String info, boolean isChecked,String img_type) {
        // The time is in seconds, not milliseconds. It feeds both the title date and the record
        // key.
        long timeStamp = System.currentTimeMillis()/1000;
        // The key is the MD5 of familyId with the seconds appended as text. For example, familyId
        // "A7" at second 5 hashes the string "A75".
        String familyId_times = MD5.getStringMD5(familyId + timeStamp);

        NotesBean notesBean = new NotesBean();

        notesBean.setOffine(true);
        notesBean.setTitle(DateTimeUtils.formatDotDate(timeStamp));
        // The network is checked again here. When connected it stores geo and the network
        // coordinates; otherwise it stores only the GPS coordinates and leaves geo unset.
        if(NetUtils.isNetworkConnected()){
            notesBean.setGeo(geo);
            notesBean.setLat(lat);
            notesBean.setLng(lng);
        }else{

              notesBean.setLat(gpsLat);

              notesBean.setLng(gpsLng);

        }

        notesBean.setContent(content);
        notesBean.setInfo(info);
        notesBean.setPlan(plan);

        // Stored as the string "0" when sharing is checked and "1" when not, unlike the boolean
        // is_share sent on the online path.
        if(isChecked){ notesBean.setIs_share("0"); }else{ notesBean.setIs_share("1"); }
        notesBean.setFamily_id_times(familyId_times);
        notesBean.setUpdate_state(1);

        // Each image keeps its ratio and its local file path as the url, because nothing has been
        // uploaded yet.
        List<ImageBean> images = new ArrayList<>();
        for (UploadImageBean imageBean : list) {
            ImageBean image = new ImageBean();
            image.setRatio(imageBean.getRatio());
            image.setUrl(imageBean.getImagePath());
            images.add(image);
        }
        notesBean.setImages(images);

        // The whole NotesBean, offline flag and images included, is serialized into the row's
        // visit_json column.
        String visitJson = JSON.toJSONString(notesBean);

        PoorVisit poorVisit = new PoorVisit();
        poorVisit.setFamily_id_times(familyId_times);
        // A null id makes greenDAO's save insert a new row rather than update an existing one.
        poorVisit.setId(null);
        poorVisit.setCread_times(new Date());
        poorVisit.setVisit_json(visitJson);
        poorVisit.setImg_Type(img_type);
        poorVisit.setCurrentAccount(UserStore.getInstance().getAccount());
        poorVisit.setCurrent_family_id(familyId);
        poorVisit.setUpdate_state(1);

        HxycApp.getInstance().getDaoSession().getPoorVisitDao().save(poorVisit);

        // The caller receives the full locally built NotesBean with netRelease set to false.
        Intent data= new Intent();
        notesBean.setNetRelease(false);  //标识是否通过网络发布
        data.putExtra("visit", notesBean);
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public void initData() {
        // The upload manager created here is the one the confirm handler configures and calls.
        imageProcessor = new ImageProcessor(context);
        uploadManager = new UploadManager2();
        gridAdapter = new ChooseGridViewAdapter(context);
        gvShareRelease.setAdapter(gridAdapter);
        gridAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                takePhoto(REQUEST_TAKE_PHOTO);
            }

            @Override
            public void onPickPhoto() {
                // The picker is limited to the remaining capacity. For example, with 3 images
                // already in the grid it allows MAXCOUNT minus 3 more.
                MultiImageSelector.create().count(ChooseGridViewAdapter.MAXCOUNT - gridAdapter.getListSize()).showCamera(false).start(VisitsReleaseActivity.this,REQUEST_PICK_PHOTO);
            }

            @Override
            public void onDeleteClick(List<UploadImageBean> list, int position) {
                // Removes directly from the list the adapter passes in, then refreshes the grid.
                list.remove(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives results from imageProcessor for both camera and picker images. The loading dialog
     * is dismissed on both success and failure.
     */
    private UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            showLoadingDialog("图片处理中...");
        }

        @Override
        public void onFailure() {
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(int type, List<UploadImageBean> list) {
            dismissLoadingDialog();
            // Both onActivityResult branches pass REQUEST_PICK_PHOTO as the type, so processed
            // camera photos are added here too.
            if (type == REQUEST_PICK_PHOTO) {
                gridAdapter.addList(list);
            }
        }
    };

    @Override
    public void loadData() {
        // Location is requested as soon as the screen loads, going through the permission check in
        // locate.
        locate();
    }

    private void startLocation() {
        etReleaseLocation.setText("正在定位中。。。");
        //有网络
        if(NetUtils.isNetworkConnected()){
            // The listener can fire more than once. Each fix overwrites lat and lng and triggers a
            // new reverse-geocode request.
            locationHelper = new LocationHelper(context, new LocationHelper.LocationListener() {
                @Override
                public void onLocationChanged(NimLocation location) {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    FileLogger.debug(VisitsReleaseActivity.class, "走访记录的纬度和经度：" + lat + "," + lng);
                    // A zero latitude or longitude is treated as a failed fix and is not put into
                    // params.
                    if (lat != 0 && lng != 0) {
                        params.put("lat", lat);
                        params.put("lng", lng);
                        MiscApi.getInstance().reverseGeocode(lat, lng, new ApiCallback() {
                            @Override
                            public void onSuccess(String s) {

                                FileLogger.debug(VisitsReleaseActivity.class, "走访记录的纬度和经度对应服务端的地址信息：" + s);
                                JSONObject json = JSON.parseObject(s);
                                if (json != null) {
                                    // The address comes from the "address" field of the JSON
                                    // response and is put into params even when it is empty.
                                    geo = json.getString("address");
                                    params.put("geo", geo);
                                    // The helper is stopped only once a non-empty address arrives;
                                    // otherwise it keeps delivering fixes.
                                    if (!TextUtils.isEmpty(geo)) {
                                        etReleaseLocation.setText(geo);
                                        stopLocation();
                                    }
                                }
                            }
                        });
                    } else {
                        // The view reference is checked for null before the failure text is set.
                        if (etReleaseLocation != null) {
                            etReleaseLocation.setText("获取定位失败");
                        }
                    }
                }
            });
            locationHelper.start();
        }else{
            // Offline path: asks the user to turn on GPS, then relies on the AMap helper for
            // coordinates.
            GpsHelper.getInstance(this);

            GpsHelper.promptEnableGps();

            aMapHelper = new AmapLocationHelper(context, new AmapLocationHelper.LocationCallback() {
                @Override
                public void onLocation(AMapLocation amapLocation) {
                    // Logs the previously stored GPS values, before this callback updates them.
                    Log.i("VisitsReleaseActivity","纬度和经度："+gpsLat+","+gpsLng);


                    // An error code of 0 marks a successful fix; any other code shows the failure
                    // text and leaves the old coordinates as they were.
                    if(amapLocation.getErrorCode() == 0){
                        gpsLat = amapLocation.getLatitude();
                        gpsLng = amapLocation.getLongitude();
                        etReleaseLocation.setText("获取定位成功");

                        params.put("lat", gpsLat);
                        params.put("lng", gpsLng);

                        FileLogger.debug(VisitsReleaseActivity.class, "离线走访记录的纬度和经度："+ gpsLat + "," + gpsLng);

                    }else{
                        etReleaseLocation.setText("获取定位失败");
                    }
                }
            });

            aMapHelper.start();
            aMapHelper.stop();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are released here. stopLocation is guarded by a null check, so calling it
        // again after the geocode path already stopped the helper is harmless.
        if(aMapHelper != null){
            aMapHelper.destroy();
            aMapHelper.release();
        }
        stopLocation();
    }

    private void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.destroy();
        }
    }

    /**
     * EXTRA_OUTPUT makes the camera write the full image to photoFile. onActivityResult then reads
     * that path rather than any returned data.
     */
    public void takePhoto(int type){
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = FileUtils.createImageFile();
        // 指定图片存储地址
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(takePhotoIntent,type);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
    }

    /**
     * 处理拍照或选取图片返回的数据
     * @param requestCode  拍照或选择图库请求码
     * @param resultCode    返回码
     * @param data          数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled result leaves the grid unchanged.
        if(resultCode == Activity.RESULT_OK && resultCode!=Activity.RESULT_CANCELED){
            switch (requestCode){
                // The camera branch processes the saved file and then also falls through to the
                // try block below.
                case REQUEST_TAKE_PHOTO:
                    List<String> takePictures = new ArrayList<>();
                    takePictures.add(photoFile.getPath());
                    imageProcessor.process(REQUEST_PICK_PHOTO, takePictures, uploadCallback);
                    break;
                // The picker branch has nothing of its own to do; its paths are read in the try
                // block.
                case REQUEST_PICK_PHOTO:
                    break;
                default:
                    // Any other request code returns before the try block.
                    return;
            }
            // 拍照返回后同样会执行这里
            try {
                // "select_result" is the extra holding the picker's chosen file paths. Any
                // exception here is printed and ignored.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                imageProcessor.process(REQUEST_PICK_PHOTO, paths, uploadCallback);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the accumulated params for this family. On success the caller gets an empty NotesBean
     * with netRelease set to true. Both dialog mechanisms are dismissed on success and on failure.
     */
    private void submitVisit() {
        if (!TextUtils.isEmpty(familyId)) {
            FamilyApi.getInstance().createVisit(familyId, params, new ApiCallback() {
                @Override
                public void onSuccess(String s) {
                    LoadingDialog.dismissLoading();
                    dismissLoadingDialog();
                    NotesBean notesBean = new NotesBean();
                    Intent data= new Intent();
                    notesBean.setNetRelease(true);  //标识是否通过网络发布
                    data.putExtra("visit", notesBean);
                    setResult(RESULT_OK,data);
                    finish();
                }
                @Override
                public void onFailure(int i, String s) {
                    LoadingDialog.dismissLoading();
                    dismissLoadingDialog();
                    UiUtils.showToastSafely("发布失败");
                }
            });
        }
    }

    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {}
    /**
     * Only a permanent denial leads anywhere: it opens the app-settings dialog so the user can
     * grant location there.
     */
    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context,"设置定位权限").build().show();
        }
    }
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call back and, once access is granted, rerun
        // the annotated locate method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @AfterPermissionGranted(REQUEST_LOCATION_PERMISSION)
    private void locate() {
        // This local array shadows the params field and holds only the permissions to check. Both
        // coarse and fine location must be granted before location starts.
        String[] params = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(context,params)) {
            startLocation();
        }else{
            EasyPermissions.requestPermissions(this,"获取定位权限",REQUEST_LOCATION_PERMISSION,params);
        }
    }

}
