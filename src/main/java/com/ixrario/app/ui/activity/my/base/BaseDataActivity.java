/*
 * Profile editing screen. loadUserInfo fills the form from the stored login info, the head image
 * and the sex label open action sheets, and the Complete button sends the changes. Changes collect
 * in updateParams. A new avatar is captured by camera or picked from the gallery, then cropped and
 * uploaded, and its upload key is added before submitProfile calls the profile API. On success the
 * same values are copied into the cached user and receiver, saved back to UserStore and pushed to
 * the nimlib user info, and the activity finishes with RESULT_OK.
 */
package com.ixrario.app.ui.activity.my.base;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.ImageUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.nim.userinfo.UserInfoHelper2;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.account.ReceiverBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.ixrario.app.ui.model.user.BaseUser;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class BaseDataActivity extends BaseRedNavActivity
        implements EasyPermissions.PermissionCallbacks{

    /**
     * Output file of the pending camera capture. onActivityResult reads it, and it survives
     * recreation through onSaveInstanceState.
     */
    private File cameraImageFile;
    /**
     * Request code for the capture intent, matched in onActivityResult.
     */
    public static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY =2;
    @Bind(R.id.iv_base_head)
    ImageView iv_base_head;
    @Bind(R.id.et_base_name)
    EditText et_base_name;
    @Bind(R.id.tv_base_sex)
    TextView tv_base_sex;
    @Bind(R.id.et_base_phone)
    TextView et_base_phone;
    @Bind(R.id.et_base_address)
    EditText et_base_address;
    @Bind(R.id.tv_base_department)
    TextView tv_base_department;
    @Bind(R.id.et_base_position)
    TextView et_base_position;

    private List<UploadImageBean> selectedImages = new ArrayList<>();
    /**
     * Recreated by the upload callback's onStart.
     */
    private List<String> paths;
    private List<Float> ratios;
    /**
     * Cropped image set by onActivityResult; it is read only when avatarChanged is true.
     */
    private Uri avatarUri;
    private ImageProcessor imageProcessor;
    private UploadManager2 uploadManager;
    private UploadImageBean avatarImage;
    LoginBean loginBean;
    private BaseUser currentUser;
    ReceiverBean receiver;
    /**
     * Set only when a crop result arrives; it decides whether Complete uploads before submitting.
     */
    private boolean avatarChanged;

    /**
     * Changed fields to send, keyed by API name (name, rec_address, sex, avatar). Because it is a
     * field, a sex choice made before pressing Complete stays in it until submission.
     */
    private Map<String, Object> updateParams = new HashMap<>();
    private static final int PERMISSION_REQUEST_CAMERA = 1;

    @Override
    @OnClick({R.id.iv_base_head, R.id.tv_base_sex})
    public void onClick(
            View view) {
        // Only the head branch fills this list; the sex branch passes it empty to showSelection
        // together with R.array.sex.
        List<ActionSheetBean> list = new ArrayList<>();
        switch (view.getId()) {
            case R.id.iv_base_head:
                String[] strings = mContext.getResources().getStringArray(R.array.upload_head);
                for (int i = 0; i < strings.length; i++) {
                    // Each item's id is its index as text, for example "0" and "1", matching the
                    // positions handled below.
                    list.add(new ActionSheetBean(i + "", strings[i]));
                }
                // ActionSheet
                ActionSheetDialog.showSheet(mContext, "上传头像照片", list,new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        ActionSheetDialog.hideSheet();
                        // Position 0 takes a photo after the permission check. Position 1 opens
                        // single-image gallery selection, and its result comes back under
                        // REQUEST_GALLERY.
                        switch (position) {
                            case 0:
                                requestCameraPermission();
                                break;
                            case 1:
                                MultiImageSelector.create()
                                        .single() // 单选
                                        .showCamera(false) // 不显示相机
                                        .start(BaseDataActivity.this, REQUEST_GALLERY);
                                break;
                        }
                    }
                });

                break;
            case R.id.tv_base_sex:
                // ActionSheet
                ActionSheetDialog.showSelection(list, mContext, R.string.poor_family_gender_et_hint, R.array.sex, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object item) {
                        int sex = 0;
                        ActionSheetBean bean = (ActionSheetBean) item;
                        // Maps the chosen label to an API code: the first label gives 1, the
                        // second gives 2, and anything else gives 0. The label is shown as it is
                        // and the code is queued under sex.
                        switch (bean.getName()) {
                            case "男":
                                sex = 1;
                                break;
                            case "女":
                                sex = 2;
                                break;
                            default:
                                sex = 0;
                                break;
                        }
                        tv_base_sex.setText(bean.getName());
                        updateParams.put("sex", sex);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_data;
    }

    @Override
    public void initViews() {
        super.initViews();
        setRightType(View.VISIBLE);
        setLeftType(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) mContext);
            }
        });
        setRightText(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until submitProfile's callback or the upload failure
                // dismisses it.
                LoadingDialog.showLoadingWithMessage(mContext, "资料更新中...", null);
                String name = et_base_name.getText().toString().trim();
                String address = et_base_address.getText().toString().trim();
                // Name is sent when there is no cached user or when it differs from the cached
                // name. For example, clearing a cached name sends an empty string.
                if (name != null && (currentUser == null || !name.equals(currentUser.getName()))) {
                    updateParams.put("name", name);
                }
                // With a stored address, any difference is sent, including clearing it; with no
                // stored address, only a non-empty address is sent.
                String oldAddress = receiver != null ? receiver.getAddress() : null;
                if (oldAddress != null) {
                    if (!address.equals(oldAddress)) {
                        updateParams.put("rec_address", address);
                    }
                } else if (!TextUtils.isEmpty(address)) {
                    updateParams.put("rec_address", address);
                }
                // A new avatar is uploaded first and submitProfile runs from the upload's
                // onSuccess; otherwise submission starts at once.
                if (avatarChanged) {
                    List<UploadImageBean> list = new ArrayList<>();
                    avatarImage = new UploadImageBean();
                    avatarImage.setImagePath(avatarUri.getPath());
                    avatarImage.setRatio(1.0F);
                    list.add(avatarImage);
                    uploadManager.setCallback(new UploadCallback2() {
                        @Override
                        public void onStart() {
                            paths = new ArrayList<>();
                            ratios = new ArrayList<>();
                        }

                        @Override
                        public void onFailure() {
                            // A failure leaves updateParams as it is and does not submit, so
                            // pressing Complete again retries.
                            UiUtils.showToastSafely("上传失败");
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onSuccess(Map<String, UploadImageBean> ids) {
                            for (Map.Entry<String, UploadImageBean> entry : ids.entrySet()) {
                                UploadImageBean value = entry.getValue();
                                // Results are matched back to the avatar by image path, and the
                                // matching entry's key becomes the avatar value.
                                if(TextUtils.equals(value.getImagePath(), avatarImage.getImagePath())){
                                    String key = value.getKey();
                                    updateParams.put("avatar", key);
                                }
                            }
                            submitProfile();
                        }
                    });
                    uploadManager.upload(list, "user");
                } else {
                    submitProfile();
                }
            }
        });
        setNavTitle(getResources().getString(R.string.my_people_data));
        // These are created here, so the Complete handler depends on initViews having run.
        imageProcessor = new ImageProcessor(mContext);
        uploadManager = new UploadManager2();
    }

    /**
     * Sends updateParams in one call. On success it reads back each queued value and applies only
     * those present, then saves and syncs. Any exception raised there is printed and skipped, so
     * the result is still set and the screen still closes. On failure only the loading dialog is
     * dismissed and the screen stays open.
     */
    private void submitProfile() {
        MineApi.getInstance().updateProfile(updateParams, new ApiCallback() {
            @Override
            public void onSuccess(String message) {
                LoadingDialog.dismissLoading();
                try {
                    String name = (String) updateParams.get("name");
                    String avatar = (String) updateParams.get("avatar");
                    String address = (String) updateParams.get("rec_address");
                    // sex is read as an Object because it was stored as an Integer, and it is cast
                    // back below.
                    Object sex = updateParams.get("sex");
                    if (!TextUtils.isEmpty(name)) {
                        currentUser.setName(name);
                    }
                    if (!TextUtils.isEmpty(avatar)) {
                        currentUser.setAvatar(avatar);
                    }
                    if(sex != null){
                        currentUser.setSex((Integer)sex);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        receiver.setAddress(address);
                    }
                    // Without stored login info, the changes reach the server but are not saved
                    // locally.
                    if (loginBean != null) {
                        loginBean.setUser(currentUser);
                        loginBean.setReceiver(receiver);
                        UserStore.getInstance().saveLoginInfo(loginBean);
                    }
                    syncNimProfile(avatar, name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) mContext);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void loadUserInfo() {
        // With no stored login info, every field keeps what the layout gives it; only the cursor
        // moves below.
        loginBean = UserStore.getInstance().getLoginInfo();

        if (loginBean != null) {
            currentUser = loginBean.getUser();
            if (currentUser != null) {
                // The avatar loads with a /wh200 suffix and a placeholder, and avatarChanged is
                // cleared so that Complete does not upload it.
                if (!TextUtils.isEmpty(currentUser.getAvatar())) {
                    avatarChanged = false;
                    ImageLoader2.load(mContext, iv_base_head, currentUser.getAvatar(), R.mipmap.ic_user_placeholder,
                            "/wh200", null);
                }
                et_base_name.setText(currentUser.getName());
                // Codes 1 and 2 show their labels and -1 shows a prompt; 0 or any other value
                // leaves the text as laid out.
                switch (currentUser.getSex()) {
                    case 1:
                        tv_base_sex.setText("男");
                        break;
                    case 2:
                        tv_base_sex.setText("女");
                        break;
                    case -1:
                        tv_base_sex.setText("请选择性别");
                        break;
                }
                et_base_phone.setText(currentUser.getPhone());
            }

            // Department and title come from the first government entry whose id equals
            // curr_govern; null entries and null ids are skipped.
            String currentGovernId = loginBean.getCurr_govern();
            List<GovernmentsBean> governments = loginBean.getGovernments();
            if (!(governments == null || governments.isEmpty())) {
                for (GovernmentsBean enty : governments) {
                    if (enty == null || enty.get_id() == null)
                        continue;
                    if (enty != null && enty.get_id().equals(currentGovernId)) {
                        String departName = enty.getDepartment().getDepart_name();
                        tv_base_department.setText(departName);
                        String title = enty.getDepartment().getTitle();
                        et_base_position.setText(title);
                        break;
                    }
                }
            }
            receiver = loginBean.getReceiver();
            if (receiver != null) {
                String address = receiver.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    et_base_address.setText(address);
                }
            }
        }
        // Puts the cursor at the end of the prefilled text.
        et_base_name.setSelection(et_base_name.length());
        et_base_address.setSelection(et_base_address.length());
    }

    /**
     * Starts the system capture intent, which writes the photo to a new file from FileUtils. That
     * file is kept in cameraImageFile for the result.
     */
    public void openCamera(int REQUEST_CAMERA) {
        Intent camearIntent = new Intent();
        camearIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定一个拍照成功后的图片输出文件
        cameraImageFile = FileUtils.createImageFile();
        camearIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        startActivityForResult(camearIntent, REQUEST_CAMERA);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved so that a recreated activity can still find the photo when the capture
        // result arrives.
        if (cameraImageFile != null) {
            outState.putString("photo_file", cameraImageFile.getPath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives null, which leaves cameraImageFile as it is.
        String path = savedInstanceState.getString("photo_file");
        if (path != null) {
            cameraImageFile = new File(path);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancellation, are ignored.
        if (resultCode == RESULT_OK) {
            if (resultCode != RESULT_CANCELED) {
                // Camera and gallery results both go on to cropping; only the crop result changes
                // the avatar.
                switch (requestCode) {
                    case REQUEST_CAMERA:
                        String path = cameraImageFile.getPath();
                        // 裁剪
                        ImageUtils.cropImage(mContext, path);
                        break;
                    case REQUEST_GALLERY:
                        try {
                            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                            if (mSelectPath != null && !mSelectPath.isEmpty()) {
                                // Only the first path is used, which matches the single-selection
                                // mode.
                                String selectedPath = mSelectPath.get(0);
                                // 裁剪
                                ImageUtils.cropImage(mContext, selectedPath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ImageUtils.REQUEST_CROP: // 裁剪结果
                        // The cropped image's location is read from ImageUtils.imageUri, and
                        // avatarChanged makes the next Complete upload it.
                        avatarUri = ImageUtils.imageUri;
                        avatarChanged = true;
                        ImageLoader2.loadThumbnail(mContext, iv_base_head, avatarUri.getPath(), R.mipmap.ic_default, null);
                        break;

                }
            }
        }
    }

    /**
     * Sends only a non-empty avatar and name to the nimlib user info; when neither is present, no
     * call is made.
     */
    private void syncNimProfile(String avatar, String name) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            fields.put(UserInfoFieldEnum.AVATAR, avatar);
        }
        if (!TextUtils.isEmpty(name)) {
            fields.put(UserInfoFieldEnum.Name, name);
        }
        if (!fields.isEmpty()) {
            UserInfoHelper2.updateUserInfo2(fields, new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // 忽略结果
                        }
                    }
            );
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The camera is opened by requestCameraPermission, which EasyPermissions re-runs once both
        // requested permissions are granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the settings dialog. An ordinary denial does nothing, so
        // choosing the camera entry again asks once more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "设置拍照权限")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the callbacks and re-run the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CAMERA)
    private void requestCameraPermission() {
        // Both permissions must be held before the camera opens. A grant from the dialog re-runs
        // this method through the annotation, and it then takes the first branch.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera(REQUEST_CAMERA);
        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    PERMISSION_REQUEST_CAMERA, perms);
        }
    }
}
