/*
 * Publishes a migrant-worker listing. The user picks a family and one of its members from data
 * loaded from the server, chooses an education level, fills in title, salary, area and
 * description, ticks welfare tags, takes or picks a cropped cover photo and adds detail photos.
 * Picks are stored in params as they are made. submitRelease validates the form, uploads the
 * detail photos together with the cover through UploadManager2, and on success publishRelease
 * posts params and returns the new id as the activity result. Photo intents come back through
 * onActivityResult by request code, and camera use goes through EasyPermissions.
 */
package com.ixrario.app.ui.activity.my.job.activity;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.ImageUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.my.job.FamiliesBean;
import com.ixrario.app.ui.model.my.job.LaborBeanInfo;
import com.ixrario.app.ui.model.my.job.LaborsMembers;
import com.ixrario.app.ui.model.my.job.MembersBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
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
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ReleaseWorkersActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * REQUEST_CAMERA and REQUEST_GALLERY feed the detail photo grid. REQUEST_COVER_CROP (camera)
     * and REQUEST_COVER_PICK (gallery) feed the cover and lead to a crop. PERMISSION_CAMERA
     * belongs to the EasyPermissions request space, so sharing the value 1 with REQUEST_CAMERA
     * does not mix them up.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_COVER_CROP = 6;
    private static final int REQUEST_COVER_PICK = 4;
    private static final int PERMISSION_CAMERA = 1;
    @Bind(R.id.cb_my_job_a_gold)
    CheckBox cb_my_job_a_gold;
    @Bind(R.id.cb_my_job_five)
    CheckBox cb_my_job_five;
    @Bind(R.id.cb_my_job_the_bag_eats)
    CheckBox cb_my_job_the_bag_eats;
    @Bind(R.id.cb_my_job_wrap)
    CheckBox cb_my_job_wrap;
    @Bind(R.id.et_my_job_details_description)
    EditText et_my_job_details_description;
    @Bind(R.id.et_salary)
    EditText et_salary;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_work_area)
    EditText et_work_area;
    @Bind(R.id.gv_job_wanted_photo)
    MyGridView gv_job_wanted_photo;
    private ChooseGridViewAdapter photoAdapter;
    /**
     * Target file of the latest camera capture. onActivityResult reads it back, and it is kept
     * across recreation through saved state.
     */
    private File cameraFile;
    @Bind(R.id.iv_my_job_cover)
    ImageView iv_my_job_cover;
    private ImageProcessor imageManager;
    private UploadManager2 uploadManager;
    /**
     * Stays null until listLaborMembers succeeds. The family and worker taps check it before
     * building their lists.
     */
    private LaborsMembers laborsMembers;
    /**
     * Holds the load failure message, which is shown in place of the default toast when the family
     * list is tapped.
     */
    private String familiesError;
    /**
     * The currently chosen family. A worker may only be picked once this is set.
     */
    private String familyId;
    private String workerId;
    /**
     * The cover bean added to the upload list. onSuccess compares image paths against it to tell
     * the cover apart from the detail photos.
     */
    private UploadImageBean coverImage;
    /**
     * Rebuilt in each upload's onStart and filled in onSuccess, with keys and ratios
     * index-aligned.
     */
    private ArrayList<String> imageKeys;
    private ArrayList<Float> imageRatios;
    /**
     * Set only once a crop finishes. Submitting requires it.
     */
    private Uri coverUri;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_property)
    TextView tv_property;
    @Bind(R.id.tv_worker)
    TextView tv_worker;
    /**
     * The request body. family_id, worker_id and edu_type are added as the user picks them. title,
     * salary, work_area, detail and tags are added on submit, and photo, images and image_ratios
     * after the upload. Values stay in the map between submit attempts.
     */
    private Map<String, Object> params = new HashMap<>();
    /**
     * Indexes of the ticked welfare boxes, cleared and rebuilt on every submit.
     */
    private List<Integer> tags = new ArrayList<>();

    @OnClick({R.id.tv_property, R.id.tv_worker, R.id.tv_edu, R.id.iv_my_job_cover})
    @Override
    public void singleClick(View v) {

        // Each tap builds a fresh list of sheet items, so entries never pile up across taps.
        List<ActionSheetBean> dataList = new ArrayList<>();

        switch (v.getId()) {
            case R.id.tv_property:

                // With a loaded but empty family list, the toast is shown and the sheet still
                // opens with no items.
                if (laborsMembers != null) {
                    List<FamiliesBean> familiesList = laborsMembers.getFamilies();
                    if (!CollectionUtils.isEmpty(familiesList)) {
                        for (int i = 0; i < familiesList.size(); i++) {
                            // Each item carries its index as a string, the family name and the
                            // family id. The id is read back through getPoor_id.
                            dataList.add(new ActionSheetBean("" + i, familiesList.get(i).getName(),familiesList.get(i).get_id()));
                        }
                    } else {
                        ToastUtils.showToast("您暂无帮扶对象，暂时无法发布");
                    }
                    ActionSheetDialog.showSheet(context, getResources().getString(R.string.my_job_select_poor_households_hint), dataList, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object o) {
                            ActionSheetBean bean = (ActionSheetBean) o;
                            tv_property.setText(bean.getName());
                            String newFamilyId = bean.getPoor_id();
                            // A worker only belongs to one family. Switching from family A to
                            // family B clears the worker label, workerId and worker_id, so submit
                            // stops at the worker check until a new worker is chosen. Picking the
                            // same family again keeps the worker.
                            if (!TextUtils.equals(newFamilyId, familyId)) {
                                tv_worker.setText("");
                                workerId = null;
                                params.remove("worker_id");
                            }
                            familyId = newFamilyId;
                            params.put("family_id", familyId);
                            ActionSheetDialog.hideSheet();
                        }
                    });
                } else {
                    ToastUtils.showToast(!TextUtils.isEmpty(familiesError) ? familiesError : "您暂无帮扶对象，暂时无法发布");
                }
                break;

            case R.id.tv_worker:


                //为贫困户和务工人员队列做关联
                if (familyId != null) {

                    Log.d("ReleaseWorkersActivity", familyId);

                    if(laborsMembers != null){
                        List<FamiliesBean> familiesList = laborsMembers.getFamilies();

                        for (int i = 0; i < familiesList.size(); i++) {
                            String poor_id = familiesList.get(i).get_id();
                            if(poor_id.equals(familyId)){
                                List<MembersBean> membersList = familiesList.get(i).getMembers();
                                for (int j = 0; j < membersList.size(); j++) {
                                    dataList.add(new ActionSheetBean("" + j, membersList.get(j).getName(),membersList.get(j).get_id()));
                                }

                                ActionSheetDialog.showSheet(context, getResources().getString(R.string.my_job_sselect_migrant_workers), dataList, new ActionSheetDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position, Object o) {
                                        // The sheet is hidden before the pick is applied. The
                                        // member id becomes worker_id in params.
                                        ActionSheetDialog.hideSheet();
                                        ActionSheetBean bean = (ActionSheetBean) o;
                                        tv_worker.setText(bean.getName());
                                        workerId = bean.getPoor_id();
                                        params.put("worker_id", workerId);
                                        Log.d("ReleaseWorkersActivity", "worker_id:"+workerId);
                                    }
                                });
                            }
                        }

                    }

                } else {
                    Toast.makeText(this, "请先选择贫困户", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_edu:

                // showSelection fills dataList from R.array.labor_standard_culture, the labels the switch below matches.
                ActionSheetDialog.showSelection(dataList, context, R.string.poor_add_family_level_education_et_hint, R.array.labor_standard_culture, new ActionSheetDialog.OnItemClickListener() {
                    public void onItemClick(View view, int position, Object o) {
                        ActionSheetBean bean = (ActionSheetBean) o;
                        // Labels map to 0 to 4 in the order of the cases; for example, the fourth
                        // case gives 3. A label that matches no case keeps 0.
                        int degree = 0;
                        switch (bean.getName()) {
                            case "文盲或半文盲":
                                degree = 0;
                                break;
                            case "小学":
                                degree = 1;
                                break;
                            case "中学":
                                degree = 2;
                                break;
                            case "高中或职高":
                                degree = 3;
                                break;
                            case "大专及以上":
                                degree = 4;
                                break;
                        }
                        tv_edu.setText(bean.getName());
                        // The numeric level is stored in params, while the label shown is only
                        // used by the submit check.
                        params.put("edu_type", degree);
                        ActionSheetDialog.hideSheet();
                    }
                });

                break;

            case R.id.iv_my_job_cover:

                // Sheet options come from R.array.upload_head. Position 0 opens the camera and
                // position 1 the gallery; any other position does nothing.
                String[] resource = context.getResources().getStringArray(R.array.upload_head);
                for (int i = 0; i < resource.length; i++) {
                    dataList.add(new ActionSheetBean("" + i, resource[i]));
                }

                ActionSheetDialog.showSheet(context, "上传封面照片", dataList, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object o) {
                        ActionSheetDialog.hideSheet();
                        switch (position) {
                            case 0:
                                // The camera shot for the cover uses REQUEST_COVER_CROP, so its
                                // result is sent to cropping rather than to the detail grid.
                                openCameraWithPermission(REQUEST_COVER_CROP);
                                break;
                            case 1:
                                startImagePicker(1, REQUEST_COVER_PICK);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * whichSource 1 is a single pick and 2 a multi pick; other values start nothing. mode is the
     * request code. A multi pick only allows the free slots, so with 3 photos already in the grid
     * the limit is MAXCOUNT minus 3.
     */
    private void startImagePicker(int whichSource, int mode) {

        if (whichSource == 1) {
            MultiImageSelector.create()
                    .single()
                    .showCamera(false)
                    .start(this, mode);
        } else if (whichSource == 2) {
            MultiImageSelector.create()
                    .multi()
                    .count(ChooseGridViewAdapter.MAXCOUNT - photoAdapter.getListSize())
                    .showCamera(false)
                    .start(this, mode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_workers;
    }

    @Override
    public void initTitleBar() {
        setLeftVisibility(View.VISIBLE);
        // Back returns RESULT_OK with edit_back set to true rather than a cancel, then closes
        // through ActivityStack.
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("edit_back", true);
                setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setNavTitle("务工发布");
        setRightButton(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the click interval are dropped, and submit only runs when a
                // network is connected.
                if (!UiUtils.isRapidClick(UiUtils.CLICK_INTERVAL)) {
                    if (!NetUtils.isNetworkConnected()) {
                        ToastUtils.showToast(getResources().getString(R.string.network_not_connected));
                    } else {
                        submitRelease();
                    }
                }
            }
        });
    }

    @Override
    public void initManagers() {
        // Both managers are created here. onActivityResult uses imageManager and submitRelease
        // uses uploadManager.
        imageManager = new ImageProcessor(context);
        uploadManager = new UploadManager2();
    }

    @Override
    public void loadFamilies() {
        // The load is asynchronous. Until it succeeds, laborsMembers is null, so a family tap
        // shows familiesError or the default message.
        MineApi.getInstance().listLaborMembers(new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                laborsMembers = parseResponse(json, LaborsMembers.class);
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                familiesError = message;
                ToastUtils.showToast(message);
            }
        });
        // The adapter is created here. startImagePicker(2) and submitRelease both read its size
        // and list.
        photoAdapter = new ChooseGridViewAdapter(context);
        gv_job_wanted_photo.setAdapter(photoAdapter);
        photoAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                openCameraWithPermission(REQUEST_CAMERA);
            }

            @Override
            public void onPickPhoto() {
                startImagePicker(2, REQUEST_GALLERY);
            }

            @Override
            public void onDeleteClick(List<UploadImageBean> data, int position) {
                // Removes the bean from the list handed to the callback, then redraws the grid.
                data.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and toasts the first one that is missing. Nothing is
     * uploaded until every check, the detail photo check and the tag check pass.
     */
    private void submitRelease() {
        String detail = et_my_job_details_description.getText().toString().trim();
        String title = et_title.getText().toString().trim();
        String salary = et_salary.getText().toString().trim();
        String workArea = et_work_area.getText().toString().trim();
        String familyName = tv_property.getText().toString().trim();
        String workerName = tv_worker.getText().toString().trim();
        String eduLevel = tv_edu.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入您想找的工作");
        } else if (TextUtils.isEmpty(familyName)) {
            ToastUtils.showToast("请选择贫困户");
        } else if (TextUtils.isEmpty(workerName)) {
            ToastUtils.showToast("请选择务工人");
        } else if (TextUtils.isEmpty(eduLevel)) {
            ToastUtils.showToast("请选择文华程度");
        } else if (TextUtils.isEmpty(salary)) {
            ToastUtils.showToast("请输入您的期望薪资");
        } else if (TextUtils.isEmpty(workArea)) {
            ToastUtils.showToast("请输入您期望的务工地区");
        } else if (coverUri == null) {
            ToastUtils.showToast("请选择封面照");
        } else if (TextUtils.isEmpty(detail)) {
            ToastUtils.showToast("请输入务工描述信息");
        } else {
            // At least one detail photo is required. Otherwise the user is told to choose detail
            // pictures.
            if (photoAdapter != null && photoAdapter.getList() != null && !photoAdapter.getList().isEmpty()) {
                // job
                params.put("title", title);
                params.put("salary", salary);
                params.put("work_area", workArea);
                params.put("detail", detail);

                // tags
                boolean checked1 = cb_my_job_the_bag_eats.isChecked();
                boolean checked2 = cb_my_job_wrap.isChecked();
                boolean checked3 = cb_my_job_five.isChecked();
                boolean checked4 = cb_my_job_a_gold.isChecked();
                tags.clear();
                if (checked1) {
                    tags.add(0);
                }
                if (checked2) {
                    tags.add(1);
                }
                if (checked3) {
                    tags.add(2);
                }
                if (checked4) {
                    tags.add(3);
                }

                // At least one welfare box must be ticked. The text fields are already in params
                // by then, and the next submit overwrites them.
                if (tags.isEmpty()) {
                    ToastUtils.showToast("至少请选择一项福利要求");
                } else {
                    params.put("tags", tags);

                    // The cover bean is appended to the grid's list so that it is uploaded in the
                    // same batch as the detail photos, with a fixed ratio of 1.
                    List<UploadImageBean> uploadImageBeanList = photoAdapter.getList();
                    coverImage = new UploadImageBean();
                    coverImage.setImagePath(coverUri.getPath());
                    coverImage.setRatio(1.0f);
                    uploadImageBeanList.add(coverImage);
                    // The callback is set before upload is called, so this attempt's handlers
                    // receive its events.
                    uploadManager.setCallback(new UploadCallback2() {
                        @Override
                        public void onStart() {
                            LoadingDialog.showLoadingWithMessage(context, "发布中...", null);
                            // New lists on each start, so keys from an earlier attempt are not
                            // sent again.
                            imageKeys = new ArrayList<>();
                            imageRatios = new ArrayList<>();
                        }

                        @Override
                        public void onFailure() {
                            UiUtils.showToastSafely("上传失败");
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onSuccess(Map<String, UploadImageBean> result) {
                            // A result whose path equals the cover's path becomes photo, and every
                            // other result is appended to images and image_ratios. Their order
                            // follows the map's iteration order.
                            for (Map.Entry<String, UploadImageBean> entry : result.entrySet()) {
                                UploadImageBean image = entry.getValue();
                                if (TextUtils.equals(image.getImagePath(), coverImage.getImagePath())) {
                                    String cover = image.getKey();
                                    params.put("photo", cover);
                                } else {
                                    String key = image.getKey();
                                    float ratio = image.getRatio();
                                    imageKeys.add(key);
                                    imageRatios.add(ratio);
                                }
                            }
                            // Publishing only starts from the upload's success callback, so the
                            // listing is never posted without image keys.
                            params.put("images", imageKeys);
                            params.put("image_ratios", imageRatios);
                            publishRelease();
                        }
                    });
                    uploadManager.upload(uploadImageBeanList, "labor");
                }
            } else {
                ToastUtils.showToast("请选择详情图片");
            }
        }
    }

    private void publishRelease() {
        // On success the loading dialog is closed, and a non-empty new id is returned as
        // release_id with RESULT_OK before the screen finishes. An empty id leaves the screen
        // open. On failure the dialog is closed and the form stays, so the user can submit again.
        MineApi.getInstance().createLabor(params, new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissLoading();
                LaborBeanInfo response = parseResponse(json, LaborBeanInfo.class);
                String id = response.getLabor().get_id();
                if (!TextUtils.isEmpty(id)) {
                    Intent intent = new Intent();
                    intent.putExtra("release_id", id);
                    setResult(Activity.RESULT_OK, intent);
                    ActivityStack.getInstance().finishActivity((Activity) context);

                }
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * The callback handed to imageManager.process for detail photos. It shows a loading message
     * while images are processed. REQUEST_GALLERY results are added to the photo grid, and
     * REQUEST_CAMERA results set coverImage and the cover thumbnail.
     */
    UploadCallback uploadCallback = new UploadCallback() {
        @Override
        public void onStart() {
            showLoading("图片处理中...");
        }

        @Override
        public void onFailure() {
            hideLoading();
        }

        @Override
        public void onSuccess(int requestCode, List<UploadImageBean> result) {
            hideLoading();
            if (requestCode == REQUEST_CAMERA) {
                for (int i = 0; i < result.size(); i++) {
                    coverImage = new UploadImageBean();
                    coverImage.setImagePath(result.get(i).getImagePath());
                    ImageLoader2.loadThumbnail(context, iv_my_job_cover, result.get(i).getImagePath(), R.mipmap.ic_default, null);
                }
            } else if (requestCode == REQUEST_GALLERY) {
                photoAdapter.addList(result);
            }
        }
    };

    /**
     * A new file is created on each call and passed as EXTRA_OUTPUT, so the camera writes the full
     * image there. mode comes back as the request code.
     */
    public void openCamera(int mode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = FileUtils.createImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, mode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without the saved path, a camera result arriving after the activity is recreated would
        // have no file to read.
        if (cameraFile != null) {
            outState.putString("photo_file", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when no capture path was saved.
        String photoPath = savedInstanceState.getString("photo_file");
        if (photoPath != null) {
            cameraFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK || resultCode == RESULT_CANCELED)
            return;
        List<String> pathList;
        switch (requestCode) {
            // The detail camera shot is processed from cameraFile's path with code
            // REQUEST_GALLERY, so its result goes to the photo grid.
            case REQUEST_CAMERA:
                pathList = new ArrayList<>();
                pathList.add(cameraFile.getPath());
                imageManager.process(REQUEST_GALLERY, pathList, uploadCallback);
                // no break: continues with the selector result handling below
            case REQUEST_GALLERY:
                try {
                    // MultiImageSelector returns the chosen paths under select_result. Any
                    // exception, such as data being null, is printed and the result is dropped.
                    pathList = data.getStringArrayListExtra("select_result");
                    imageManager.process(REQUEST_GALLERY, pathList, uploadCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_COVER_CROP:
                // The cover shot is sent to cropping, and the cropped image comes back as
                // ImageUtils.REQUEST_CROP.
                String imageCameraPath = cameraFile.getPath();
                ImageUtils.cropImage(context, imageCameraPath);
                break;
            case REQUEST_COVER_PICK:
                try {
                    pathList = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is cropped, which matches the single pick
                    // started for the cover.
                    if (pathList != null && !pathList.isEmpty()) {
                        String imagePath = pathList.get(0);
                        ImageUtils.cropImage(context, imagePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case ImageUtils.REQUEST_CROP:
                // cropped cover image
                coverUri = ImageUtils.imageUri;
                ImageLoader2.loadThumbnail(context, iv_my_job_cover, coverUri.getPath(), R.mipmap.ic_default, null);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied permissions and checked NEVER ASK AGAIN.
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置拍照权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions needs the raw results to call the callbacks and the
        // @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The request code of the photo asked for last: the camera opens with it once the permission is granted, also at the prompt. */
    private int cameraRequestCode;

    /**
     * The annotated method must take no arguments, so the request code is kept in a field until
     * the camera can open.
     */
    private void openCameraWithPermission(int requestCode) {
        cameraRequestCode = requestCode;
        openCameraWithPermission();
    }

    @AfterPermissionGranted(PERMISSION_CAMERA)
    private void openCameraWithPermission() {
        // Both CAMERA and VIBRATE must be held to open the camera. If either is missing, both are
        // requested under PERMISSION_CAMERA.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera(cameraRequestCode);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message), PERMISSION_CAMERA, perms);
        }
    }
}
