/*
 * Settings screen with four rows: change password, feedback, version check and logout. The rows
 * are bound to fields and sent to one onClick(View) that switches on the view id. Two rows open
 * other screens through ActivityStack. The version row fetches the app config and may show an
 * UpdateDialog. The logout row asks for confirmation, then clears the server session, the NIM chat
 * session and the local session before closing. initData writes the installed version into
 * tv_version. The update dialog is kept in a field so onDestroy can dismiss it.
 */
package com.ixrario.app.ui.activity.my.setting.activity;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DeviceUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.versionupdate.dialog.UpdateDialog;
import com.ixrario.app.ui.model.misc.UpdateBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.LoadingPopup;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.storage.SessionStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * @Title: MySettingActivity
 * @Description: MySettingActivity
 */

public class MySettingActivity extends BaseRedNavActivity {

    @Bind(R.id.root_layout)
    LinearLayout rootLayout;

    @Bind(R.id.rl_password)
    RelativeLayout rl_password;
    @Bind(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @Bind(R.id.rl_logout)
    RelativeLayout rl_logout;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.rl_version)
    RelativeLayout rl_version;

    /**
     * Kept as a field rather than a local so onDestroy can dismiss a dialog still showing when the
     * screen closes.
     */
    private UpdateDialog updateDialog;  // 版本更新

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void initView() {
        setLeftIcon(View.VISIBLE);
        setTitle(getResources().getString(R.string.my_setting));
        setLeftItem(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity(activity);
            }
        });

    }

    /**
     * One handler serves all four rows, and the row is told apart by v.getId(). An id not listed
     * in the switch falls through to default and does nothing.
     */
    @OnClick({R.id.rl_password,R.id.rl_feedback,R.id.rl_logout,R.id.rl_version})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_password:
                //修改密码
                ActivityStack.startPageFromLeft(activity, ModifyPasswordActivity.class);
                break;
            case R.id.rl_feedback:
                //问题反馈
                ActivityStack.startPageFromLeft(activity,FeedbackActivity.class);
                break;
            case R.id.rl_version:
                // 版本更新
                showLoading("正在检测中。。。");
                MiscApi.getInstance().getAppConfig( new ApiCallback() {
                    @Override
                    final public void onSuccess(String result) {
                        // A null parse result leaves the screen unchanged apart from hiding the
                        // spinner; no toast is shown.
                        final JSONObject obj = JSON.parseObject(result);
                        if (obj != null) {
                            // An empty JSON object is read as "no update", and the user is told
                            // the app is current.
                            if (obj.size() == 0) {
                                ToastUtils.show("当前已是最新版本");
                                return;
                            }
                            // 检测更新
                            final UpdateBean bean = fromJson(obj.getString("update"), UpdateBean.class);
                            // An update is offered only when the "update" entry parses and carries
                            // a version. Otherwise nothing is shown, not even the up-to-date
                            // toast.
                            if (bean != null && bean.getVersion() != null) { // 更新

                                // A new dialog replaces the field each time, so onDestroy
                                // dismisses only the most recent one.
                                updateDialog = new UpdateDialog(activity);
                                updateDialog.show(bean.getUrl(),bean.isForce(),bean.getTitle(),bean.getChanged());
                            }
                        }
                    }

                    @Override
                    public final void onFinish() {
                        // The parent's onFinish runs first, then the spinner opened before the
                        // request is hidden.
                        super.onFinish();
                        hideLoading();
                    }
                });
                break;
            case R.id.rl_logout:
                //退出登录
                ConfirmDialog.showTwoButtons(activity, "退出登录", "确定退出登录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismissDialog();
                        // The popup is shown inside rootLayout, the one reason that layout is
                        // bound.
                        final LoadingPopup loadingPopup = new LoadingPopup(MySettingActivity.this);
                        loadingPopup.showWithLayout(rootLayout, R.layout.layout_loading_dialog_logout, "正在退出");
                        AccountApi.getInstance().logout(new ApiCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // Order of teardown: clear the test flag, log out of the NIM
                                // service, clear the local session, close the popup, then finish
                                // the screen.
                                SessionStore.getInstance().setTestAccount(false);
                                NIMClient.getService(AuthService.class).logout();

                                SessionStore.getInstance().logout2(activity);
                                loadingPopup.dismiss();
                                ActivityStack.getInstance().finishActivity(activity);
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                // On failure only the popup closes; the session is kept and the
                                // screen stays open.
                                loadingPopup.dismiss();
                            }
                        });
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog.dismissDialog();
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Reads the installed package version. For example versionName "1.2.3" shows as "v1.2.3",
        // while a null package info or an empty name leaves the layout's default text.
        PackageInfo packageInfo = DeviceUtils.getInstance().getPackageInfo2();
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            if (!TextUtils.isEmpty(versionName)) {
                String versionText = "v" + versionName;
                tv_version.setText(versionText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a shown update dialog from outliving its activity.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

}
