/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with the new password typed twice. Requesting a code checks the network and the phone
 * format, starts a 60-second MessageCountDownTimer whose ticks the handler shows on the code
 * label, then calls sendSms; a failed send cancels the timer and restores the label. Submit checks
 * the network, that no field is empty, a minimum password length of six and that the two passwords
 * match, then calls forgetPassword. On success the activity finishes with RESULT_OK and the
 * account in the "account" extra.
 */
package com.ixrario.app.ui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.MessageCountDownTimer;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.widget.LoadingDialog;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseRedNavActivity {

    public static final String FORGET_PASSWORD_TAG = "forget_password";

    @Bind(R.id.edt_account)
    EditText edtAccount;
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
    /**
     * Read again from edtAccount on each click. It is the value sent to the server and the value
     * returned in the result intent.
     */
    private String account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews() {
        setNavStyle(View.VISIBLE);
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNavTitle("忘记密码");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    @OnClick({R.id.tv_verification_code, R.id.btn_submit})
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification_code:
                if (!NetUtils.isNetworkConnected()) {
                    UiUtils.showToast(getResources().getString(R.string.network_not_connected));
                    return;
                }

                //手机号码
                account = edtAccount.getText().toString().trim();
                // The phone pattern is checked only when a code is requested; submit only checks
                // that the account is not empty.
                if (!isValidPhone(account)) {
                    ToastUtils.show("输入手机号有误，请重新输入");
                    return;
                }

                // onFailure stops the countdown and makes the label clickable again after a failed
                // send.
                startCountDown(60);
                // The countdown starts before the request is made, so the label counts down while
                // the send is still in progress.
                tvVerificationCode.setClickable(false);
                //发送验证码
                AccountApi.getInstance().sendSms(account, "forget", new ApiCallback() {
                    @Override
                    public void onSuccess(String model) {
                        ToastUtils.show("验证码发送成功，注意接收");
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        UiUtils.showToast(errorMsg);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Ticks already queued on handler are removed so that none of them
                        // overwrites the text set just below. Cancelling the timer stops any
                        // further ticks.
                        handler.removeMessages(MessageCountDownTimer.MSG_TICK);
                        tvVerificationCode.setClickable(true);
                        tvVerificationCode.setText("重新获取");
                    }
                });
                break;
            case R.id.btn_submit:
                if (!NetUtils.isNetworkConnected()) {
                    UiUtils.showToast(getResources().getString(R.string.network_not_connected));
                    return;
                }

                //1.手机号码
                account = edtAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                //2.验证码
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
                // Lengths are counted after trimming, so "12345 " has 5 characters and is
                // rejected. The equality check comes only after both lengths pass.
                if (newPassword.length() < 6) {
                    Toast.makeText(activity, "请输入6位数以上的新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (surePassword.length() < 6) {
                    Toast.makeText(activity, "请输入6位数以上的新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.equals(newPassword, surePassword)) {
                    ToastUtils.show("2次输入密码不一致");
                    return;
                }

                LoadingDialog.showLoadingWithMessage(activity, "正在找回密码中...",null);
                // The trimmed surePassword is sent. On failure, the server's errorMsg is shown as
                // a toast and the dialog is dismissed.
                AccountApi.getInstance().forgetPassword(account, verificationCode, surePassword, new ApiCallback() {
                    @Override
                    public void onSuccess(String model) {
                        LoadingDialog.dismissLoading();
                        Intent intent = new Intent();
                        // The caller reads the phone number from the "account" key, for example to
                        // fill in a login form.
                        intent.putExtra("account", account);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        UiUtils.showToast(errorMsg);
                        LoadingDialog.dismissLoading();
                    }
                });

                break;
        }
    }

    /**
     * 开启倒计时
     */
    private void startCountDown( int time){
        countDownTimer = new MessageCountDownTimer(handler,time * 1000,1000L);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer and handler are stopped before super.onDestroy so that no queued tick touches
        // the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * activity, which is where the label updates run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Same codes as AccountConfirmationActivity: MSG_TICK shows msg.arg1 and keeps the label
            // unclickable, and MSG_FINISH makes it clickable again.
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

    /**
     * String.matches must match the whole string. So "13812345678" passes, while "12812345678"
     * (second digit 2) and "138123456789" (12 digits) fail. A null or empty input returns false
     * before the pattern is tried.
     */
    public static boolean isValidPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            String tel = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"代表第二位可以为3、4、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
            return mobile.matches(tel);
        }
    }
}
