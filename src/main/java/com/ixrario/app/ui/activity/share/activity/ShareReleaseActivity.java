/*
 * Lets the user compose a share from text, camera or gallery photos and the device location.
 * Chosen images pass through ImageProcessor into the grid adapter. Publishing needs text and at
 * least one image. Online, UploadManager2 uploads the images and ShareApi receives their keys,
 * ratios and the last coordinates. Offline, the share is stored as JSON in the local WorkShareList
 * table with local image paths. Both paths return the ShareBean under the "share" extra with
 * RESULT_OK and finish. Camera and location access go through EasyPermissions, whose annotated
 * methods run again once permission is granted.
 */
package com.ixrario.app.ui.activity.share.activity;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.ixrario.app.R;
import com.ixrario.app.api.client.ShareApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.EmoticonHelper;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.SoftKeyboardWatcher;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.greendao.entity.WorkShareList;
import com.ixrario.app.ui.model.share.CountsBean;
import com.ixrario.app.ui.model.share.LocationBean;
import com.ixrario.app.ui.model.share.ShareBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.ui.session.location.helper.LocationHelper;
import com.ixrario.app.ui.session.location.model.NimLocation;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyGridView;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布分享
 */
public class ShareReleaseActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks{

    @Bind(R.id.et_help_village_content)
    EditText etShareRelease;
    @Bind(R.id.gv_share_release)
    MyGridView gvShareRelease;
    @Bind(R.id.cb_share_release)
    CheckBox cbShareRelease;
    @Bind(R.id.emoji_picker)
    EmoticonPickerView emojiPicker;
    @Bind(R.id.sv_share_release)
    ScrollView svShareRelease;

    private boolean isDirty = false;

    private ImageProcessor imageProcessor;
    /**
     * Created in initViews. Each publish tap installs a new callback on it before the upload
     * starts.
     */
    private UploadManager2 imageUploader;

    /**
     * Camera
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Target file for the camera app's output. Its path is saved in the instance state so it
     * survives the activity being recreated while the camera is open.
     */
    private File photoFile;
    private ChooseGridViewAdapter imageAdapter;
    /**
     * Gallery
     */
    public static final int GALLERY_REQUEST_CODE = 2;

    /**
     * Permission request codes, reported through onRequestPermissionsResult. They are kept apart
     * from the activity result codes above even where the values match.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 1;
    private static final int PERMISSION_REQUEST_LOCATION = 2;

    /**
     * Trimmed input captured on the publish tap and read later by submitShare or saveShareToDb.
     */
    private String content;

    /**
     * Filled by the upload callback and sent together; entries at the same index belong to the
     * same image.
     */
    private List<String> imageKeys;
    private List<Float> imageRatios;

    private LocationHelper locationHelper;
    public LocationHelper locationPicker;

