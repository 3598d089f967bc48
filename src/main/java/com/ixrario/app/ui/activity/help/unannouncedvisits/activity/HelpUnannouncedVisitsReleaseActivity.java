/*
 * Lets the user enter a subject and content, attach photos from the camera or gallery, and publish
 * the record with the device location. initView creates the image processor, upload manager and
 * grid adapter, and initData asks for location permission so that reverse geocoding can fill the
 * address and the location view. Images from either source pass through ImageProcessor and
 * uploadCallback into the adapter. Publishing uploads the adapter's list, collects each returned
 * key and ratio, and then submitRelease sends them with the text and coordinates and finishes with
 * RESULT_OK. Permission results go through EasyPermissions, which reruns the annotated method
 * whose request code matches.
 */
package com.ixrario.app.ui.activity.help.unannouncedvisits.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.base.util.log.FileLogger;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.ui.session.location.helper.LocationHelper;
import com.ixrario.app.ui.session.location.model.NimLocation;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HelpUnannouncedVisitsReleaseActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks{
    @Bind(R.id.et_help_village_content)
    EditText etShareRelease;// 内容
    @Bind(R.id.gv_share_release)
    MyGridView gvShareRelease;
    @Bind(R.id.et_release_poorname)
    EditText etReleasePoorname;// 扶贫对象
    @Bind(R.id.et_release_location)
    TextView etReleaseLocation;// 地理位置

    /**
     * Both lists are recreated in each upload's onStart and filled in its onSuccess, so they hold
     * only the latest upload's results and are sent to the server as parallel lists.
     */
    private List<String> imageKeys; //图片key集合
    private List<Float> imageRatios; //图片比例
    private String address; // 定位地址
    /**
     * Latitude and longitude stay 0 until a fix arrives, and 0 is read as "no location" both in
     * the location listener and in the publish check.
     */
    private double latitude; // 纬度
    private double longitude; // 经度
    private long startTime = 0L;

    public static final int REQUEST_CAPTURE = 1; // 拍摄照片的结果请求码
    public static final int REQUEST_PICK_IMAGE = 2; // 选择相册照片的结果请求码

    private ChooseGridViewAdapter imageAdapter; // 图片适配器
    private ImageProcessor imageProcessor; // 拍照相册图片处理类
    private UploadManager2 publishManager; // 图片上传管理类
    /**
     * Camera output path; it is saved and restored with the instance state so the capture result
     * can still find the file after the activity is recreated.
     */
    private File photoFile;

    /**
     * Both values are read from the fields when publish is pressed, so the later submit uses the
     * text as it was at that press.
     */
    private String poorName; // 扶贫对象
    private String visitContent; // 内容

    private boolean isSubmitting = false;

    private LocationHelper locationHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_unannounced_visits_release;
    }

    @Override
    public void initNavBar() {
        setNavStyle(View.VISIBLE);
        setNavTitle("\u53d1\u5e03\u6697\u8bbf");
        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity)context);
            }
        });
        setNavRight(getResources().getString(R.string.my_release), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: subject, content, at least one image, network.
                // Trimming makes whitespace-only input count as empty.
                poorName = etReleasePoorname.getText().toString().trim();
                if(TextUtils.isEmpty(poorName)){
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u6697\u8bbf\u8d2b\u56f0\u6237\u5bf9\u8c61");
                    return;
                }

                visitContent = etShareRelease.getText().toString().trim();
                if (TextUtils.isEmpty(visitContent)) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u6697\u8bbf\u5185\u5bb9");
                    return;
                }

                if (imageAdapter != null && imageAdapter.getList() != null && !imageAdapter.getList().isEmpty()) {
                    if (!NetUtils.isNetworkConnected()) {
                        ToastUtils.showToast(getResources().getString(R.string.network_not_connected));
                        return;
                    }

                    // 如果要发布，但未获取到位置信息，则重新获取地址
                    if(TextUtils.isEmpty(etReleaseLocation.getText().toString().trim())
                            && TextUtils.isEmpty(address) && latitude == 0 && longitude == 0) {
                        requestLocationWithPermission();
                    }

                    // 设置回调
                    publishManager.setCallback(new UploadCallback2() {
                        @Override
                        public void onStart() {
                            LoadingDialog.showLoadingWithMessage(context, "\u53d1\u5e03\u4e2d", new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Dismissing the loading dialog by cancel also cancels the
                                    // upload.
                                    publishManager.cancel();
                                }
                            });
                            imageKeys = new ArrayList<>();
                            imageRatios = new ArrayList<>();
                        }

                        @Override
                        public void onFailure() {
                            UiUtils.showToastSafely("\u4e0a\u4f20\u5931\u8d25");
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onSuccess(Map<String, UploadImageBean> beanMap) {
                            // Entries with a null bean are skipped for both lists, so keys and
                            // ratios stay the same length and follow the map's iteration order.
                            for (Map.Entry<String, UploadImageBean> entry : beanMap.entrySet()) {
                                UploadImageBean bean = entry.getValue();
                                if (bean != null) {
                                    imageKeys.add(bean.getKey());
                                    imageRatios.add(bean.getRatio());
                                }
                            }

                            // 上传服务器
                            submitRelease();
                        }
                    });

                    // 开始上传图片
                    publishManager.upload(imageAdapter.getList(), "visit");
                } else {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u56fe\u7247");
                }
            }
        });
    }

    @Override
    public void initView() {
        // The adapter must exist before it is set on the grid and before the publish button reads
        // its list.
        imageProcessor = new ImageProcessor(context);
        publishManager = new UploadManager2();
        imageAdapter = new ChooseGridViewAdapter(context);
        gvShareRelease.setAdapter(imageAdapter);
        imageAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                takePhotoWithPermission();
            }

            @Override
            public void onPickPhoto() {
                // The selector is limited to the remaining slots; for example, a maximum of 9 with
                // 3 images already chosen allows 6 more. The camera tile is hidden here because
                // the camera is offered separately through onTakePhoto.
                MultiImageSelector.create()
                        .count(ChooseGridViewAdapter.MAXCOUNT - imageAdapter.getListSize())
                        .showCamera(false)
                        .start(HelpUnannouncedVisitsReleaseActivity.this, REQUEST_PICK_IMAGE);
            }

            @Override
            public void onDeleteClick(List<UploadImageBean> list, int position) {
                // A null or empty list is ignored; otherwise the item at the adapter-supplied
                // position is removed and the grid refreshed.
                if(list == null || list.size() == 0) {
                    return;
                }

                list.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Location is requested when the screen opens so that an address is usually ready before
        // publishing.
        requestLocationWithPermission();
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Any running helper is stopped and released first, so a repeat call from the publish path
        // does not leave two helpers running.
        stopLocation();
        locationHelper = new LocationHelper(context, new LocationHelper.LocationListener() {
            @Override
            public void onLocated(NimLocation nimLocation) {
                latitude = nimLocation.getLatitude();
                longitude = nimLocation.getLongitude();
                FileLogger.d(HelpUnannouncedVisitsReleaseActivity.class, "\u6697\u8bbf\u8bb0\u5f55\u7684\u7eac\u5ea6\u548c\u7ecf\u5ea6\uff1a" + latitude + "," + longitude);
                // A zero latitude or longitude is treated as a failed fix, and the location view
                // shows the failure text instead of an address.
                if (latitude != 0 && longitude != 0) {
                    // Location keeps running until the geocode returns a non-empty address. Only
                    // then is the address shown and the helper stopped.
                    MiscApi.getInstance().reverseGeocode(latitude, longitude, new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            FileLogger.d(HelpUnannouncedVisitsReleaseActivity.class, "\u6697\u8bbf\u8bb0\u5f55\u7684\u7eac\u5ea6\u548c\u7ecf\u5ea6\u5bf9\u5e94\u670d\u52a1\u7aef\u7684\u5730\u5740\u4fe1\u606f\uff1a" + data);
                            JSONObject object = JSON.parseObject(data);
                            // A null parse result or an empty address leaves the view unchanged
                            // and location running.
                            if(object != null) {
                                address = object.getString("address");

                                if(!TextUtils.isEmpty(address)) {
                                    etReleaseLocation.setText(address);
                                    stopLocation();
                                }
                            }
                        }
                    });
                } else  if (etReleaseLocation != null){
                    etReleaseLocation.setText("\u83b7\u53d6\u5b9a\u4f4d\u5931\u8d25");
                }
            }
        });
        locationHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here keeps the location helper from running after the activity is destroyed.
        stopLocation();
    }

    /**
     * 停止定位并释放
     */
    private void stopLocation() {
        if(locationHelper != null) {
            locationHelper.stop();
            locationHelper.release();
        }
    }

    /**
     * Handles processed images. onActivityResult passes REQUEST_PICK_IMAGE for camera shots as
     * well, so the check in onSuccess adds images from both sources to the adapter.
     */
    UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            showLoading("\u56fe\u7247\u5904\u7406\u4e2d...");
        }

        @Override
        public void onFailure() {
            dismissLoading();
        }

        @Override
        public void onSuccess(int requestCode, List<UploadImageBean> result) {
            dismissLoading();
            if (requestCode == REQUEST_PICK_IMAGE) {
                imageAdapter.addList(result);
            }
        }
    };

    /**
     * 打开相机
     */
    public void startCamera(int requestCode) {
        // The camera writes the full image to photoFile through EXTRA_OUTPUT, so the capture
        // branch reads the path from that field rather than from the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = FileUtils.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only after the camera has been started at least once.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the path lets the REQUEST_CAPTURE branch find the file after recreation.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed; any other result is ignored.
        if (resultCode == RESULT_OK && resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CAPTURE: {
                    List<String> imagePathList = new ArrayList<String>();
                    // The captured file's path is wrapped in a one-item list for the same
                    // processor the gallery uses.
                    imagePathList.add(photoFile.getPath());
                    imageProcessor.process(REQUEST_PICK_IMAGE, imagePathList, uploadCallback);
                    break;
                }

                case REQUEST_PICK_IMAGE:
                    break;

                default:
                    // Unknown request codes return before the shared extras read below.
                    return;
            }

            // 拍照和相册选择之后都会读取选择结果
            try {
                // Both the camera and gallery branches reach this read. Any exception is printed
                // and swallowed, so it does not undo processing the camera branch has already
                // started.
                ArrayList<String> picPaths = data.getStringArrayListExtra("select_result");
                imageProcessor.process(REQUEST_PICK_IMAGE, picPaths, uploadCallback);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传服务器
     */
    private void submitRelease() {
        // Sends a null first argument, the subject, content, parallel key and ratio lists, the
        // address and the coordinates. On success it returns RESULT_OK to the caller and finishes.
        // The loading dialog opened in the upload's onStart is dismissed in onFinish.
        MineApi.getInstance().createSecretVisit(null, poorName, visitContent, imageKeys, imageRatios,
                address, latitude, longitude, new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        LoadingDialog.dismissLoading();
                    }
                });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The camera is started by the annotated method, which EasyPermissions reruns once every
        // requested permission is granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and
        // the user can trigger the request again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getResources().getString(R.string.str_request_camera_message))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what reruns the @AfterPermissionGranted method whose
        // request code matches.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    private void takePhotoWithPermission() {
        // Both camera and vibrate must be granted; if either is missing, both are requested under
        // REQUEST_CAMERA_PERMISSION.
        String[] perms = { Manifest.permission.CAMERA, Manifest.permission.VIBRATE };
        if (EasyPermissions.hasPermissions(this, perms)) {
            startCamera(REQUEST_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CAMERA_PERMISSION, perms);
        }
    }

    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /**
     * Differs from REQUEST_CAMERA_PERMISSION so a location grant does not rerun the camera method.
     */
    private static final int REQUEST_CODE_LOCATION = 2;

    @AfterPermissionGranted(REQUEST_CODE_LOCATION)
    private void requestLocationWithPermission() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Called from initData and from the publish path; once the grant arrives, EasyPermissions
        // reruns this method and it starts location.
        if (EasyPermissions.hasPermissions(context, perms)) {
            startLocation();
        } else {
            String rationale = "获取定位权限";
            EasyPermissions.requestPermissions(this, rationale, REQUEST_CODE_LOCATION, perms);
        }
    }
}
