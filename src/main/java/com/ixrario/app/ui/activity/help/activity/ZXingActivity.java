/*
 * Confirms a login from a scanned QR code. The scanned text arrives as the "result" intent extra
 * in initData and is kept in scanResult. Tapping confirm splits it on "/", checks it, and sends
 * the token, sign and a freshness status to AccountApi.qrcodeLogin. A loading dialog stays up
 * until the callback arrives; the screen closes only on success. Cancel and the nav back button
 * close the screen without sending anything.
 */
package com.ixrario.app.ui.activity.help.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;

import java.util.HashMap;
import java.util.Map;

public class ZXingActivity extends BaseRedNavActivity {

    @Bind(R.id.tv_login_comfirm)
    TextView tv_login_comfirm;
    @Bind(R.id.tv_login_cancle)
    TextView tv_login_cancle;


    private String scanResult;

    /**
     * Kept as a field and reused on every confirm tap; each tap overwrites the same three keys, so
     * no older values are left behind.
     */
    private Map<String, Object> loginParams = new HashMap<String, Object>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    public void initData() {
        // May be null if the extra is missing; confirm then does nothing because of the isEmpty
        // check below.
        scanResult =getIntent().getStringExtra("result");
        setNavStyle(View.VISIBLE);
        setNavTitle("二维码登录");
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) ZXingActivity.this.context);
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.tv_login_comfirm, R.id.tv_login_cancle})
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_comfirm:{
                // With an empty or null result, confirm silently does nothing and the screen stays
                // open.
                if (!TextUtils.isEmpty(scanResult)) {
                    // scan result layout: index 2 is the token, 3 the timestamp, 4 the sign
                    String[] parts = scanResult.split("/");
                    // String.split drops trailing empty strings, so "a/b/T/123/" yields only 4
                    // parts and is rejected here. "a/b/T/123/S" yields 5 parts: token T, time 123,
                    // sign S.
                    if (parts.length < 5) {
                        ToastUtils.show("二维码无效");
                        break;
                    }
                    long scanTime;
                    try {
                        // A time part that is not a whole number, such as "12x", throws and is
                        // reported as an invalid code instead of crashing.
                        scanTime = Long.valueOf(parts[3]);
                    } catch (NumberFormatException e) {
                        ToastUtils.show("二维码无效");
                        break;
                    }
                    // Shown only after both checks pass, so invalid codes never leave a loading
                    // dialog open.
                    showLoading("登录中...");
                    loginParams.put("token", parts[2]);
                    loginParams.put("sign", parts[4]);
                    // Status is 0 only when formatRelativeAgo returns "刚刚" for the code's time;
                    // any other relative text sends -1 and leaves the server to decide.
                    if (DateTimeUtils.formatRelativeAgo(scanTime).equals("刚刚"))   {
                        loginParams.put("status", 0);
                    } else {
                        loginParams.put("status", -1);
                    }
                    AccountApi.getInstance().qrcodeLogin(loginParams, new ApiCallback() {
                        @Override
                        public void onSuccess(String responseInfo) {
                            // Both callbacks dismiss the loading dialog; on failure the screen
                            // stays open so the user can tap confirm again.
                            dismissLoading();
                            ToastUtils.show("登录成功");
                            ActivityStack.getInstance().finish2((Activity) ZXingActivity.this.context);
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            dismissLoading();
                            ToastUtils.show("登录失败，请稍后再试");
                        }
                    });
                }


                break;
            }
            case R.id.tv_login_cancle:{
                ActivityStack.getInstance().finish2((Activity) context);
                break;
            }
            default:
                break;
        }
    }

}
