/*
 * Screen where an account confirms itself with an SMS code and sets a new password. The account
 * comes from the EXTRA_ACCOUNT intent extra. Tapping the code label requests an SMS; on success a
 * 60-second MessageCountDownTimer starts, and the handler turns its messages into label text.
 * Submit checks that the code and both passwords are non-empty and equal, then calls firstConfirm
 * and finishes with RESULT_OK on success. The back key does not close the screen; it moves the
 * task to the background instead.
 */
package com.ixrario.app.ui.activity.main;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.MessageCountDownTimer;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.widget.LoadingDialog;

/**
 * 账号确认界面
 */
public class AccountConfirmationActivity extends BaseRedNavActivity {
    /**
     * Key of the intent extra that initData reads. If the extra is missing, account stays null and
     * is shown and sent as null.
     */
    public static final String EXTRA_ACCOUNT = "account";

    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.edt_verification_code)
    EditText edtVerificationCode;
    @Bind(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @Bind(R.id.edt_new_password)
    EditText edtNewPassword;
    @Bind(R.id.edt_new_password_sure)
    EditText edtNewPasswordSure;
    @Bind(R.id.btn_submit)
    TextView btnSubmit;

    private MessageCountDownTimer countDownTimer;

    private String account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_confirmation;
    }

    @Override
    public void initViews() {
        setNavStyle(View.VISIBLE);
        setNavTitle("账号确认");
    }

    @Override
    public void initData() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        tvAccount.setText(account);
    }

    @Override
    public void initListeners() {
    }

    @Override
    @OnClick({R.id.tv_verification_code, R.id.btn_submit})
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                // The label is disabled before the request is made. The countdown starts once the
                // code is sent, and a failed send makes the label clickable again at once.
                tvVerificationCode.setClickable(false);
                //发送验证码
                AccountApi.getInstance().sendSms(account, "confirm", new ApiCallback() {
                    @Override
                    public void onSuccess(String model) {
                        startCountDown(60);
                        ToastUtils.show("验证码发送成功，注意接收");
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ToastUtils.show("验证码发送失败，请重试");
                        tvVerificationCode.setClickable(true);
                    }
                });
                break;

            case R.id.btn_submit:
                //验证码
                String verificationCode = edtVerificationCode.getText().toString().trim();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }

                String newPassword = edtNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.show("请输入密码");
                    return;
                }

                String surePassword = edtNewPasswordSure.getText().toString().trim();
                if (TextUtils.isEmpty(surePassword)) {
                    ToastUtils.show("请确认密码");
                    return;
                }

                // Both strings are trimmed first, so "abc " and "abc" count as equal. The trimmed
                // surePassword is the value sent.
                if (!TextUtils.equals(newPassword, surePassword)) {
                    ToastUtils.show("2次输入密码不一致");
                    return;
                }
                // The cancel listener is empty, so cancelling the dialog does nothing here to the
                // request.
                LoadingDialog.showLoading(activity, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                // onFailure is not overridden here, so no error toast is shown on failure. The
                // dialog is hidden in onSuccess and again in the onFinish override.
                AccountApi.getInstance().firstConfirm(account, verificationCode, surePassword, new ApiCallback() {
                    @Override
                    public void onSuccess(String model) {
                        LoadingDialog.hideLoading();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        LoadingDialog.hideLoading();
                    }

                });
                break;
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDown(int time) {
        // time is in seconds: 60 becomes a 60000 ms countdown with a 1000 ms interval. The timer
        // is given handler, whose MSG_TICK and MSG_FINISH cases update the label.
        countDownTimer = new MessageCountDownTimer(handler, time * 1000, 1000L);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and queued messages are dropped before super.onDestroy, so no
        // countdown update reaches the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The no-argument Handler constructor ties this handler to the looper of the thread that
     * creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Updates are skipped while activity is null. A MSG_TICK message shows msg.arg1 in the
            // label and keeps it unclickable, and MSG_FINISH makes the label clickable again.
            if (activity != null) {
                switch (msg.what) {
                    case MessageCountDownTimer.MSG_TICK:
                        tvVerificationCode.setClickable(false);
                        tvVerificationCode.setText("重发(" + msg.arg1 + ")");
                        break;
                    case MessageCountDownTimer.MSG_FINISH:
                        tvVerificationCode.setClickable(true);
                        tvVerificationCode.setText("重新获取");
                        break;
                }
            }
        }
    };

    //拦截按返回键不退出程序，而是移至后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling never finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
