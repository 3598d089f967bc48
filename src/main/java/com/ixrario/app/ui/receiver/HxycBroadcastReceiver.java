/*
 * Reacts to a logout broadcast that carries a NIM StatusCode value in its status extra. It picks a
 * reason message for that code, and for the two kick-out codes it also asks the server to log out.
 * It then shows a dialog that cannot be cancelled, whose button runs the local session logout
 * through SessionStore. Broadcasts with any other action fall through the switch and do nothing.
 */
package com.ixrario.app.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.widget.ConfirmDialog;
import com.netease.nimlib.sdk.StatusCode;

/**
 * 广播接收器
 * <p>
 * 这里只接收云信的登出广播
 */
public class HxycBroadcastReceiver extends BroadcastReceiver {
    public static final String LOGOUT_ACTION = "com.ixrario.app.logout.receiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A switch on a String throws NullPointerException when the intent carries no action at
        // all.
        switch (intent.getAction()) {
            case LOGOUT_ACTION:
                // An unmatched status, including -1 when the extra is missing, leaves this reason
                // empty, but the dialog is still shown.
                String reason = "";
                int status = intent.getIntExtra("status", -1);
                if (status == StatusCode.FORBIDDEN.getValue()) {
                    reason = "被服务器禁止登录";
                } else if (status == StatusCode.KICKOUT.getValue()) {
                    reason = "被其他端的登录踢掉";
                    forceLogout();
                } else if (status == StatusCode.KICK_BY_OTHER_CLIENT.getValue()) {
                    reason = "被同时在线的其他端主动踢掉";
                    forceLogout();
                } else if (status == StatusCode.PWD_ERROR.getValue()) {
                    reason = "用户名或密码错误";
                }

                ConfirmDialog.showNonCancelable(context, null, reason, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionStore.getInstance().logout2(context);
                    }
                });
                break;
        }
    }

    private void forceLogout() {
        // On success only the test-account flag is cleared; a failure is ignored, and the dialog
        // from onReceive appears whatever this call returns.
        AccountApi.getInstance().logout(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                SessionStore.getInstance().setTestAccount(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }
}
