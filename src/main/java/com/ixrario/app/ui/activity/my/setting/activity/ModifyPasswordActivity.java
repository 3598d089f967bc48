/*
 * Password-change screen. onClick() reads the original, new and confirmation fields, each trimmed,
 * and checks them in a fixed order. The first failing check shows a toast and stops. When every
 * check passes, AccountApi.changePassword is called. Its success handler then logs the account out
 * through AccountApi.logout and clears the local session through SessionStore, so the user must
 * sign in again with the new password.
 */
package com.ixrario.app.ui.activity.my.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;

/**
 * @Title: ModifyPasswordActivity
 * @Description: ModifyPasswordActivity 修改密码
 */

public class ModifyPasswordActivity extends BaseRedNavActivity {
    @Bind(R.id.et_original_password)
    EditText et_original_password;//原始密码
    @Bind(R.id.et_new_password)
    EditText et_new_password;//新密码
    @Bind(R.id.et_confirm_password)
    EditText et_confirm_password;//确认密码
    @Bind(R.id.btn_confirm_modify)
    TextView btn_confirm_modify;//确认修改

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        setLeftIcon(View.VISIBLE);
        setLeftItem(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
        setTitle(getResources().getString(R.string.my_modify_password));
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_confirm_modify})
    public void onClick() {
        String originalPSW=et_original_password.getText().toString().trim();
        String newPSW=et_new_password.getText().toString().trim();
        String confirmPSW=et_confirm_password.getText().toString().trim();
        // The order matters. An empty original comes first, then all three values equal, then new
        // differing from confirm. If the original equals the new password but the confirmation
        // differs, the user sees the mismatch message, not the same-password one.
        if (TextUtils.isEmpty(originalPSW)){
            Toast.makeText(activity, "请输原始密码", Toast.LENGTH_SHORT).show();
            return;
        }else if (originalPSW.equals(confirmPSW)&&originalPSW.equals(newPSW)){
            //原始密码和新密码，确认密码一致
            Toast.makeText(activity, "新密码不能和旧密码一致", Toast.LENGTH_SHORT).show();
            return;
        }else if(!newPSW.equals(confirmPSW)){
            //新密码和确认密码不一致
            Toast.makeText(activity, "新密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // By this point new equals confirm, so this checks the new password. For example "12345"
        // (5 characters) is refused and "123456" is accepted.
        if (confirmPSW.length()<6){
            Toast.makeText(activity, "请输入6位数以上的新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // confirmPSW is sent as the new password; it is identical to newPSW after the checks
        // above.
        AccountApi.getInstance().changePassword(originalPSW, confirmPSW, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Toast.makeText(activity,"修改成功，请重新登录",Toast.LENGTH_SHORT).show();
                // The server-side logout runs only after the change succeeds, and the local
                // session is cleared only when that logout itself succeeds.
                AccountApi.getInstance().logout(new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The test-account flag is reset before logout2, so the next sign-in does
                        // not start flagged as a test account.
                        SessionStore.getInstance().setTestAccount(false);
                        SessionStore.getInstance().logout2(activity);
                    }
                });
            }
        });
    }
}
