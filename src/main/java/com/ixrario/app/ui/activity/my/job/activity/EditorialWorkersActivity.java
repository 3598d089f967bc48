/*
 * Edits an existing labor listing: it fills the form from the listing passed in the starting
 * intent, lets the user change family, worker, education, tags, cover and detail photos, and sends
 * only the changed fields. initData fills the views and puts labor_id into the shared params map;
 * the pickers add family_id, worker_id and edu_type; submitForm adds the text fields, tags and
 * image keys. Detail photos still in state 0 are uploaded first through UploadManager2, and
 * publishLabor runs from that upload's success callback, or at once when nothing is pending.
 * Camera and gallery results come back through onActivityResult, which either feeds images to the
 * grid or crops a new cover.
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
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.upload.ImageProcessor;
import com.ixrario.app.core.manager.upload.UploadCallback;
import com.ixrario.app.core.manager.upload.UploadCallback2;
import com.ixrario.app.core.manager.upload.UploadManager2;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ImageUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.adapter.ChooseGridViewAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.my.job.FamiliesBean;
import com.ixrario.app.ui.model.my.job.FamilyBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.my.job.LaborBean;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the camera permission outcome
 * to this activity.
 */
public class EditorialWorkersActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Permission request code. It shares the value 1 with REQUEST_TAKE_PHOTO, but it only goes to
     * EasyPermissions and never arrives as an activity result code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0x01;
    public static final int REQUEST_TAKE_PHOTO = 0x01;
    public static final int REQUEST_PICK_IMAGES = 0x02;
    public static final int REQUEST_CROP_COVER = 0x05;
    /**
     * Intent key used both ways: on entry it holds a serialized LaborBeanInfo, and on return it
     * holds the saved labor's id string.
     */
    private static final String RELEASE_RESPONSE_KEY = "RELEASERESPONSE_KEY";
    private static final int REQUEST_SELECT_COVER = 0x04;

    @Bind(R.id.iv_my_job_cover)
    ImageView iv_my_job_cover;
    @Bind(R.id.et_my_job_details_description)
    EditText et_my_job_details_description;
    @Bind(R.id.gv_job_wanted_photo)
    MyGridView gv_job_wanted_photo;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.tv_worker)
    TextView tv_worker;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.et_salary)
    EditText et_salary;
    @Bind(R.id.et_work_area)
    EditText et_work_area;
    @Bind(R.id.cb_my_job_the_bag_eats)
    CheckBox cb_my_job_the_bag_eats;
    @Bind(R.id.cb_my_job_wrap)
    CheckBox cb_my_job_wrap;
    @Bind(R.id.cb_my_job_five)
    CheckBox cb_my_job_five;
    @Bind(R.id.cb_my_job_a_gold)
    CheckBox cb_my_job_a_gold;

    /**
     * Families and their members from listLaborMembers. It is null until that call succeeds, and
     * while it is null the property and worker pickers show no sheet.
     */
    private LaborsMembers familiesMembers;
    private String selectedWorkerId;
    private String selectedFamilyId;
    private File photoFile;
    private ImageProcessor imageUploader;
    private UploadManager2 publishUploader;
    private UploadImageBean coverImage;

    /**
     * Request body built up over the screen's life. Each key is written when the user picks a
     * value or when submitForm finds a difference from the loaded labor, so unchanged fields are
     * left out.
     */
    private Map<String, Object> params = new HashMap<>();
    private ArrayList<String> imageKeys;
    private ArrayList<Float> imageRatios;
    /**
     * Tag codes 0 to 3, one per checkbox in order. The list is cleared and rebuilt on each submit.
     */
    private List<Integer> tags = new ArrayList<>();
    private ChooseGridViewAdapter photoAdapter;

    /**
     * The listing being edited. initData sets it, and submitForm compares every field against it.
     */
    private LaborBean labor;
    /**
     * Set by submitForm when any image in the submit list still has state 0. It routes the submit
     * through the upload step before publishing.
     */
    boolean hasPendingUploads;
    @Bind(R.id.tv_property)
    TextView tv_property;
    /**
     * True after a crop result has set coverUri. initData sets it to false when the listing
     * already has a photo, so the old cover is not sent again.
     */
    boolean coverSelected;
    private LaborBeanInfo laborInfo;
    private Uri coverUri;


    /**
     * 图片上传结果回调接口
     */
    UploadCallback imageUploadListener = new UploadCallback() {
        @Override
        public void onStart() {
            LoadingDialog.showLoadingWithMessage(mContext, "图片处理中...", null);
        }

        @Override
        public void onFailure() {
            LoadingDialog.dismissLoading();
        }

        // completeCode is the code passed to ImageProcessor.process. With REQUEST_TAKE_PHOTO, each
        // returned image replaces coverImage and the thumbnail, so the last one wins. With
        // REQUEST_PICK_IMAGES, the images are appended to the detail-photo grid.
        @Override
        public void onSuccess(int completeCode, List<UploadImageBean> images) {
            LoadingDialog.dismissLoading();
            if (completeCode == REQUEST_TAKE_PHOTO) {
                for (int i = 0; i < images.size(); i++) {
                    coverImage = new UploadImageBean();
                    coverImage.setImagePath(images.get(i).getImagePath());
                    ImageLoader2.loadThumbnail(mContext, iv_my_job_cover, images.get(i).getImagePath(), R.mipmap.ic_default,null);
                }

            } else if (completeCode == REQUEST_PICK_IMAGES) {
                photoAdapter.addList(images);
            }
        }
    };

    @Override
    @OnClick({R.id.tv_property, R.id.tv_worker, R.id.tv_edu, R.id.iv_my_job_cover})
    public void onClick(View v) {
        // Holds the entries of whichever action sheet this click shows; each branch fills it for
        // its own sheet.
        List<ActionSheetBean> list = new ArrayList<>();
        switch (v.getId()) {
            case R.id.tv_property:
                // Each entry carries its list index as the id and the family's _id, which comes
                // back through getPoor_id when an entry is picked.
                if (familiesMembers != null) {
                    List<FamiliesBean> families = familiesMembers.getFamilies();
                    if (!families.isEmpty()) {
                        for (int i = 0; i < families.size(); i++) {
                            list.add(new ActionSheetBean("" + i, families.get(i).getName(),
                                    families.get(i).get_id()));
                        }
                    }
                    ActionSheetDialog.showSheet(mContext, getResources().getString(R.string.my_job_select_poor_households_hint), list, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, Object item) {
                            ActionSheetBean bean = (ActionSheetBean) item;
                            tv_property.setText(bean.getName());
                            String newFamilyId = bean.getPoor_id();
                            // Picking a different family clears the worker both on screen and in
                            // params, because the old worker was chosen from the previous family's
                            // members. Picking the same family again keeps the worker.
                            if (!TextUtils.equals(newFamilyId, selectedFamilyId)) {
                                tv_worker.setText("");
                                selectedWorkerId = null;
                                params.remove("worker_id");
                            }
                            selectedFamilyId = newFamilyId;
                            params.put("family_id", selectedFamilyId);
                            ActionSheetDialog.hideSheet();
                        }
                    });
                }
                break;
            case R.id.tv_worker:
                // Members are listed only for the family whose _id equals selectedFamilyId. If no
                // family matches, no sheet appears.
                if (selectedFamilyId != null) {
                    Log.d("ReleaseWorkersActivity", selectedFamilyId);
                    if (familiesMembers != null) {
                        List<FamiliesBean> families = familiesMembers.getFamilies();
                        if (!families.isEmpty()) {
                            for (int i = 0; i < families.size(); i++) {
                                if (families.get(i).get_id().equals(selectedFamilyId)) {
                                    List<MembersBean> members = families.get(i).getMembers();
                                    for (int j = 0; j < members.size(); j++) {
                                        list.add(new ActionSheetBean("" + j, members.get(j).getName(),
                                                members.get(j).get_id()));
                                    }
                                    ActionSheetDialog.showSheet(mContext, getResources().getString(R.string.my_job_sselect_migrant_workers), list, new ActionSheetDialog.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View v, int position, Object item) {
                                            ActionSheetDialog.hideSheet();
                                            ActionSheetBean bean = (ActionSheetBean) item;
                                            tv_worker.setText(bean.getName());
                                            selectedWorkerId = bean.getPoor_id();
                                            params.put("worker_id", selectedWorkerId);
                                            Log.d("ReleaseWorkersActivity", "worker_id:" + selectedWorkerId);
                                        }
                                    });
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(EditorialWorkersActivity.this, "请先选择贫困户", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_edu:
                // Options come from the labor_standard_culture array, and the handler maps the
                // chosen label back to a code.
                ActionSheetDialog.showSelection(list, mContext, R.string.poor_add_family_level_education_et_hint, R.array.labor_standard_culture, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object item) {
                        int index = 0;
                        ActionSheetBean bean = (ActionSheetBean) item;
                        // Labels map to codes 0 to 4, and a label not in this switch leaves index
                        // at 0. initData maps the other way and shows the last label for both 4
                        // and 5, so a loaded 5 is sent as 4 only if the user picks that label.
                        switch (bean.getName()) {
                            case "文盲或半文盲":
                                index = 0;
                                break;
                            case "小学":
                                index = 1;
                                break;
                            case "中学":
                                index = 2;
                                break;
                            case "高中或职高":
                                index = 3;
                                break;
                            case "大专及以上":
                                index = 4;
                                break;
                        }
                        tv_edu.setText(bean.getName());
                        params.put("edu_type", index);
                        ActionSheetDialog.hideSheet();
                    }
                });
                break;
            case R.id.iv_my_job_cover:
                // Sheet entries come from the upload_head array, one per string, with the index as
                // id.
                String[] stringArray = mContext.getResources().getStringArray(R.array.upload_head);
                for (int i = 0; i < stringArray.length; i++) {
                    list.add(new ActionSheetBean("" + i, stringArray[i]));
                }
                ActionSheetDialog.showSheet(mContext, "上传封面照片", list, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, Object item) {
                        ActionSheetDialog.hideSheet();
                        // Position 0 takes a camera photo under REQUEST_CROP_COVER, and position 1
                        // picks one gallery image under REQUEST_SELECT_COVER. onActivityResult
                        // hands either one to ImageUtils.cropImage.
                        switch (position) {
                            case 0:
                                startCameraWithPermission(REQUEST_CROP_COVER);
                                break;
                            case 1:
                                openImageSelector(1, REQUEST_SELECT_COVER);
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Type 1 opens a single-image picker. Type 2 opens a multi picker limited to the free slots:
     * with n images in the grid, at most MAXCOUNT minus n can be chosen. Any other type does
     * nothing.
     */
    private void openImageSelector(int type, int code) {
        if (type == 1) {
            MultiImageSelector.create().single().showCamera(false).start(this, code);
        } else if (type == 2) {
            MultiImageSelector.create().multi().count(ChooseGridViewAdapter.MAXCOUNT - photoAdapter.getListSize()).showCamera(false).start(this, code);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_release_workers;
    }

    @Override
    public void initView() {
        // laborInfo is null when the extra is absent, and initData then leaves the form empty.
        laborInfo = (LaborBeanInfo) getIntent().getSerializableExtra(RELEASE_RESPONSE_KEY);
        imageUploader = new ImageProcessor(mContext);
        publishUploader = new UploadManager2();
        setNavLeftVisibility(View.VISIBLE);
        // The back button finishes through ActivityStack without setting a result, while the
        // right-hand complete text runs submitForm.
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) mContext);
            }
        });
        setNavTitle(getResources().getString(R.string.my_job_editorial_workers));
        setNavRightText(getResources().getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
    }

    /**
     * Validates in a fixed order and shows only the first failing message. A cover is required
     * only when coverSelected is true but coverUri is missing. labor must have been set by
     * initData, because every field is compared with it.
     */
    private void submitForm() {
        String describe = et_my_job_details_description.getText().toString().trim();
        String describe_title = et_title.getText().toString().trim();
        String describe_salary = et_salary.getText().toString().trim();
        String describe_area = et_work_area.getText().toString().trim();


        if (TextUtils.isEmpty(describe_title)) {
            ToastUtils.show("请输入您想找的工作");
        } else if (TextUtils.isEmpty(describe_salary)) {
            ToastUtils.show("请输入您的期望薪资");
        } else if (TextUtils.isEmpty(describe_area)) {
            ToastUtils.show("请输入您期望的务工地区");
        } else if (coverSelected && coverUri == null) {
            ToastUtils.show("请选择封面照");
        } else if (TextUtils.isEmpty(describe)) {
            ToastUtils.show("请输入务工描述信息");
        } else if (photoAdapter == null || photoAdapter.getList() == null || photoAdapter.getList().isEmpty()) {
            ToastUtils.show("请选择详情图片");
        } else {
            // Only fields that differ from the loaded labor go into params. Salary is compared
            // after the same formatDecimal that filled the field, so an untouched salary is not
            // sent.
            if (!describe_title.equals(labor.getTitle())) {
                params.put("title", describe_title);
            }
            if (!describe_salary.equals(FormatUtils.formatDecimal(labor.getSalary()))) {
                params.put("salary", describe_salary);
            }
            if (!describe_area.equals(labor.getWork_area())) {
                params.put("work_area", describe_area);
            }
            if (!describe.equals(labor.getDetail())) {
                params.put("detail", describe);
            }
            boolean isCheckedBagEats = cb_my_job_the_bag_eats.isChecked();
            boolean isCheckedWrap = cb_my_job_wrap.isChecked();
            boolean isCheckedFive = cb_my_job_five.isChecked();
            boolean isCheckedGold = cb_my_job_a_gold.isChecked();

            // Tags are rebuilt in checkbox order and compared with List.equals, which is
            // order-sensitive. For example, a loaded [1, 0] against a rebuilt [0, 1] counts as a
            // change, and tags are sent.
            tags.clear();

            if (isCheckedBagEats) {
                tags.add(0);
            }
            if (isCheckedWrap) {
                tags.add(1);
            }
            if (isCheckedFive) {
                tags.add(2);
            }
            if (isCheckedGold) {
                tags.add(3);
            }
            if (!labor.getTags().equals(tags)) {
                params.put("tags", tags);
            }
            imageKeys = new ArrayList<>();
            imageRatios = new ArrayList<>();
            List<UploadImageBean> list = photoAdapter.getList();

            // When a cover was cropped, a cover entry with ratio 1.0 is appended to the list from
            // photoAdapter.getList(). Its path is how the upload callback tells it apart from
            // detail photos.
            coverImage = new UploadImageBean();
            if (coverSelected) {
                coverImage.setImagePath(coverUri.getPath());
                coverImage.setRatio(1.0f);
                list.add(coverImage);
            }
            // State 1 images already have a server key, and initData marks every loaded image this
            // way; their key and ratio go straight into params. State 0 images still need
            // uploading, and other states are skipped.
            for (UploadImageBean image : list) {
                int state = image.getState();
                if (state == 1) {
                    imageKeys.add(image.getKey());
                    imageRatios.add(image.getRatio());
                    params.put("images", imageKeys);
                    params.put("image_ratios", imageRatios);
                } else if (state == 0) {
                    hasPendingUploads = true;
                }
            }
            if (hasPendingUploads) {
                // This callback runs only on the upload path, so the loading dialog it opens is
                // closed either by onFailure or by publishLabor's onFinish.
                publishUploader.setCallback(new UploadCallback2() {
                    @Override
                    public void onStart() {
                        LoadingDialog.showLoadingWithMessage(mContext, "发布中...", null);

                    }

                    @Override
                    public void onFailure() {
                        UiUtils.showToastSafely("上传失败");

                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(Map<String, UploadImageBean> results) {


                        // A result whose path equals the cover's path becomes the photo field.
                        // Every other result is appended after the already-uploaded keys, so the
                        // key and ratio lists grow together and stay the same length.
                        for (Map.Entry<String, UploadImageBean> entry : results.entrySet()) {
                            UploadImageBean value = entry.getValue();
                            if (value == null) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(value.getImagePath())
                                    && TextUtils.equals(value.getImagePath(), coverImage.getImagePath())) {
                                String key = value.getKey();
                                params.put("photo", key);
                                continue;
                            }
                            String key = value.getKey();
                            float ratio = value.getRatio();
                            imageKeys.add(key);
                            imageRatios.add(ratio);
                        }
                        if (!imageKeys.isEmpty() && !imageRatios.isEmpty()) {
                            // Duplicate keys are dropped together with their ratios, in list order,
                            // so keys and ratios still line up.
                            ArrayList<String> images = new ArrayList<>();
                            ArrayList<Float> ratios = new ArrayList<>();
                            // Example: keys [a, b, a] with ratios [1.0, 0.75, 1.0] become [a, b]
                            // and [1.0, 0.75]; the ratio of the first occurrence is kept.
                            for (int i = 0; i < imageKeys.size(); i++) {
                                if (!images.contains(imageKeys.get(i))) {
                                    images.add(imageKeys.get(i));
                                    ratios.add(imageRatios.get(i));
                                }
                            }
                            params.put("images", images);
                            params.put("image_ratios", ratios);
                        }
                        // Publishing happens only after the upload succeeds. On failure nothing is
                        // sent; a toast is shown and the dialog closes.
                        publishLabor();
                    }
                });
                // Uploads the whole list, cover entry included, and the callback above receives
                // the results as a map of UploadImageBean values.
                publishUploader.upload(list, "labor");
            } else {
                publishLabor();
            }

        }

    }

    /**
     * Sends params through createLabor. If the response's labor id is not empty, it returns that
     * id under RELEASE_RESPONSE_KEY with editWork true as RESULT_OK and finishes; otherwise the
     * screen stays open. onFinish closes any loading dialog left open by the upload step.
     */
    private void publishLabor() {
        MineApi.getInstance().createLabor(params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                LaborBeanInfo laborBeanInfo = parseJson(result, LaborBeanInfo.class);
                String _id = laborBeanInfo.getLabor().get_id();
                if (!TextUtils.isEmpty(_id)) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    bundle.putString(RELEASE_RESPONSE_KEY, _id);
                    bundle.putBoolean("editWork", true);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finish2((Activity) mContext);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    public void initData() {
        if (laborInfo != null) {
            labor = laborInfo.getLabor();
            if (labor != null) {
                // labor_id is put first and is always present in params, even when the user
                // changed nothing else.
                params.put("labor_id", labor.get_id());
                et_title.setText(labor.getTitle());
                FamilyBean family = labor.getFamily();
                if (labor.getFamily() != null) {
                    tv_property.setText(family.getName());
                }
                tv_worker.setText(labor.getWorker());
                // Codes 0 to 4 use the same labels as the tv_edu picker. Code 5 also shows the
                // last label, and any other code leaves the text unset.
                switch (labor.getEdu()) {
                    case 0:
                        tv_edu.setText("文盲或半文盲");
                        break;
                    case 1:
                        tv_edu.setText("小学");
                        break;
                    case 2:
                        tv_edu.setText("中学");
                        break;
                    case 3:
                        tv_edu.setText("高中或职高");
                        break;
                    case 4:
                        tv_edu.setText("大专及以上");
                        break;
                    case 5:
                        tv_edu.setText("大专及以上");
                        break;
                }
                et_salary.setText(FormatUtils.formatDecimal(labor.getSalary()));
                et_work_area.setText(labor.getWork_area());
                // Each tag code from 0 to 3 checks one box, and other codes are ignored; boxes are
                // only checked here, never cleared.
                List<Integer> tags = labor.getTags();
                if (!tags.isEmpty()) {
                    for (int i = 0; i < tags.size(); i++) {
                        switch (tags.get(i)) {
                            case 0:
                                cb_my_job_the_bag_eats.setChecked(true);
                                break;
                            case 1:
                                cb_my_job_wrap.setChecked(true);
                                break;
                            case 2:
                                cb_my_job_five.setChecked(true);
                                break;
                            case 3:
                                cb_my_job_a_gold.setChecked(true);
                                break;
                        }
                    }
                }
                et_my_job_details_description.setText(labor.getDetail());
                String photo = labor.getPhoto();
                // A listing photo that is not empty is shown as the cover. coverSelected stays
                // false, so submit does not resend that photo.
                if (!labor.getPhoto().isEmpty()) {
                    coverSelected = false;
                    ImageLoader2.load(mContext,iv_my_job_cover, photo, R.color.btn_list_click_bg,"/wh400",null);
                }
                // Loaded images become state 1 entries whose key is the image URL, so submit sends
                // them back as keys without uploading them again.
                List<ImageBean> images = labor.getImages();
                List<UploadImageBean> list = new ArrayList<>();
                for (ImageBean item : images) {
                    UploadImageBean image = new UploadImageBean();
                    image.setRatio(item.getRatio());
                    image.setKey(item.getUrl());
                    image.setState(1);
                    list.add(image);
                }
                // The adapter is created only here, and initEvents uses it, so this must have run
                // with a labor present before initEvents.
                if (photoAdapter == null) {
                    photoAdapter = new ChooseGridViewAdapter(mContext);
                }
                gv_job_wanted_photo.setAdapter(photoAdapter);
                photoAdapter.addList(list);
            }
        }
    }

    @Override
    public void initEvents() {
        // The families list loads asynchronously. Until it arrives, the property and worker
        // pickers show nothing.
        MineApi.getInstance().listLaborMembers(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                familiesMembers = parseJson(result, LaborsMembers.class);
            }
        });
        photoAdapter.setGridViewCallBack(new ChooseGridViewAdapter.GridViewCallBack() {
            @Override
            public void onTakePhoto() {
                startCameraWithPermission(REQUEST_TAKE_PHOTO);
            }

            @Override
            public void onPickPhoto() {
                openImageSelector(2, REQUEST_PICK_IMAGES);
            }

            @Override
            public void onDeleteClick(List<UploadImageBean> list, int position) {
                list.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The capture is written to a new file from FileUtils, and that file is remembered in
     * photoFile, because the result handler reads its path.
     */
    public void openCamera(int requestCode) {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = FileUtils.createImageFile();
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(imageCaptureIntent, requestCode);
    }

    /**
     * photoFile is saved so that a recreated activity still knows where the camera wrote the image
     * when the result comes back.
     */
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
     * Only RESULT_OK results are handled. ImageUtils.REQUEST_CROP has to differ from the other
     * case constants for this switch to compile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // The camera photo is processed with the REQUEST_PICK_IMAGES code, so it goes into
                // the detail grid and not to the cover.
                case REQUEST_TAKE_PHOTO:
                    List<String> photoList = new ArrayList<>();
                    photoList.add(photoFile.getPath());
                    imageUploader.process(REQUEST_PICK_IMAGES, photoList, imageUploadListener);
                    // no break: the selector result below is read as well
                case REQUEST_PICK_IMAGES:
                    // Any exception while reading the selector result or processing it is caught
                    // and printed, so a result without the select_result extra does not end the
                    // handler abruptly.
                    try {
                        ArrayList<String> picks = data.getStringArrayListExtra("select_result");
                        imageUploader.process(REQUEST_PICK_IMAGES, picks, imageUploadListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case REQUEST_SELECT_COVER:
                    try {
                        ArrayList<String> list = data.getStringArrayListExtra("select_result");
                        if (list != null && !list.isEmpty()) {
                            // Only the first selected path is cropped, which matches the
                            // single-image picker that opened it.
                            String cover = list.get(0);
                            ImageUtils.cropImage(mContext, cover);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                case REQUEST_CROP_COVER:
                    // A cover taken with the camera goes to the crop step from the path in
                    // photoFile.
                    String cover = photoFile.getPath();
                    ImageUtils.cropImage(mContext, cover);
                    return;
                // Only the crop result reaches the lines below. Every other case returns first.
                case ImageUtils.REQUEST_CROP:
                    break;
                default:
                    return;
            }
            // coverUri is taken from ImageUtils.imageUri after the crop. submitForm later adds it
            // to the upload list as the cover.
            coverUri = ImageUtils.imageUri;
            coverSelected = true;
            ImageLoader2.loadThumbnail(mContext,iv_my_job_cover, coverUri.getPath(), R.mipmap.ic_default,null);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog is shown only when some permission is permanently denied; an
        // ordinary denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) mContext, "设置拍照权限").build().show();
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions triggers the granted or denied callbacks. On a
        // full grant it also runs the @AfterPermissionGranted method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The request code of the photo asked for last: the camera opens with it once the permission is granted, also at the prompt. */
    private int cameraRequestCode;

    /**
     * Stores the request code first, because the annotated no-argument method takes no arguments
     * and EasyPermissions calls it again after the grant.
     */
    private void startCameraWithPermission(int requestCode) {
        cameraRequestCode = requestCode;
        startCameraWithPermission();
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    private void startCameraWithPermission() {

        // Both CAMERA and VIBRATE must be granted before the camera opens; if either is missing,
        // both are requested under REQUEST_CAMERA_PERMISSION.
        String[] perms = new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openCamera(cameraRequestCode);

        } else {
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CAMERA_PERMISSION, perms);
        }
    }
}
