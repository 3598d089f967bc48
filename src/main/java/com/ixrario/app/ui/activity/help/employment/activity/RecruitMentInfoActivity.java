/*
 * Shows one job posting, fetched by an id from the launching intent, and lets the user phone the
 * employer's contact. loadEmployInfo reads the id, asks RegionApi for the detail and passes the
 * parsed EmployInfo to bindEmployInfo. bindEmployInfo fills the text fields, checks benefit boxes
 * from tag codes, lists extra images sized to the screen width and wires the call button.
 * Confirming the call dialog stores the number in phoneToCall and runs the no-argument callPhone.
 * That method dials at once if CALL_PHONE is held, and otherwise requests it through
 * EasyPermissions, which runs it again after a grant.
 */
package com.ixrario.app.ui.activity.help.employment.activity;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.employment.EmployInfo;
import com.ixrario.app.ui.model.help.employment.EmployMsgBean;
import com.ixrario.app.ui.model.help.employment.EnterpriseBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RecruitMentInfoActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    private static final int CALL_PHONE_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Bind(R.id.iv_photo)
    ImageView iv_photo;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_salary)
    TextView tv_salary;

    @Bind(R.id.tv_people_num)
    TextView tv_people_num;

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
    ImageView iv_avatar;

    @Bind(R.id.tv_employs_name)
    TextView tv_employs_name;

    @Bind(R.id.tv_detail)
    TextView tv_detail;

    @Bind(R.id.tv_help_phone)
    TextView tv_help_phone;

    @Bind(R.id.linear_call)
    TextView linear_call;

    @Bind(R.id.rv_migrant_workers)
    EmptyRecyclerView rv_migrant_workers;

    private static final String EXTRA_EMPLOYS_ID = "EMPLOYS_ID";

    private String employsId;

    @Override
    public void initNavigation() {
        setNavStyle(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.my_job_migrant_workers));
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_ment_info;
    }

    @Override
    public void initRecyclerView() {
        rv_migrant_workers.setNestedScrollingEnabled(false);
    }

    @Override
    public void loadEmployInfo() {
        // If the extra is missing, this yields null and the request is skipped, so the screen
        // keeps its layout defaults.
        employsId = getIntent().getStringExtra(EXTRA_EMPLOYS_ID);
        if (employsId != null) {
            RegionApi.getInstance().getEmployDetail(employsId, new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    EmployInfo employInfo = parseJson(response, EmployInfo.class);
                    bindEmployInfo(employInfo);
                }

                @Override
                public void onFailure(int errorCode, String message) {

                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void bindEmployInfo(final EmployInfo employInfo) {
        if (employInfo != null) {
            EmployMsgBean employ = employInfo.getEmploy();
            if (employ != null) {
                ImageLoader2.load(context, iv_photo, employ.getImage(), R.color.btn_list_click_bg, "/x800", null);
                tv_title.setText(employ.getTitle());
                // If getNums returns an int, passing it to setText without the concatenation would
                // pick the overload that treats it as a string resource id.
                tv_people_num.setText(employ.getNums() + "");
                tv_detail.setText(employ.getDetail());
                double salary = employ.getSalary();
                // The salary is formatted by FormatUtils.formatDecimal and then wrapped in a fixed
                // prefix and suffix.
                tv_salary.setText("¥"+FormatUtils.formatDecimal(salary)+ "/月");
                tv_work_area.setText(employ.getAddress());
                List<Integer> tags = employ.getTags();
                if (!tags.isEmpty()) {
                    // each tag code checks its matching benefit box
                    for (int i = 0; i < tags.size(); i++) {
                        // Codes 0 to 3 each map to one box. Unknown codes reach default and are
                        // ignored, and duplicates just check the same box again. Boxes are never
                        // unchecked here, so a box that starts checked in the layout stays
                        // checked.
                        switch (tags.get(i)){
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

                            default:
                                break;
                        }
                    }

                }
                List<ImageBean> images = employ.getImages();
                // A null or empty image list leaves the recycler with no layout manager and no
                // adapter.
                if (images != null && !images.isEmpty()){
                    rv_migrant_workers.setLayoutManager(new LinearLayoutManager(context));
                    rv_migrant_workers.setAdapter(new CommonAdapter<ImageBean>(context, R.layout.item_migrant_workers, images) {
                        @Override
                        protected void convert(ViewHolder holder, ImageBean bean, int position) {
                            if (bean != null) {
                                ImageView iv = (ImageView) holder.getView(R.id.item_migrant_workers);
                                // This cast holds only while the ImageView is the root view of
                                // item_migrant_workers, because only then are its params supplied
                                // by the RecyclerView.
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) iv.getLayoutParams();
                                // The height keeps the image's aspect ratio at full screen width.
                                // For example, a 1080-pixel screen with a ratio of 0.75 gives a
                                // height of 810; any fraction is dropped by the int cast.
                                layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) * bean.getRatio());
                                layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                                iv.setLayoutParams(layoutParams);
                                ImageLoader2.load(RecruitMentInfoActivity.this.context, iv, bean.getUrl(), R.color.btn_list_click_bg, "/x800", null);
                            }
                        }
                    });
                }

                final EnterpriseBean enterprise = employ.getEnterprise();
                // Without an enterprise, the avatar, name and phone label are left unset, and no
                // click listener is attached to linear_call here.
                if (enterprise != null) {
                    ImageLoader2.load(context, iv_avatar, enterprise.getIcon(), R.mipmap.ic_default, "/wh200", null);
                    tv_employs_name.setText(enterprise.getName());
                    tv_help_phone.setText(enterprise.getContact() + "(联系人)：" + enterprise.getTel());
                    linear_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog repeats the contact text shown in tv_help_phone. The
                            // confirm button calls callPhone and then closes the dialog; the other
                            // button only closes it.
                            ConfirmDialog.showTwoButtons(context,
                                    getResources().getString(R.string.confirm_title),
                                    enterprise.getContact() + "(联系人)：" + enterprise.getTel(),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            callPhone(enterprise.getTel());
                                            ConfirmDialog.dismissDialog();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ConfirmDialog.dismissDialog();
                                        }
                                    });
                        }
                    });
                }

            }
        }
    }

    /**
     * Reached only after the CALL_PHONE permission has been confirmed as held; CallManager does
     * the dialling.
     */
    private void dialPhone(String phone) {
        CallManager.dial(context, phone);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows the settings dialog only when at least one permission is permanently denied, because
     * the system will not prompt again in that case. An ordinary denial does nothing, and no call
     * is placed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * The number is stored before the permission check. If permission has to be requested, the
     * no-argument callPhone runs again later and has no other source for the number.
     */
    private void callPhone(String phone) {
        phoneToCall = phone;
        callPhone();
    }

    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void callPhone() {
        // When permission is missing, this runs twice: first to send the request, then again from
        // EasyPermissions after the grant. On that second run hasPermissions passes and
        // phoneToCall is dialled.
        String[] perms = new String[] { Manifest.permission.CALL_PHONE };
        if (EasyPermissions.hasPermissions(this, perms)) {
            dialPhone(phoneToCall);
        }else {
            EasyPermissions.requestPermissions(this, "设置电话权限",
                    CALL_PHONE_REQUEST_CODE, perms);
        }
    }

}