    /**
     * Set by the location listener. They stay 0.0 until a first fix arrives, and submitShare sends
     * whatever they hold.
     */
    private double latitude;
    private double longitude;
    private long timestamp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_release;
    }

    @Override
    public void initToolbar() {
        setLeftVisibility(View.VISIBLE);
        setNavTitle("发布分享");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setRightText(getResources().getString(R.string.my_release), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before validation so that the later asynchronous submit reads the same
                // value checked here.
                content = etShareRelease.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("输入内容");

                } else if (imageAdapter == null || imageAdapter.getList() == null || imageAdapter.getList().isEmpty()) {
                    ToastUtils.show("请选择图片");

                } else {
                    // The network check picks between uploading now and saving the share locally.
                    if (NetUtils.isNetworkConnected()) {
                        // 上传图片
                        imageUploader.setCallback(new UploadCallback2() {

                            @Override
                            public void onStart() {
                                // Cancelling the dialog also cancels the upload.
                                LoadingDialog.showLoadingWithMessage(context, "发布中...", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        imageUploader.cancel();
                                    }
                                });

                                // Fresh lists on each attempt, so keys from an earlier failed or
                                // cancelled upload are not sent again.
                                imageKeys = new ArrayList<>();
                                imageRatios = new ArrayList<>();
                            }

                            @Override
                            public void onFailure() {
                                UiUtils.showToastSafely("上传失败");
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onSuccess(Map<String, UploadImageBean> imagesMap) {
                                // 整理ImageKeys
                                for(Map.Entry<String, UploadImageBean> entry : imagesMap.entrySet()) {
                                    // Null results are skipped. A key and its ratio are always
                                    // added together, so the two lists stay index-aligned.
                                    UploadImageBean imageBean = entry.getValue();
                                    if (imageBean != null) {
                                        imageKeys.add(imageBean.getKey());
                                        imageRatios.add(imageBean.getRatio());
                                    }
                                }

                                // 提交分享
                                submitShare();
                            }
                        });

                        // The adapter's own list is handed over, so the uploader gets the images
                        // currently shown in the grid.
                        List<UploadImageBean> tempImages = imageAdapter.getList();
                        imageUploader.upload(tempImages, "share");

                    } else {
                        // Offline, the images are kept by local path without any upload.
                        saveShareToDb(imageAdapter.getList(), "share");
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        // The helper wires the emoji checkbox, the picker and the text field together; the
        // activity keeps no reference to it.
        new EmoticonHelper(context, cbShareRelease, emojiPicker, etShareRelease);

        imageProcessor = new ImageProcessor(context);
        imageUploader = new UploadManager2();

        imageAdapter = new ChooseGridViewAdapter(context);
        gvShareRelease.setAdapter(imageAdapter);
        imageAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                takePhotoWithPermission();
            }

            @Override
            public void onPickPhoto() {
                // Caps the gallery selection at the remaining slots: with 3 images already in the
                // grid, the limit is 3 fewer than ChooseGridViewAdapter.MAXCOUNT. The selector's
                // own camera option is hidden, since the grid has a separate take-photo action.
                MultiImageSelector.create()
                        .count(ChooseGridViewAdapter.MAXCOUNT - imageAdapter.getListSize())
                        .showCamera(false)
                        .start(ShareReleaseActivity.this, GALLERY_REQUEST_CODE);

            }

            @Override
            public void onDeleteClick(List<UploadImageBean> mList, int position) {
                // Removes the item from the list the adapter passes in, then refreshes the grid so
                // the deleted image disappears.
                mList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
   }

    @Override
    public void initData() {
        // Requests location permission if it is missing. Once permission is granted, the annotated
        // method runs again and starts locating.
        locateWithPermission();

        // The emoji panel's scroll view is shown while the keyboard is up. When the keyboard
        // hides, the panel stays only if the emoji checkbox is checked.
        SoftKeyboardWatcher.watchKeyboardVisibility(context, new SoftKeyboardWatcher.KeyboardVisibilityListener() {

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    svShareRelease.setVisibility(View.VISIBLE);

                } else {
                    if (cbShareRelease.isChecked()) {
                        svShareRelease.setVisibility(View.VISIBLE);
                    } else {
                        svShareRelease.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 启动相机activity
     *
     * @param requestCode
     */
    public void startCamera(int requestCode) {
        // EXTRA_OUTPUT makes the camera write the photo to photoFile, so the photo is read from
        // that file rather than from the returned intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = FileUtils.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path in case the activity is destroyed while the camera app is
        // in front.
        if (photoFile != null) {
            outState.putString("photo_file", photoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null path means no photo was pending, and photoFile keeps its current value.
        String photoPath = savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            photoFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Any other result code is ignored.
        if ((resultCode == RESULT_OK) && (resultCode != RESULT_CANCELED)) {
            switch(requestCode) {
                // The captured photo is processed from the saved file path. The 2 passed here is
                // the reason value that uploadCallback checks before adding images.
                case CAMERA_REQUEST_CODE:
                    List<String> paths = new ArrayList<>();
                    paths.add(photoFile.getPath());

                    imageProcessor.process(2, paths, uploadCallback);
                    break;

                // Gallery results need no work here and go on to the shared read below.
                case GALLERY_REQUEST_CODE:
                    break;

                default:
                    // Other request codes return before the shared read.
                    return;
            }

            // 相机与相册返回后都会读取选择结果
            try {
                // Paths chosen in the multi-image selector arrive in the "select_result" list. Any
                // exception while reading or processing them is caught and printed, and the
                // activity stays open.
                List<String> images = data.getStringArrayListExtra("select_result");
                imageProcessor.process(2, images, uploadCallback);

            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives the outcome of ImageProcessor. It shows a progress message while processing runs
     * and hides it on either outcome.
     */
    UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            showProgress("图片处理中...");
        }

        @Override
        public void onFailure() {
            hideProgress();
        }

        @Override
        public void onSuccess(int backReason, List<UploadImageBean> images) {
            hideProgress();

            // Images are added to the grid only when the reason matches the 2 passed to process
            // above. Any other reason just hides the progress.
            if (backReason == 2) {
                imageAdapter.addList(images);
            }
        }
    };


    /**
     * 提交分享
     */
    private void submitShare() {
        // Creation time in whole seconds; for example, 1,234,567 ms becomes 1234.
        long time = System.currentTimeMillis() / 1000;

        // Sends the text, the uploaded image keys with their ratios, the last coordinates and the
        // time.
        ShareApi.getInstance().createShare(content, imageKeys, imageRatios, latitude, longitude, time, new ApiCallback() {
            @Override
            public void onFinish() {
                // Closes the loading dialog opened when the upload began.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                ShareBean shareBean = parseData(data, ShareBean.class);

                // If the response can't be parsed, the activity stays open and shows no message.
                if(shareBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("share", shareBean);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Falls back to a generic message when the server sends none.
                UiUtils.showToastSafely(TextUtils.isEmpty(errorMsg) ? "发布失败" : errorMsg);
            }
        });
    }

    private void saveShareToDb(List<UploadImageBean> images, String taskType) {
        long time = System.currentTimeMillis() / 1000;

        ShareBean shareBean = new ShareBean();

        // 数据初始化
        shareBean.setOffOnline(true);
        // The same seconds value is also used below to build the record id.
        shareBean.setTimed(time);
        shareBean.setContent(content);
        shareBean.setHas_praised(false);

        // The new share starts with no praises, no comments, empty counts and an empty location.
        shareBean.setPraises(new ArrayList<>());
        shareBean.setComments(new ArrayList<>());
        shareBean.setCounts(new CountsBean());

        shareBean.setLocation(new LocationBean());

        // 用户数据
        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        // The author is the stored login user. When the first government entry has a non-empty
        // full name, that name becomes the user's title.
        BaseUser user = loginBean.getUser();

        List<GovernmentsBean> governments = loginBean.getGovernments();
        if(governments != null && governments.size() > 0) {
            GovernmentsBean govBean = governments.get(0);
            if(!TextUtils.isEmpty(govBean.getFull_name())) {
                user.setTitle(govBean.getFull_name());
            }
        }

        shareBean.setUser(user);

        // 照片
        List<ImageBean> imageModels = new ArrayList<>();
        for(UploadImageBean imageBean : images) {
            ImageBean imageModel = new ImageBean();
            imageModel.setRatio(imageBean.getRatio());
            // Nothing is uploaded offline, so the image URL holds the local file path.
            imageModel.setUrl(imageBean.getImagePath());

            imageModels.add(imageModel);
        }
        shareBean.setImages(imageModels);

        // 生成唯一标识
        String recordId = MD5.getStringMD5(user.getPhone() + time);
        // The id is the MD5 of the phone number followed by the seconds timestamp. Two offline
        // shares from one account in the same second therefore get the same id.
        shareBean.set_id(recordId);

        // 保存到数据库
        String shareData = JSON.toJSONString(shareBean);

        // Builds the queued record. A null id lets the greenDAO DAO assign the key, status 1 is
        // stored with the send time, and the account phone ties the record to the logged-in user.
        WorkShareList workShare = new WorkShareList();
        workShare.setId(null);
        workShare.setSendTime(new Date());
        workShare.setStatus(1);
        workShare.setRecordId(recordId);
        workShare.setData(shareData);
        workShare.setLoginAccount(user.getPhone());

        HxycApp.getInstance().getDaoSession().getWorkShareListDao().insert(workShare);

        // 返回分享
        Intent intent = new Intent();
        // Returned in the same "share" extra with RESULT_OK as the online path.
        intent.putExtra("share", shareBean);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * 地址定位
     */
    private void startLocating(){
        // Each location update overwrites the coordinates, so a publish uses the latest fix
        // received before it.
        locationHelper = new LocationHelper(context, new LocationHelper.LocationListener() {

            @Override
            public void onLocationChanged(NimLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });

        locationHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The helper is created only once location permission is held, so it may be null here.
        if(locationHelper != null) {
            locationHelper.stop();
            locationHelper.destroy();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If the user chose never to be asked again, a dialog leads to the app settings instead of
        // asking again.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls the callbacks above and the annotated
        // methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CAMERA)
    private void takePhotoWithPermission(){
        // The camera flow needs both CAMERA and VIBRATE; if either is missing, both are requested.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            String title = getResources().getString(R.string.str_request_camera_message);
            EasyPermissions.requestPermissions(this, title, PERMISSION_REQUEST_CAMERA, perms);

        } else {
            startCamera(CAMERA_REQUEST_CODE);
        }
    }


    @AfterPermissionGranted(PERMISSION_REQUEST_LOCATION)
    private void locateWithPermission(){
        String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            String title = "获取定位权限";
            EasyPermissions.requestPermissions(this, title, PERMISSION_REQUEST_LOCATION, perms);

        } else {
            startLocating();
        }
    }
}
