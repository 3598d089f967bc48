/*
 * Shows one job record and lets the user set its employer. afterBind takes the job id from one of
 * two intent extras, depending on isMode, and initListeners passes it to loadDetail. loadDetail
 * stores the parsed LaborBeanInfo in laborInfo and hands it to showLaborInfo, which maps numeric
 * codes to display labels, fills the image list and wires the employer show and edit panels.
 * Saving an employer calls joinLabor and sets isEditWork, which is returned to the caller as the
 * editWork extra. The toolbar action opens the editor for a result, and a returned string reloads
 * the detail. A call path asks for CALL_PHONE through EasyPermissions before dialling.
 */
package com.ixrario.app.ui.activity.my.job.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNav2Activity;
import com.ixrario.app.ui.model.my.job.AvgIncomeBean;
import com.ixrario.app.ui.model.my.job.FamilyBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.my.job.LaborBean;
import com.ixrario.app.ui.model.my.job.LaborBeanInfo;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.ixrario.app.widget.LoadingDialog;
import com.ixrario.app.widget.LoadingPopup;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 乡(用)农(用)工作岗位信息
 */
public class MigrantWorkersActivity extends BaseRedNav2Activity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSION = 1;
    private final static int REQUEST_CODE_CALL_PHONE = 0x0001;
    /**
     * Request code of the editor opened from the toolbar. onActivityResult handles only this code.
     */
    private static final int REQUEST_CODE_EDIT_WORK = 0x0002;
    /**
     * Extra key used both for the LaborBeanInfo sent to the editor and for the string read back
     * from its result.
     */
    private static final String RELEASE_RESPONSE_KEY = "RELEASERESPONSE_KEY";
    /**
     * Id of the job shown. It is null when the chosen extra is absent, and then nothing is loaded.
     */
    private String jobId;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;
    @Bind(R.id.iv_photo)
    ImageView iv_photo;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_worker)
    TextView tv_worker;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_salary)
    TextView tv_salary;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_edu)
    TextView tv_edu;
    @Bind(R.id.tv_work_area)
    TextView tv_work_area;
    @Bind(R.id.cb_my_job_the_bag_eats)
    CheckBox cb_my_job_the_bag_eats;
    @Bind(R.id.cb_my_job_wrap)
    CheckBox cb_my_job_wrap;
    @Bind(R.id.cb_my_job_five)
    CheckBox cb_my_job_five;
    @Bind(R.id.cb_my_job_a_gold)
    CheckBox cb_my_job_a_gold;

    @Bind(R.id.iv_avatar)
    ImageView iv_poor_photo;
    @Bind(R.id.tv_poor_name)
    TextView tv_poor_name;
    @Bind(R.id.tv_help_name)
    TextView tv_help_name;
    @Bind(R.id.tv_member_count)
    TextView tv_member_count;
    @Bind(R.id.tv_property)
    TextView tv_property;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.tv_year)
    TextView tv_year;
    @Bind(R.id.tv_rmb)
    TextView tv_rmb;
    @Bind(R.id.tv_poor_address)
    TextView tv_poor_address;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.rv_migrant_workers)
    EmptyRecyclerView rv_migrant_workers;
    @Bind(R.id.unit_show_layout)
    RelativeLayout unit_show_layout;
    @Bind(R.id.unit_show_value)
    TextView unit_show_value;
    @Bind(R.id.unit_show_btn)
    TextView unit_show_btn;
    @Bind(R.id.unit_edit_layout)
    LinearLayout unit_edit_layout;
    @Bind(R.id.unit_edit_input)
    EditText unit_edit_input;
    @Bind(R.id.unit_edit_btn)
    TextView unit_edit_btn;
    @Bind(R.id.iv_already_employed)
    ImageView iv_already_employed;
    /**
     * Set to this in afterBind and used as the Context for loading, sizing and the adapter, so any
     * code that uses it must run after afterBind.
     */
    BaseRedNav2Activity activity;
    private List<ImageBean> images;
    /**
     * True once the employer was saved here or the editor reported a change. It is sent back as
     * the editWork extra when leaving by the back key or, outside mode, by the back button.
     */
    private boolean isEditWork;
    /**
     * Holds the last parsed detail and is the object handed to the editor. It stays null until a
     * load succeeds.
     */
    private LaborBeanInfo laborInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_migrant_workers;
    }

    @Override
    public void afterBind() {
        activity = this;
        // isMode chooses where the id comes from. In mode it is release_id, along with an initial
        // editWork flag. Otherwise it is item_job_id, and isEditWork starts false.
        final boolean isMode = getIntent().getBooleanExtra("isMode", false);
        if (isMode) {
            jobId = getIntent().getStringExtra("release_id");
            isEditWork = getIntent().getBooleanExtra("editWork", false);
        } else {
            jobId = getIntent().getStringExtra("item_job_id");
        }
        setTitleText(getResources().getString(R.string.my_job_migrant_workers));
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode the page closes without setting a result. Otherwise RESULT_OK carrying
                // the editWork flag is set before finishing, so the caller receives that flag.
                if (isMode) {
                    ActivityStack.getInstance().finish2(MigrantWorkersActivity.this);
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("editWork", isEditWork);
                    setResult(RESULT_OK, mIntent);
                    ActivityStack.getInstance().finish2(MigrantWorkersActivity.this);
                }
            }
        });
        setSecondRightTextAction(getResources().getString(R.string.toolbar_poor_details_right), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // laborInfo is passed as Serializable. Before the first successful load it is
                // null.
                bundle.putSerializable(RELEASE_RESPONSE_KEY, laborInfo);
                // Started with REQUEST_CODE_EDIT_WORK so that its result reaches onActivityResult.
                ActivityStack.startPageForResultWithExtras(activity, REQUEST_CODE_EDIT_WORK, EditorialWorkersActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_photo.getLayoutParams();
        // The height is 0.5625 of the screen width, a 16:9 box. For example, a screen 1080 px wide
        // gives 607.5, which truncates to 607. The cast assumes the photo's parent is a
        // LinearLayout.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(activity) * 0.5625f);
        iv_photo.setLayoutParams(layoutParams);
        UiUtils.focusView(iv_photo);
        // Turning nested scrolling off keeps the list from handling nested scrolls with a
        // scrolling parent.
        rv_migrant_workers.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListeners() {
        // Loads only when afterBind found an id. loadDetail checks again because onActivityResult
        // also calls it.
        if (jobId != null) {
            loadDetail(jobId);
        }
    }

    /**
     * Shows the loading dialog, fetches the detail and renders it. A failure shows the error
     * message, and onFinish dismisses the dialog on success and failure alike.
     */
    private void loadDetail(String jobId) {
        if (jobId != null) {
            LoadingDialog.showLoading(activity, null);
            RegionApi.getInstance().getLaborDetail(jobId, new ApiCallback() {
                @Override
                public void onSuccess(String rawData) {
                    // The parsed result is stored before drawing so the toolbar action can forward
                    // it to the editor.
                    laborInfo = parseResponse(rawData, LaborBeanInfo.class);
                    showLaborInfo(laborInfo);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    ToastUtils.showToast(errMsg);
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    private void showLaborInfo(LaborBeanInfo laborInfo) {
        final LaborBean labor = laborInfo.getLabor();
        // Everything below runs only when the detail has a labor part. Otherwise the views keep
        // whatever they showed before.
        if (labor != null) {//乡(用)农(用)工作岗位信息
            //头部
            ImageLoader2.load(activity, iv_photo, labor.getPhoto(), R.color.btn_list_click_bg, "/x800", null);
            tv_title.setText(labor.getTitle());
            //中部
            tv_worker.setText(labor.getWorker());
            tv_detail.setText(labor.getDetail());
            // Codes -1, 1 and 2 give unset, male and female. Any other code leaves the previous
            // text in place.
            switch (labor.getSex()) {
                case -1:
                    tv_sex.setText("未设定");
                    break;
                case 1:
                    tv_sex.setText("男");
                    break;
                case 2:
                    tv_sex.setText("女");
                    break;
            }
            // Concatenating an empty string makes a String, so setText shows a numeric age as text
            // instead of reading it as a string resource id.
            tv_age.setText(labor.getAge() + "");
            // Built as ¥, then the salary formatted by FormatUtils.formatDecimal, then a per-month
            // suffix.
            tv_salary.setText("¥" + FormatUtils.formatDecimal(labor.getSalary()) + "/月");
            tv_work_area.setText(labor.getWork_area());
            // Codes 4 and 5 share one label. A code outside 0-5 leaves the text unchanged.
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
            // Clearing all four boxes first keeps a reload from showing a box checked by an
            // earlier result. Each tag from 0 to 3 then checks one box, so tags [0, 3] check the
            // first and last boxes. Repeated tags are harmless and other values are ignored.
            cb_my_job_the_bag_eats.setChecked(false);
            cb_my_job_wrap.setChecked(false);
            cb_my_job_five.setChecked(false);
            cb_my_job_a_gold.setChecked(false);
            List<Integer> labos_tags = labor.getTags();
            if (!labos_tags.isEmpty()) {
                for (Integer labos_tag : labos_tags) {
                    switch (labos_tag) {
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
            //底部
            FamilyBean family = labor.getFamily();
            // The whole lower section depends on the family. With no family, its views keep their
            // earlier text.
            if (family != null) {
                ImageLoader2.load(activity, iv_poor_photo, family.getAvatar(), R.color.btn_list_click_bg, "/wh200", null);
                tv_poor_name.setText(family.getName());
                tv_help_name.setText(family.getHelp_name());
                tv_member_count.setText(family.getMember_count() + "人");
                tv_poor_address.setText(family.getAddress());
                // Property codes 0-4 and cause codes 0-11 map to fixed labels. An unknown code
                // leaves the text unchanged.
                switch (family.getProperty()) {
                    case 0:
                        tv_property.setText("贫困户");
                        break;
                    case 1:
                        tv_property.setText("一般贫困户");
                        break;
                    case 2:
                        tv_property.setText("五保户");
                        break;
                    case 3:
                        tv_property.setText("低保户");
                        break;
                    case 4:
                        tv_property.setText("低保贫困户");
                        break;
                }
                switch (family.getCause()) {
                    case 0:
                        tv_reason.setText("其他");
                        break;
                    case 1:
                        tv_reason.setText("因病");
                        break;
                    case 2:
                        tv_reason.setText("因学");
                        break;
                    case 3:
                        tv_reason.setText("因残");
                        break;
                    case 4:
                        tv_reason.setText("因灾");
                        break;
                    case 5:
                        tv_reason.setText("缺土地");
                        break;
                    case 6:
                        tv_reason.setText("缺水");
                        break;
                    case 7:
                        tv_reason.setText("缺资金");
                        break;
                    case 8:
                        tv_reason.setText("缺劳力");
                        break;
                    case 9:
                        tv_reason.setText("缺技术");
                        break;
                    case 10:
                        tv_reason.setText("交通条件落后");
                        break;
                    case 11:
                        tv_reason.setText("自身发展动力不足");
                        break;
                }
            }
            // Average income is read only through a present family. For a year N, the label
            // becomes N followed by the income suffix.
            AvgIncomeBean avg_income = family != null ? family.getAvg_income() : null;
            if (avg_income != null) {
                tv_year.setText(avg_income.getYear() + "年人均收入");
                tv_rmb.setText(FormatUtils.formatDecimal(avg_income.getRmb()) + "元");
            }
            //乡(用)农(用)工作岗位照片
            images = labor.getImages();
            // A new LinearLayoutManager and adapter are set on each load. With no images, the list
            // keeps its previous adapter, if it had one.
            if (images != null && !images.isEmpty()) {
                rv_migrant_workers.setLayoutManager(new LinearLayoutManager(activity));
                rv_migrant_workers.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<ImageBean>(activity, R.layout.item_migrant_workers, images) {
                    @Override
                    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ImageBean imagesBean, int position) {
                        if (imagesBean != null) {
                            ImageView item_migrant_workers = (ImageView) holder.getView(R.id.item_migrant_workers);
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item_migrant_workers.getLayoutParams();
                            // mContext is the adapter's context
                            layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) / imagesBean.getRatio());
                            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                            item_migrant_workers.setLayoutParams(layoutParams);
                            ImageLoader2.load(MigrantWorkersActivity.this.activity, item_migrant_workers, imagesBean.getUrl(), R.color.btn_list_click_bg, "/x800", null);
                        }
                    }
                });
            }
            //是否已就业
            if (labor.isWorked()) {
                iv_already_employed.setVisibility(View.VISIBLE);
            } else {
                iv_already_employed.setVisibility(View.GONE);
            }
            final String ent_name = labor.getEnt_name();
            // Only a non-empty name is copied into the input here. The show button refills the
            // input from labor anyway.
            if (StringUtil.isEmpty(ent_name)) {
                unit_show_value.setText("就业单位：无");
                unit_show_btn.setText("添加就业单位");
            } else {
                unit_show_value.setText("就业单位：" + ent_name);
                unit_show_btn.setText("编辑就业单位");
                unit_edit_input.setText(ent_name);
            }
            //提交就业单位信息
            unit_show_layout.setVisibility(View.VISIBLE);
            unit_edit_layout.setVisibility(View.GONE);
            unit_show_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unit_show_layout.setVisibility(View.GONE);
                    unit_edit_layout.setVisibility(View.VISIBLE);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Reads labor rather than the input, so text typed in an abandoned edit is
                    // replaced by the saved name. labor is updated on each successful save.
                    unit_edit_input.setText(TextUtils.isEmpty(labor.getEnt_name()) ? "" : labor.getEnt_name());
                }
            });
            unit_edit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panels are switched back before the request is sent. onFailure reopens
                    // the edit panel so the typed text can be submitted again.
                    unit_show_layout.setVisibility(View.VISIBLE);
                    unit_edit_layout.setVisibility(View.GONE);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // The input is trimmed. An empty string is also submitted, which clears the
                    // employer; onSuccess then shows none and hides the badge.
                    final String content = (unit_edit_input.getText().toString().trim()) + "";
                    if (jobId != null) {
                        // The popup is attached to rootLayout and dismissed in onFinish, after
                        // success or failure alike.
                        final LoadingPopup loadingPopup = new LoadingPopup(MigrantWorkersActivity.this);
                        loadingPopup.showWithLayout(rootLayout, R.layout.layout_loading_dialog_logout, "正在提交");
                        RegionApi.getInstance().joinLabor(jobId, content, new ApiCallback() {
                            @Override
                            public void onSuccess(String rawData) {
                                ToastUtils.showToast("修改成功");
                                labor.setEnt_name(content);
                                if (TextUtils.isEmpty(content)) {
                                    unit_show_value.setText("就业单位：无");
                                    unit_show_btn.setText("添加就业单位");
                                    iv_already_employed.setVisibility(View.GONE);
                                } else {
                                    unit_show_value.setText("就业单位：" + labor.getEnt_name());
                                    unit_show_btn.setText("编辑就业单位");
                                    iv_already_employed.setVisibility(View.VISIBLE);
                                }
                                // Only a successful save sets the flag, so leaving afterwards
                                // returns editWork as true.
                                isEditWork = true;
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                ToastUtils.showToast(errMsg);
                                unit_show_layout.setVisibility(View.GONE);
                                unit_edit_layout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFinish() {
                                loadingPopup.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with data for the editor's request code is handled. The returned
        // editWork flag replaces the local one, so it can also reset it to false.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_WORK:
                    isEditWork = data.getBooleanExtra("editWork", false);
                    // The string stored under the same key is used as the id to reload. An empty
                    // or absent value skips the reload and keeps the old detail.
                    String release_response = data.getStringExtra(RELEASE_RESPONSE_KEY);
                    if (!TextUtils.isEmpty(release_response)) {
                        loadDetail(release_response);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK with the editWork flag and finishes through ActivityStack. The
        // method returns false for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            mIntent.putExtra("editWork", isEditWork);
            setResult(RESULT_OK, mIntent);
            ActivityStack.getInstance().finish2(MigrantWorkersActivity.this);
        }
        return false;
    }

    private void callPhone(String phone) {
        // Dials through CallManager. It is reached from makeCall only once CALL_PHONE is held.
        CallManager.call(this, phone);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog. A plain denial does nothing, and the
        // number stays in phoneToCall.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions triggers onPermissionsGranted or onPermissionsDenied, and
        // on a grant it reruns the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    private void makeCall(String phone) {
        // The number is stored first because EasyPermissions reruns the no-argument makeCall,
        // which can read the number only from this field.
        phoneToCall = phone;
        makeCall();
    }

    @AfterPermissionGranted(value = REQUEST_CODE_CALL_PHONE)
    private void makeCall() {
        // If CALL_PHONE is already held, it dials now. Otherwise it asks for the permission, and
        // on a grant EasyPermissions calls this method again, so phoneToCall must still hold the
        // number.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            callPhone(phoneToCall);
        } else {
            EasyPermissions.requestPermissions(this, "设置电话权限", REQUEST_CODE_PERMISSION, perms);
        }
    }
}
