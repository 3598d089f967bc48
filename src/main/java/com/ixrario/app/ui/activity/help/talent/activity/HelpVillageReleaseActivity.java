/*
 * Form for publishing a post with a title, body text, a grid of images and a cropped cover photo.
 * The cover comes from the camera or from a single-image selector and always passes through the
 * crop screen, which sets coverUri. Grid images come from the camera or a multi-image selector and
 * go through ImageProcessor into the grid adapter. On submit, the cover is added to the grid's
 * image list and everything is uploaded at once. Upload keys are sorted into cover and image
 * fields by matching paths, the user and region ids are added, and the post is sent with addNews.
 * The camera is opened through EasyPermissions, and cameraRequestCode carries the intended request
 * across the permission prompt.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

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
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.ImageUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.account.RegionBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.MyGridView;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HelpVillageReleaseActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Activity request codes. REQUEST_CAMERA_PERMISSION shares the value 1 with
     * REQUEST_CAPTURE_IMAGE, but it is used only for the permission flow, which has its own
     * callbacks.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 1;
    public static final int REQUEST_PICK_IMAGES = 2;
    public static final int REQUEST_CAPTURE_COVER = 5;
    private static final int REQUEST_PICK_COVER = 4;
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    @Bind(R.id.et_help_village_content)
    EditText et_help_village_content;
    @Bind(R.id.gv_share_release)
    MyGridView gvShareRelease;

    /**
     * File the camera writes into. It is saved in the instance state so the path survives if the
     * activity is recreated while the camera is open.
     */
    private File captureFile;
    private ChooseGridViewAdapter imageAdapter;
    private ImageProcessor imageUploader;
    private UploadManager2 releaseManager;
    @Bind(R.id.ed_iv_help_village_title)
    EditText ed_iv_help_village_title;
    private String content;
    /**
     * Filled in parallel during one upload, so the ratio at index i belongs to the key at index i.
     */
    private List<String> imageKeys;
    private List<Float> imageRatios;
    /**
     * Request body built up across validation, upload and the user lookup, then sent by
     * submitRelease.
     */
    private Map<String, Object> releaseParams = new HashMap<String, Object>();
    /**
     * Upload entry for the cover. Its path is how onSuccess picks the cover's key out of the
     * upload result.
     */
    private UploadImageBean coverImage;


    @Bind(R.id.iv_help_village_cover)
    ImageView iv_help_village_cover;
    /**
     * Set only by the crop result; submitting is refused while it is null.
     */
    private Uri coverUri;

    @OnClick({R.id.iv_help_village_cover})
    @Override
    public void singleClick(View view) {
        // The action sheet lists the options in the string array, each with its index as id.
        // Position 0 opens the camera, position 1 opens the single-image selector; any other
        // position does nothing.
        List<ActionSheetBean> types = new ArrayList<>();
        switch (view.getId()) {
            case R.id.iv_help_village_cover:
                String[] items = context.getResources().getStringArray(R.array.upload_head);
                for (int i = 0; i < items.length; i++) {
                    types.add(new ActionSheetBean(i + "", items[i]));
                }
                ActionSheetDialog.showSheet(context, "上传封面照片", types, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View root, int postion, Object model) {
                        ActionSheetDialog.hideSheet();
                        switch (postion) {
                            case 0:
                                captureImageWithPermission(REQUEST_CAPTURE_COVER);
                                break;
                            case 1:
                                openImageSelector(1, REQUEST_PICK_COVER);
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_village_release;
    }


    @Override
    public void initTitle() {
        setLeftIcon(View.VISIBLE);
        setTitle("帮村发布");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setRightButton(getResources().getString(R.string.my_release), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: title, cover, body, at least one grid image, then
                // network. The first failing check shows a toast and stops the submit.
                String title = ed_iv_help_village_title.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请输入帮村内容信息");
                    return;
                }
                if (coverUri == null) {
                    ToastUtils.showToast("请选择封面照");
                    return;
                }
                content = et_help_village_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入帮村内容信息");
                    return;
                }
                if (imageAdapter == null || imageAdapter.getList() == null || imageAdapter.getList().isEmpty()) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                if (!NetUtils.isNetworkConnected()) {
                    ToastUtils.showToast(getResources().getString(R.string.network_not_connected));
                } else {
                    releaseParams.put("title", title);
                    releaseParams.put("content", content);
                    List<UploadImageBean> images = imageAdapter.getList();
                    // The cover is appended to the list taken from the grid adapter so that a
                    // single upload call covers both. Its ratio is fixed at 1.
                    coverImage = new UploadImageBean();
                    coverImage.setImagePath(coverUri.getPath());
                    coverImage.setRatio(1);//封面照片传递过去的就初始化为1
                    images.add(coverImage);
                    releaseManager.setCallback(new UploadCallback2() {
                        @Override
                        public void onStart() {
                            LoadingDialog.showLoadingWithMessage(context, "发布中...", null);
                            // Fresh key and ratio lists for each upload attempt.
                            imageKeys = new ArrayList<>();
                            imageRatios = new ArrayList<>();
                        }

                        @Override
                        public void onFailure() {
                            LoadingDialog.dismissLoading();
                            UiUtils.showToastSafely("上传失败");
                        }

                        @Override
                        public void onSuccess(Map<String, UploadImageBean> imagesMap) {
                            LoadingDialog.dismissLoading();
                            // For example, three grid images plus the cover give four entries. The
                            // one whose path equals the cover's goes to "cover", and the other
                            // three keys and ratios go to "images" and "image_ratios".
                            for (Map.Entry<String, UploadImageBean> entry : imagesMap.entrySet()) {
                                UploadImageBean uploadImage = entry.getValue();
                                if (TextUtils.equals(uploadImage.getImagePath(), coverImage.getImagePath())) {
                                    String coverKey = uploadImage.getKey();
                                    releaseParams.put("cover", coverKey);
                                } else {
                                    String key = uploadImage.getKey();
                                    float ratio = uploadImage.getRatio();
                                    imageKeys.add(key);
                                    imageRatios.add(ratio);
                                }
                            }
                            releaseParams.put("images", imageKeys);
                            releaseParams.put("image_ratios", imageRatios);
                            // Region, government and user ids are added only when the stored login
                            // has them.
                            LoginBean loginBean = UserStore.getInstance().getLoginInfo();
                            if (loginBean != null) {
                                BaseUser baseUser = loginBean.getUser();
                                String gov_id = loginBean.getCurr_govern();
                                RegionBean regionBean = loginBean.getRegion();
                                if (regionBean != null) {
                                    String region_id = regionBean.get_id();
                                    releaseParams.put("region_id", region_id);
                                }
                                if (!TextUtils.isEmpty(gov_id)) {
                                    releaseParams.put("gov_id", gov_id);
                                }
                                if (baseUser != null) {
                                    if (baseUser.get_id() != null) {
                                        releaseParams.put("user_id", baseUser.get_id());
                                    }
                                }
                            }

                            // Sent only after every upload key is in releaseParams.
                            submitRelease();
                        }

                    });
                    // "share" is passed to the upload manager together with the images.
                    releaseManager.upload(images, "share");

                }

            }
        });
    }

    @Override
    public void initView() {
        imageUploader = new ImageProcessor(context);
        releaseManager = new UploadManager2();
        imageAdapter = new ChooseGridViewAdapter(context);
        gvShareRelease.setAdapter(imageAdapter);
        imageAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                captureImageWithPermission(REQUEST_CAPTURE_IMAGE);
            }

            @Override
            public void onPickPhoto() {
                openImageSelector(2, REQUEST_PICK_IMAGES);
            }

            @Override
            public void onDeleteClick(List<UploadImageBean> datas, int position) {
                // Removes the entry from the list the adapter passes in, then redraws the grid.
                datas.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Type 1 opens a single-image selector for the cover. Type 2 opens a multi-image selector
     * limited to the free grid slots, so with three images already in the grid, at most MAXCOUNT
     * minus three can be picked. Any other type does nothing.
     */
    private void openImageSelector(int type, int requestCode) {
        if (type == 1) {
            MultiImageSelector.create()
                    .single()
                    .showCamera(false)
                    .start(this, requestCode);
        } else if (type == 2) {
            MultiImageSelector.create()
                    .multi()
                    .count(ChooseGridViewAdapter.MAXCOUNT - imageAdapter.getListSize())
                    .showCamera(false)
                    .start(this, requestCode);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Each capture gets a new file whose Uri is passed as EXTRA_OUTPUT, so the photo is written
     * there. onActivityResult reads the path from captureFile instead of from the result intent.
     */
    public void captureImage(int requestType) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureFile = FileUtils.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, requestType);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString("photo_file", captureFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture path saved in onSaveInstanceState, if there was one.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            captureFile = new File(path);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results continue.
        if (resultCode != RESULT_OK || resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE_COVER:
                // A captured cover goes to cropping; its result comes back as ImageUtils.REQUEST_CROP.
                String path = captureFile.getPath();
                ImageUtils.cropImage(context, path);
                break;
            // A camera photo for the grid is put into a one-item list and processed with the pick
            // code, so it reaches the grid the same way selected images do.
            case REQUEST_CAPTURE_IMAGE: {
                List<String> images = new ArrayList<String>();
                images.add(captureFile.getPath());
                imageUploader.process(REQUEST_PICK_IMAGES, images, uploadCallback);
                break;
            }
            case REQUEST_PICK_IMAGES:
                try {
                    // The selector returns paths under "select_result". Any exception, such as one
                    // from a null intent, is printed and the result is dropped.
                    ArrayList<String> images = intent.getStringArrayListExtra("select_result");
                    imageUploader.process(REQUEST_PICK_IMAGES, images, uploadCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_PICK_COVER:
                try {
                    ArrayList<String> images = intent.getStringArrayListExtra("select_result");
                    // Only the first path is used, because the cover selector is opened in single
                    // mode.
                    if (images != null && !images.isEmpty()) {
                        String image = images.get(0);
                        ImageUtils.cropImage(context, image);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ImageUtils.REQUEST_CROP:
                // result of the crop screen
                coverUri = ImageUtils.imageUri;
                // Shows the cropped cover as a thumbnail, with a default image as placeholder.
                ImageLoader2.loadThumbnail(context, iv_help_village_cover, coverUri.getPath(), R.mipmap.ic_default, null);
                break;
        }
    }

    /**
     * Image processing callback. Type REQUEST_PICK_IMAGES adds images to the grid; type 1 sets the
     * cover preview. Every process call in this class passes REQUEST_PICK_IMAGES.
     */
    UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            // The dialog stays up until onFailure or onSuccess dismisses it.
            LoadingDialog.showLoadingWithMessage(context, "图片处理中...", null);
        }

        @Override
        public void onFailure() {
            LoadingDialog.dismissLoading();
        }

        @Override
        public void onSuccess(int type, List<UploadImageBean> images) {
            LoadingDialog.dismissLoading();
            if (type == 1) {
                for (int i = 0; i < images.size(); i++) {
                    coverImage = new UploadImageBean();
                    coverImage.setImagePath(images.get(i).getImagePath());
                    ImageLoader2.loadThumbnail(context, iv_help_village_cover, images.get(i).getImagePath(), R.mipmap.ic_default, null);
                }
            } else if (type == REQUEST_PICK_IMAGES) {
                // Processed images are appended after those already in the grid.
                imageAdapter.addList(images);
            }
        }
    };

    /**
     * Posts the collected fields. On success it returns RESULT_OK with releaseSuccess set to true
     * and closes the screen. On failure it shows the server's message and leaves the form open so
     * the user can try again.
     */
    private void submitRelease() {
        RegionApi.getInstance().addNews(releaseParams, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("releaseSuccess", true);
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }

            @Override
            public void onFailure(int code, String msg) {
                LoadingDialog.dismissLoading();
                UiUtils.showToast(msg);

            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Capture starts from the @AfterPermissionGranted method, with cameraRequestCode.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has permanently denied the permission, the system will not ask again, so a
        // dialog points the user to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this, getResources().getString(R.string.str_request_camera_message)).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions triggers the granted and denied callbacks and,
        // when the permissions are granted, the method annotated with REQUEST_CAMERA_PERMISSION.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The request code of the photo asked for last: the camera opens with it once the permission is granted, also at the prompt. */
    private int cameraRequestCode;

    /**
     * Stores which photo is being taken before the permission check, because the check may finish
     * later in a callback.
     */
    private void captureImageWithPermission(int requestCode) {
        cameraRequestCode = requestCode;
        captureImageWithPermission();
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    private void captureImageWithPermission() {
        // Both permissions must be granted before the camera opens.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            captureImage(cameraRequestCode);
        } else {
            // Asks with REQUEST_CAMERA_PERMISSION. When the permissions are granted,
            // EasyPermissions calls this method again, and it then captures with the stored
            // cameraRequestCode.
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message), REQUEST_CAMERA_PERMISSION, perms);
        }
    }


}
