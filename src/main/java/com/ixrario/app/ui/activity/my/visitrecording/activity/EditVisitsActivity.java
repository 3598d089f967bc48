/*
 * Edits an existing visit record: the three text fields and the image grid are prefilled from the
 * MyVisitBean passed in the intent, and new images come from the camera or a multi-image picker.
 * The nav-bar publish button validates the fields and sends everything to MineApi.updateVisit.
 * Images already stored on the server carry state 1 and go into the request directly by key. If
 * any image has state 0, the grid list is first sent through UploadManager2, whose callback merges
 * and deduplicates keys before the update call. The shared params map collects every request field
 * across these steps, and on success the activity returns RESULT_OK and closes.
 */
package com.ixrario.app.ui.activity.my.visitrecording.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EditVisitsActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * These are activity-result codes; REQUEST_PERMISSION_CAMERA also has the value 1 but is a
     * permission-request code, so it travels through a separate callback and does not collide with
     * REQUEST_CAMERA.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_PERMISSION_CAMERA = 1;

    @Bind(R.id.et_help_village_content)
    EditText etShareRelease;
    @Bind(R.id.gv_share_release)
    MyGridView gvShareRelease;
    @Bind(R.id.ed_aid_program)
    EditText ed_aid_program;
    @Bind(R.id.et_implementation)
    EditText et_implementation;

    /**
     * Backs the image grid; its list is the only source of images to publish and mixes stored
     * (state 1) and newly processed entries.
     */
    private ChooseGridViewAdapter imageAdapter;
    /**
     * imageUrls and imageRatios are rebuilt on each publish tap and are always appended together,
     * so index i of one matches index i of the other.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<Float> imageRatios;
    /**
     * Set to true when the publish loop finds any grid image with state 0.
     */
    boolean hasPendingImages;
    private UploadImageBean uploadBean;
    private MyVisitBean visitBean;

    private ImageProcessor imageProcessor;
    private UploadManager2 imageUploader;
    private File cameraFile;
    /**
     * Request body for updateVisit with the keys content, plan, info, images and image_ratios;
     * values from an earlier tap stay in the map until they are overwritten.
     */
    private Map<String, Object> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_visits;
    }

    @Override
    public void initNav() {
        // The key "visitBean" matches the bundle key VisitDetailsActivity uses when it opens this
        // screen for editing.
        visitBean = (MyVisitBean) getIntent().getSerializableExtra("visitBean");
        setNavStyle(View.VISIBLE);
        setNavTitle("编辑走访");
        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setNavRight("确认发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks content, plan and implementation in that order and stops with a toast at
                // the first empty one; each value is put into params as soon as it passes, before
                // the next field is checked.
                String visitContent = etShareRelease.getText().toString().trim();
                if (TextUtils.isEmpty(visitContent)) {
                    UiUtils.showToast("请输入走访内容");
                } else {
                    params.put("content", visitContent);
                    String ed_plan = ed_aid_program.getText().toString().trim();
                    if (TextUtils.isEmpty(ed_plan)) {
                        UiUtils.showToast("请输入帮扶计划");
                    } else {
                        params.put("plan", ed_plan);
                        String et_info = et_implementation.getText().toString().trim();

                        if (TextUtils.isEmpty(et_info)) {
                            UiUtils.showToast("请输入落实情况");
                        } else {
                            params.put("info", et_info);
                            // At least one image is required; a missing adapter, a null list or an
                            // empty list all stop the publish here.
                            if (imageAdapter == null || imageAdapter.getList() == null || imageAdapter.getList().isEmpty()) {
                                ToastUtils.show("请选择图片");
                                return;
                            }
                            imageUrls = new ArrayList<>();
                            imageRatios = new ArrayList<>();
                            List<UploadImageBean> imageBeans = imageAdapter.getList();
                            uploadBean = new UploadImageBean();
                            // State 1 entries already have a server key and are added directly;
                            // state 0 entries mark an upload as needed. Entries with any other
                            // state are neither added nor counted.
                            for (UploadImageBean imageBean : imageBeans) {
                                int state = imageBean.getState();
                                if (state == 1) {
                                    imageUrls.add(imageBean.getKey());
                                    imageRatios.add(imageBean.getRatio());
                                    params.put("images", imageUrls);
                                    params.put("image_ratios", imageRatios);
                                } else if (state == 0) {
                                    hasPendingImages = true;
                                }
                            }
                            // With pending images the update waits for the uploader's callback;
                            // otherwise the request goes out at once with only the stored keys.
                            if (hasPendingImages) {
                                imageUploader.setCallback(new UploadCallback2() {
                                    @Override
                                    public void onStart() {
                                        LoadingDialog.showLoadingWithMessage(context, "发布中...", null);
                                    }

                                    @Override
                                    public void onFailure() {
                                        UiUtils.showToast("上传失败");
                                        LoadingDialog.dismissLoading();
                                    }

                                    @Override
                                    public void onSuccess(Map<String, UploadImageBean> uploadMap) {
                                        // Appends each uploaded key and ratio after the stored
                                        // ones collected above; null map values are skipped.
                                        for (Map.Entry<String, UploadImageBean> entry : uploadMap.entrySet()) {
                                            UploadImageBean value = entry.getValue();
                                            if (value != null) {
                                                imageUrls.add(value.getKey());
                                                imageRatios.add(value.getRatio());
                                                params.put("images", imageUrls);
                                                params.put("image_ratios", imageRatios);
                                            }
                                        }
                                        // Drops repeated keys but keeps each key paired with the
                                        // ratio of its first occurrence. For example, keys [a, b,
                                        // a] with ratios [1.0, 0.5, 1.0] become [a, b] and [1.0,
                                        // 0.5].
                                        if (!imageUrls.isEmpty() && !imageRatios.isEmpty()) {
                                            ArrayList<String> images = new ArrayList<>();//去重
                                            ArrayList<Float> ratios = new ArrayList<>();
                                            for (int i = 0; i < imageUrls.size(); i++) {
                                                if (!images.contains(imageUrls.get(i))) {
                                                    images.add(imageUrls.get(i));
                                                    ratios.add(imageRatios.get(i));
                                                }
                                            }
                                            params.put("images", images);
                                            params.put("image_ratios", ratios);
                                        }
                                        uploadVisit();
                                    }
                                });
                                // Passes the whole grid list along with the string "visit";
                                // results arrive in onSuccess above, which then calls uploadVisit.
                                imageUploader.upload(imageAdapter.getList(), "visit");
                            } else {
                                uploadVisit();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传走访记录
     */
    private void uploadVisit() {
        // Does nothing when no visit was passed in, because the update needs its id. On success it
        // dismisses the loading dialog shown by the uploader callback, reports RESULT_OK and
        // closes; onFinish dismisses the dialog as well.
        if (visitBean != null) {
            String id = visitBean.get_id();
            MineApi.getInstance().updateVisit(id, params, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    LoadingDialog.dismissLoading();
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    ActivityStack.getInstance().finish2((Activity) context);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    @Override
    public void initView() {
        // Builds the helpers the rest of the class relies on: the processor for picked or captured
        // photos, the uploader used at publish time and the grid adapter.
        imageProcessor = new ImageProcessor(context);
        imageUploader = new UploadManager2();
        imageAdapter = new ChooseGridViewAdapter(context);
        gvShareRelease.setAdapter(imageAdapter);
        imageAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                requestCameraPermission(REQUEST_CAMERA);
            }

            @Override
            public void onPickPhoto() {
                openImagePicker(REQUEST_PICK_IMAGE, REQUEST_PICK_IMAGE);
            }

            // Removes the tapped image from the adapter's own list and redraws the grid; the next
            // publish reads that list afresh, so the removed image is not sent.
            @Override
            public void onDeleteClick(List<UploadImageBean> mItemList, int position) {
                mItemList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // visitBean is assigned in initNav; if it is null the form stays empty.
        if (visitBean != null) {
            String content = visitBean.getContent();
            String plan = visitBean.getPlan();
            String info = visitBean.getInfo();
            etShareRelease.setText(TextUtils.isEmpty(content) ? "" : content);
            ed_aid_program.setText(TextUtils.isEmpty(plan) ? "" : plan);
            et_implementation.setText(TextUtils.isEmpty(info) ? "" : info);
            List<ImageBean> images = visitBean.getImages();
            List<UploadImageBean> list = new ArrayList<>();
            // Each existing server image becomes a state 1 entry keyed by its URL, so the publish
            // step treats it as already uploaded.
            for (ImageBean image : images) {
                UploadImageBean uploadImageBean = new UploadImageBean();
                uploadImageBean.setRatio(image.getRatio());
                uploadImageBean.setKey(image.getUrl());
                uploadImageBean.setState(1);
                list.add(uploadImageBean);
            }
            // The adapter is recreated only when initView has not already set one.
            if (imageAdapter == null) {
                imageAdapter = new ChooseGridViewAdapter(context);
            }
            gvShareRelease.setAdapter(imageAdapter);
            imageAdapter.addList(list);
        }
    }

    /**
     * 图片选择
     */
    private void openImagePicker(int type, int requestCode) {
        // 默认相册
        if (type == REQUEST_PICK_IMAGE) {
            // Allows only as many picks as the grid has room for, which is the adapter's MAXCOUNT
            // minus the images already in it. The picker's own camera tile is hidden; the camera
            // is reached through the grid's take-photo callback instead.
            MultiImageSelector.create()
                    .multi()
                    .count(ChooseGridViewAdapter.MAXCOUNT - imageAdapter.getListSize())
                    .showCamera(false)
                    .start(this, requestCode);
        }
    }

    public void openCamera(int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to this file through EXTRA_OUTPUT and its path is read back in
        // onActivityResult; type becomes the result request code.
        cameraFile = FileUtils.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, type);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file path across activity recreation so that the capture result can
        // still find the photo.
        if (cameraFile != null) {
            outState.putString("photo_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the saved key is absent, cameraFile is left as it is.
        String photoPath = savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; unknown request codes return before the result list
        // is read.
        if (resultCode == RESULT_OK && resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_CAMERA: {
                    List<String> list = new ArrayList<>();
                    // cameraFile must already be set, either by openCamera or from restored state,
                    // when this result arrives.
                    list.add(cameraFile.getPath());
                    // Images are processed with REQUEST_PICK_IMAGE, the only code for which
                    // uploadCallback adds results to the grid.
                    imageProcessor.process(REQUEST_PICK_IMAGE, list, uploadCallback);
                    break;
                }
                case REQUEST_PICK_IMAGE:
                    break;
                default:
                    return;
            }
            // Both camera and picker results go on to read the selector's result list
            try {
                // Any exception here, such as one caused by a null data intent, is printed and
                // then ignored.
                ArrayList<String> images = data
                        .getStringArrayListExtra("select_result");

                imageProcessor.process(REQUEST_PICK_IMAGE, images, uploadCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a processing dialog while ImageProcessor works and closes it on both success and
     * failure; a failure adds nothing to the grid.
     */
    UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            LoadingDialog.showLoadingWithMessage(context, "图片处理中...", null);
        }

        @Override
        public void onFailure() {
            LoadingDialog.dismissLoading();
        }

        @Override
        public void onSuccess(int requestCode, List<UploadImageBean> results) {
            LoadingDialog.dismissLoading();
            if (requestCode == REQUEST_PICK_IMAGE) {
                imageAdapter.addList(results);
            }
        }
    };

    /**
     * Left empty because after a grant EasyPermissions calls the method annotated with
     * REQUEST_PERMISSION_CAMERA, and that method opens the camera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once a permission is permanently refused the system prompt can no longer appear, so this
        // dialog points the user to the app's settings page; in any other case nothing happens.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(((Activity) context), "设置拍照权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The request code of the photo asked for last: the camera opens with it once the permission is granted, also at the prompt. */
    private int cameraRequestCode;

    private void requestCameraPermission(int requestCode) {
        // The code must be stored first because EasyPermissions also calls the no-argument
        // overload after a grant, and that overload reads the code from this field.
        cameraRequestCode = requestCode;
        requestCameraPermission();
    }

    //拍照需要的权限
    @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
    private void requestCameraPermission() {
        // Both camera and vibrate must be granted before the camera opens.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera(cameraRequestCode);
        } else {
            // Shows the rationale string and asks the system; the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.str_request_camera_message),
                    REQUEST_PERMISSION_CAMERA, perms);
        }
    }
}
