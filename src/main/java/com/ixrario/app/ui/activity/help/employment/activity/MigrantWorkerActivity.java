/*
 * Shows one labour job together with the poor household it is linked to, and lets the user phone
 * that household's helper. getLayoutId supplies the layout, and initData reads the job id from the
 * intent and sets up the navigation bar. initViews sizes the header image and connects reload to
 * loadData. loadData fetches the job through RegionApi and passes the parsed LaborBeanInfo to
 * bindLaborInfo, which fills the text fields, check boxes, image list, employed badge and call
 * button. A call goes through a confirm dialog and then the CALL_PHONE permission flow, with the
 * phoneToCall field carrying the number across the asynchronous permission request.
 */
package com.ixrario.app.ui.activity.help.employment.activity;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.my.job.AvgIncomeBean;
import com.ixrario.app.ui.model.my.job.FamilyBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.my.job.LaborBean;
import com.ixrario.app.ui.model.my.job.LaborBeanInfo;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions needs the PermissionCallbacks interface to report back. Only the denied path
 * does any work in this class.
 */
public class MigrantWorkerActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The loading view is public and is also set by the binder. It moves through the states
     * LOADING, GONE, LOADING_EMPTY and LOADING_FALIED as the request progresses.
     */
    @Bind(R.id.loadingView)           public UniversalLoadingView loadingView;
    /**
     * Filled in bindLaborInfo from the job's image list. The adapter for rv_migrant_workers
     * displays this same list.
     */
    private List<ImageBean> images;

    /**
     * Holds the intent extra stored under JOBS_BEAN_ID_KEY. It is null when the extra is absent,
     * and loadData then shows the login-timeout message instead of making a request.
     */
    private String jobsBeanId;
    /**
     * Callers that open this screen must put the job id under exactly this key. Otherwise
     * jobsBeanId stays null.
     */
    private static final String JOBS_BEAN_ID_KEY = "JOBSBEANID_KEY";

    @Bind(R.id.iv_photo) ImageView iv_photo; //图片
    @Bind(R.id.tv_title) TextView tv_title; //职位名称
    @Bind(R.id.tv_worker) TextView tv_worker; //用工单位
    @Bind(R.id.tv_sex) TextView tv_sex; //性别
    @Bind(R.id.tv_salary) TextView tv_salary; //薪资
    @Bind(R.id.tv_age) TextView tv_age; //年龄
    @Bind(R.id.tv_edu) TextView tv_edu; //学历
    @Bind(R.id.tv_work_area) TextView tv_work_area; //工作区域

    @Bind(R.id.cb_my_job_the_bag_eats) CheckBox cb_my_job_the_bag_eats; //包吃
    @Bind(R.id.cb_my_job_wrap) CheckBox cb_my_job_wrap; //包住
    @Bind(R.id.cb_my_job_five) CheckBox cb_my_job_five; //五险
    @Bind(R.id.cb_my_job_a_gold) CheckBox cb_my_job_a_gold; //一金

    /**
     * The binder looks this field up by the layout id iv_avatar.
     */
    @Bind(R.id.iv_avatar) ImageView iv_poor_photo; //贫困户头像
    @Bind(R.id.tv_poor_name) TextView tv_poor_name; //姓名
    @Bind(R.id.tv_help_name) TextView tv_help_name; //帮扶人姓名
    @Bind(R.id.tv_member_count) TextView tv_member_count; //家庭人口
    @Bind(R.id.tv_property) TextView tv_property; //性质
    @Bind(R.id.tv_reason) TextView tv_reason; //致贫原因
    @Bind(R.id.tv_year) TextView tv_year; //人均收入
    @Bind(R.id.tv_rmb) TextView tv_rmb; //收入金额
    @Bind(R.id.tv_poor_address) TextView tv_poor_address; //地址
    @Bind(R.id.tv_detail) TextView tv_detail; //详细情况

    /**
     * Shows the helper's name and phone number. It is set only when the job has a family.
     */
    @Bind(R.id.tv_help_phone) TextView tv_help_phone;
    /**
     * Acts as the call button. It gets a click listener only when a family is present, so without
     * one a tap does nothing here.
     */
    @Bind(R.id.linear_call) TextView linear_call;

    /**
     * Lists the job's extra images at full screen width.
     */
    @Bind(R.id.rv_migrant_workers) EmptyRecyclerView rv_migrant_workers;

    /**
     * Visible only while laborBean.isWorked() is true, and gone otherwise.
     */
    @Bind(R.id.iv_already_employed) ImageView iv_already_employed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_migrant_worker;
    }

    /**
     * Reads the job id and sets up the navigation bar. loadData later depends on the id stored
     * here.
     */
    @Override
    public void initData() {
        jobsBeanId = getIntent().getStringExtra(JOBS_BEAN_ID_KEY);

        initNavLeft(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.my_job_migrant_workers));
        setNavLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the screen through ActivityStack rather than calling
                // finish directly.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

    }

    @Override
    public void initViews() {
        //调整图片的高为宽的9/16
        LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) iv_photo.getLayoutParams();
        // Sets the height to 9/16 of the screen width, truncated to an int. For example, a width
        // of 1080 gives 1080 × 0.5625 = 607.5, which becomes 607.
        params.height = (int) (ScreenUtils.getScreenWidth(context)*0.5625f);
        iv_photo.setLayoutParams(params);
        // Turns off nested scrolling for the image list.
        rv_migrant_workers.setNestedScrollingEnabled(false);

        //点击重新加载
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload repeats the whole of loadData, including the network and id checks, so
                // a failed or empty state can be retried.
                loadData();
            }
        });
    }

    /**
     * Checks run in a set order: network first, then the job id, and only then the LOADING state
     * and the request. Each failed check shows a toast and the failed state, and returns without
     * contacting the server.
     */
    @Override
    public void loadData() {
        if(!NetUtils.isNetworkConnected()){
            ToastUtils.show(getResources().getString(R.string.network_not_connected));
            if(loadingView!=null){
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
            return;
        }
        if(jobsBeanId==null){
            ToastUtils.show(getResources().getString(R.string.login_out_time));
            if(loadingView!=null){
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
            return;
        }

        // Every use of loadingView is null-checked because unbind clears it. A callback that
        // arrives after unbinding must not touch it.
        if(loadingView!=null){
            loadingView.setState(UniversalLoadingView.State.LOADING);
        }

        // A parsed response hides the loading view. The empty and failure paths set their own
        // states.
        RegionApi.getInstance().getLaborDetail(jobsBeanId, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // A null parse result is treated as "no data" and shown as the empty state, not as
                // a failure. Only a non-null result hides the loading view and fills the screen.
                LaborBeanInfo laborBeanInfo = parseJson(response,LaborBeanInfo.class);
                if(laborBeanInfo!=null){
                    if(loadingView!=null){
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                    bindLaborInfo(laborBeanInfo);
                }else {
                    if(loadingView!=null){
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                }
            }

            // The error code and message are not used. Every failure shows the same failed state,
            // from which the user can reload.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if(loadingView!=null){
                    loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                }
            }
        });
    }

    /**
     * Fills every view from the parsed response. A null info object or a null labor object returns
     * without changing any view, so the layout keeps its defaults.
     */
    private void bindLaborInfo(LaborBeanInfo laborBeanInfo) {
        if(laborBeanInfo!=null){
            LaborBean laborBean = laborBeanInfo.getLabor();
            if(laborBean!=null){
                //图片
                ImageLoader2.load(context,iv_photo,laborBean.getPhoto(), R.color.btn_list_click_bg,"/x800",null);
                //职位名称
                tv_title.setText(TextUtils.isEmpty(laborBean.getTitle())?"":laborBean.getTitle());
                //用工单位
                tv_worker.setText(TextUtils.isEmpty(laborBean.getWorker())?"":laborBean.getWorker());
                //详细情况
                tv_detail.setText(TextUtils.isEmpty(laborBean.getDetail())?"":laborBean.getDetail());
                //性别
                switch (laborBean.getSex()){
                    // The sex code maps -1 to unset, 1 to male and 2 to female. Any other code,
                    // including 0, shows an empty text.
                    case -1:
                        tv_sex.setText("未设定");
                        break;
                    case 1:
                        tv_sex.setText("男");
                        break;
                    case 2:
                        tv_sex.setText("女");
                        break;
                    default:
                        tv_sex.setText("");
                        break;
                }
                //年龄
                tv_age.setText(""+laborBean.getAge());
                //薪资
                tv_salary.setText("¥"+FormatUtils.formatDecimal(laborBean.getSalary())+"/月");
                //工作区域
                tv_work_area.setText(TextUtils.isEmpty(laborBean.getWork_area())?"":laborBean.getWork_area());
                //学历：1=文盲或半文盲|2=小学|3=初中|4=高中|5=大专及以上|6=学龄前儿童
                switch (laborBean.getEdu()){
                    // Education codes 1 to 6 map as listed in the comment above. Any other value
                    // shows an empty text.
                    case 1:
                        tv_edu.setText("文盲或半文盲");
                        break;
                    case 2:
                        tv_edu.setText("小学");
                        break;
                    case 3:
                        tv_edu.setText("初中");
                        break;
                    case 4:
                        tv_edu.setText("高中");
                        break;
                    case 5:
                        tv_edu.setText("大专及以上");
                        break;
                    case 6:
                        tv_edu.setText("学龄前儿童");
                        break;
                    default:
                        tv_edu.setText("");
                        break;
                }
                //标签：0=包吃|1=包住|2=五险|3=一金
                cb_my_job_the_bag_eats.setChecked(false);
                // All four boxes are cleared first, so only tags in the current response end up
                // checked. For example, tags [0, 3] check "meals included" and "housing fund" and
                // leave the other two unchecked.
                cb_my_job_wrap.setChecked(false);
                cb_my_job_five.setChecked(false);
                cb_my_job_a_gold.setChecked(false);
                List<Integer> tagsList = laborBean.getTags();
                if(!tagsList.isEmpty()){
                    for(int i = 0; i < tagsList.size(); i++){
                        // A repeated tag just checks the same box again. Values outside 0 to 3
                        // match no case and are ignored.
                        switch (tagsList.get(i)){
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

                // Declared final because the call-button listeners below read the helper's name
                // and phone from it when they are clicked.
                final FamilyBean familyBean = laborBean.getFamily();
                // Without a family, the household views keep their layout text and the avatar is
                // not loaded.
                if(familyBean!=null){
                    //贫困户头像
                    ImageLoader2.load(context,iv_poor_photo,familyBean.getAvatar(), R.color.btn_list_click_bg,"/wh200",null);
                    //姓名
                    tv_poor_name.setText(TextUtils.isEmpty(familyBean.getName())?"":familyBean.getName());
                    //帮扶人姓名
                    tv_help_name.setText(TextUtils.isEmpty(familyBean.getHelp_name())?"":familyBean.getHelp_name());
                    //家庭人口
                    tv_member_count.setText((familyBean.getMember_count())+"人");
                    //地址
                    tv_poor_address.setText(TextUtils.isEmpty(familyBean.getAddress())?"":familyBean.getAddress());
                    //性质：1=一般贫困户|2=低保户|3=五保户|4=低保贫困户|5=一般农户|6=五保贫困户
                    switch (familyBean.getProperty()){
                        // Property codes 1 to 6 map as listed above. Any other value shows an
                        // empty text.
                        case 1:
                            tv_property.setText("一般贫困户");
                            break;
                        case 2:
                            tv_property.setText("低保户");
                            break;
                        case 3:
                            tv_property.setText("五保户");
                            break;
                        case 4:
                            tv_property.setText("低保贫困户");
                            break;
                        case 5:
                            tv_property.setText("一般农户");
                            break;
                        case 6:
                            tv_property.setText("五保贫困户");
                            break;
                        default:
                            tv_property.setText("");
                            break;
                    }
                    //致贫原因：1=因病|2=因残|4=因灾|5=缺土地|6=缺水|7=缺技术|8=缺劳力|9=缺资金|10=交通条件落后
                    switch (familyBean.getCause()){
                        // There is no case 3, so a cause of 3 falls to the default like any other
                        // unmapped value and shows an empty text.
                        case 1:
                            tv_reason.setText("因病");
                            break;
                        case 2:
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
                            tv_reason.setText("缺技术");
                            break;
                        case 8:
                            tv_reason.setText("缺劳力");
                            break;
                        case 9:
                            tv_reason.setText("缺资金");
                            break;
                        case 10:
                            tv_reason.setText("交通条件落后");
                            break;
                        default:
                            tv_reason.setText("");
                            break;
                    }

                }

                // Average income is read only when a family exists. Without either one, tv_year
                // and tv_rmb keep their layout text.
                AvgIncomeBean avgIncomeBean = familyBean != null ? familyBean.getAvg_income() : null;
                if(avgIncomeBean!=null){
                    //年份
                    tv_year.setText((avgIncomeBean.getYear())+"年人均收入：");
                    //收入金额
                    tv_rmb.setText((FormatUtils.formatDecimal(avgIncomeBean.getRmb()))+"元");
                }

                //图集
                 images = laborBean.getImages();
                // The layout manager and adapter are attached only for a non-empty list. With no
                // images, the list keeps whatever adapter it had before, or none.
                if(images!=null && !images.isEmpty()){
                    rv_migrant_workers.setLayoutManager(new LinearLayoutManager(context));
                    rv_migrant_workers.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<ImageBean>(context, R.layout.item_migrant_workers, images) {
                        @Override
                        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ImageBean imagesBean, int position) {
                            if(imagesBean!=null){
                                ImageView iv_migrant_workers = (ImageView) holder.getView(R.id.item_migrant_workers);
                                RecyclerView.LayoutParams params  = (RecyclerView.LayoutParams) iv_migrant_workers.getLayoutParams();
                                // Height is the screen width divided by the image's ratio, so the
                                // image keeps its proportions at full width. For example, a width
                                // of 1080 with a ratio of 1.5 gives a height of 720.
                                params.height = (int) (ScreenUtils.getScreenWidth(mContext)/ imagesBean.getRatio());
                                params.width = ScreenUtils.getScreenWidth(mContext);
                                iv_migrant_workers.setLayoutParams(params);
                                // The image is loaded with the activity's context field, not the
                                // adapter's mContext.
                                ImageLoader2.load(MigrantWorkerActivity.this.context,iv_migrant_workers,imagesBean.getUrl(), R.color.btn_list_click_bg,"/x800",null);
                            }
                        }
                    });
                }
                if(familyBean!=null){
                    // The label is built from the helper's name and phone as they are. A null
                    // value is written out as the text "null".
                    tv_help_phone.setText(familyBean.getHelp_name()+"(联系人)："+familyBean.getHelp_phone());
                    linear_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog shows the helper's name and phone number. Confirm starts
                            // the permission check and then dismisses the dialog, while cancel
                            // only dismisses it.
                            ConfirmDialog.showTwoButtons(context, getResources().getString(R.string.confirm_title),
                                    familyBean.getHelp_name() +"(干部)："+familyBean.getHelp_phone(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The number passes through
                                            // requestCallPermission(String), which stores it in
                                            // phoneToCall before any permission prompt appears.
                                            requestCallPermission(familyBean.getHelp_phone());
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

                // Visibility is set in both branches, so a later bind with a different status
                // updates the badge correctly.
                if(laborBean.isWorked()){
                    iv_already_employed.setVisibility(View.VISIBLE);
                }else {
                    iv_already_employed.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Dials through CallManager. This is reached only from requestCallPermission once CALL_PHONE
     * is held.
     */
    private void callPhone(String helpPhone) {
        CallManager.callPhone(context,helpPhone);
    }

    //权限============================================================================================
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only a permanent denial leads anywhere, by opening the app-settings dialog. A plain denial
     * does nothing, and the user can try again from the call button.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this, "设置电话权限").build().show();
        }
    }

    /**
     * Results must be forwarded to EasyPermissions. It then either calls onPermissionsDenied or
     * runs the method annotated with the matching request code again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * Stores the number first because the permission request is asynchronous. The no-argument
     * method may run again later with no parameter, and it reads the number from the field.
     */
    private void requestCallPermission(final String mobile) {
        phoneToCall = mobile;
        requestCallPermission();
    }

    /**
     * EasyPermissions runs this method again after CALL_PHONE is granted for REQUEST_CALL_PHONE.
     * On that second run hasPermissions is true, so it dials phoneToCall.
     */
    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    private void requestCallPermission() {

        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            callPhone(phoneToCall);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "设置电话权限",
                    REQUEST_CALL_PHONE, perms);
        }
    }

    private static final int REQUEST_CALL_PHONE = 1;
}
