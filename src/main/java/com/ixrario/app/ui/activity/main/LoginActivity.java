/*
 * Shows the login screen and runs a two-stage login. attemptLogin checks the network, opens a
 * cancellable loading dialog, reads the trimmed account and password, and sets the API host and
 * test flag in SessionStore; requestLogin then posts the credentials through AccountApi. A
 * successful reply is stored in UserStore and supplies the IM account id and token, which are kept
 * in fields. On a first login the user is sent to AccountConfirmationActivity, and the IM login
 * runs only when that screen returns OK; otherwise doImLogin runs at once. A successful IM login
 * saves the session and notification settings, opens MainActivity and finishes this screen.
 */
package com.ixrario.app.ui.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.client.AccountApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.KeyboardUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.base.activity.BaseNomalNavActivity;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.session.cache.ImAccountHelper;
import com.ixrario.app.ui.session.cache.storage.preference.NimAccountCache;
import com.ixrario.app.ui.session.cache.storage.preference.NotificationCache;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginActivity extends BaseNomalNavActivity {

    /**
     * Intent extra read by checkKickOut; startWithKickOut sets it so this screen opens with the
     * kick-out dialog.
     */
    private static final String KICK_OUT_EXTRA = "KICK_OUT";

    private static final String TAG = LoginActivity.class.getSimpleName();
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.btn_login)
    TextView btn_login;
    @Bind(R.id.tv_forget_password)
    TextView tv_forget_password;
    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * Points at the most recent LoginActivity whose initView ran; only initView assigns it and
     * this class never clears it.
     */
    private static LoginActivity instance;
    /**
     * Screen height cached in initView for the keyboard offset calculation.
     */
    private int screenHeight;
    /**
     * How far layoutContent was scrolled up when the keyboard appeared; it is stored so that
     * hiding the keyboard scrolls back by exactly the same amount.
     */
    private int scrollOffset;

    @Bind(R.id.iv_logo)
    ImageView iv_logo;

    public static LoginActivity getInstance() {
        return instance;
    }

    /**
     * Request codes for onActivityResult; each one selects a branch there, and only results with
     * RESULT_OK are acted on.
     */
    private static final int REQUEST_TEST_URL = 3;

    private static final int REQUEST_ACCOUNT_CONFIRM = 0x11;
    private static final int REQUEST_FORGET_PASSWORD = 0x12;

    @Override
    @OnClick({R.id.tv_forget_password, R.id.btn_login})
    public void onClick(View v) {
        // Both ids reach this method through the binder's debounced listeners; any other view id
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_forget_password:
                startActivityForResult(new Intent(context, ForgetPasswordActivity.class), REQUEST_FORGET_PASSWORD);
                break;
            case R.id.btn_login:
                attemptLogin();
                break;
        }
    }

    public static void start(Context context) {
        startWithKickOut(context, false);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP removes activities above an existing LoginActivity and reuses it
     * rather than stacking a new one; start passes false for kickOut.
     */
    public static void startWithKickOut(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT_EXTRA, kickOut);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        instance = this;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // When an API host is stored under the false flag but no access token is, a session
        // refresh starts with no callback, so nothing here waits for its result.
        if (SessionStore.getInstance().getApiHost(false) != null && SessionStore.getInstance().getAccessToken(false) == null) {
            SessionStore.getInstance().refreshSession(null);
        }
        // Prefills the last saved account, using empty text when none is stored, and places the
        // cursor at its end.
        et_account.setText(UserStore.getInstance().getAccount() != null ? UserStore.getInstance().getAccount() : "");
        if (et_account != null)
            et_account.setSelection(et_account.length());
        setupLogoLongClick();
        screenHeight = ScreenUtils.getScreenHeight(context);
        // Scroll the content up so the login button stays above the soft keyboard
        KeyboardUtils.observeKeyboardState(context, new KeyboardUtils.OnKeyboardStateListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible, int keyboardHeight) {
                if (keyboardVisible) {
                    int[] location = new int[2];
                    btn_login.getLocationOnScreen(location);

                    // Space left below the button. For a 1920 px screen with the button top at
                    // 1500 and a button 120 px tall, offset is 1920 - 1500 - 120 - 8 = 292. With
                    // an 800 px keyboard the content scrolls up 800 - 292 = 508; when offset
                    // exceeds the keyboard height nothing scrolls.
                    int offset = screenHeight - location[1] - btn_login.getHeight() - 8;
                    scrollOffset = (offset > keyboardHeight ? 0 : (keyboardHeight - offset));
                    layoutContent.scrollBy(0, scrollOffset);
                } else {
                    // Undoes the earlier scroll using the stored scrollOffset; this relies on show
                    // and hide events alternating.
                    layoutContent.scrollBy(0, -scrollOffset);
                }
            }
        });
    }

    /**
     * Long-pressing the logo opens TestUrlActivity, and the entered address comes back in
     * onActivityResult as customServerUrl.
     */
    private void setupLogoLongClick() {
        iv_logo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(context, TestUrlActivity.class);
                startActivityForResult(intent, REQUEST_TEST_URL);
                return true;
            }
        });
    }


    @Override
    public void initData() {

        // Covers the case where both fields are already filled when the screen opens, since the
        // watcher only fires on later edits.
        if (!TextUtils.isEmpty(et_account.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
            btn_login.setEnabled(true);
        }
        addPasswordWatcher();
        checkKickOut();
    }

    private void checkKickOut() {
        // Only runs when started with the kick-out extra: it asks the IM AuthService for the
        // kicked client type and shows a one-button dialog built from the kickout strings.
        if (getIntent().getBooleanExtra(KICK_OUT_EXTRA, false)) {
            int type = NIMClient.getService(AuthService.class).getKickedClientType();
            String client;
            switch (type) {
                case 4:
                    client = "";
                    break;
                case 16:
                    client = "";
                    break;
                case 32:
                    client = "";
                    break;
                default:
                    client = "";
                    break;
            }
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify),
                    String.format(getString(R.string.kickout_content), client), getString(R.string.ok), true, null);
        }
    }

    private void addPasswordWatcher() {
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only password edits re-run this check. The button is enabled when neither field
                // is empty; the text is not trimmed here, so a password of spaces enables the
                // button but is trimmed away in attemptLogin.
                if (!TextUtils.isEmpty(et_account.getText().toString()) && !TextUtils.isEmpty(et_password.getText().toString())) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handle for the pending IM login. Only doImLogin sets it and resetLoginState clears it, so it
     * is null while the account request is in flight.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    private void attemptLogin() {

        // Stops with a toast before any dialog opens when there is no connection.
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.showShort(getResources().getString(R.string.network_is_not_available));
            return;
        }

        // Cancelling the dialog aborts only a pending IM login; while the account request runs,
        // loginRequest is null and nothing is aborted here.
        LoadingDialog.showLoading(context, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                    resetLoginState();
                }
            }
        });

        // Values are trimmed and kept in fields because the asynchronous callbacks and the account
        // confirmation step read them later.
        account = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();


        // Accounts with this prefix switch to a test API host: the custom one from TestUrlActivity
        // if set, else the built-in one. The session is refreshed against that host before the
        // login request, and a refresh failure only hides the dialog.
        if (account.startsWith("1000")) {
            if (!TextUtils.isEmpty(customServerUrl)) {
                SessionStore.getInstance().setApiHost("http://" + customServerUrl, true);
            } else {
                SessionStore.getInstance().setApiHost("http://demo-api.example/m", true);
            }
            SessionStore.getInstance().setTestAccount(true);
            SessionStore.getInstance().refreshSession(new SessionStore.Callback() {
                @Override
                public void onSuccess() {
                    requestLogin();
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    LoadingDialog.hideLoading();
                }
            });
        } else {
            // Other accounts clear the test flag and log in straight away against the current
            // host.
            SessionStore.getInstance().setTestAccount(false);
            requestLogin();
        }
    }

    private String account;
    private String password;
    private String imAccid;
    private String imToken;
    private String customServerUrl;

    private void requestLogin() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(String content) {
                // A null parse result skips everything below, so nothing is stored and no screen
                // opens.
                LoginBean loginBean = parseResponse(content, LoginBean.class);
                if (loginBean != null) {

                    // A reply without a curr_govern value or without a user phone stops the login
                    // before anything is saved.
                    if (StringUtil.isEmpty(loginBean.getCurr_govern()) || StringUtil.isEmpty(loginBean.getUser().getPhone())) {
                        ToastUtils.showShort("");
                        return;
                    }

                    // Saved before the IM step, so the login info and account are kept even if the
                    // IM login later fails.
                    UserStore.getInstance().saveLoginInfo(loginBean);
                    UserStore.getInstance().saveAccount(account);
                    // When the reply has no IM account, imAccid and imToken keep whatever values
                    // they held before.
                    if (loginBean.getIm_account() != null) {
                        imAccid = loginBean.getIm_account().getAccid();
                        imToken = loginBean.getIm_account().getToken();
                    }

                    if (loginBean.isFirst_login()) {//跳转到登录确认页面
                        Intent intent = new Intent(context, AccountConfirmationActivity.class);
                        // The confirmation screen receives the account; only its RESULT_OK reply
                        // continues to doImLogin in onActivityResult.
                        intent.putExtra("account", account);
                        startActivityForResult(intent, REQUEST_ACCOUNT_CONFIRM);
                    } else {
                        doImLogin();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.hideLoading();
            }
        };
        AccountApi.getInstance().login(callback, account, password);
    }

    /**
     * Logs in to the IM service with the credentials taken from the account reply; the returned
     * future is stored so that cancelling the dialog can abort it.
     */
    private void doImLogin() {
        // 登录
        loginRequest = NimUIKit.doLogin(new LoginInfo(imAccid, imToken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                onLoginSuccess(param);
            }

            private void onLoginSuccess(LoginInfo param) {
                // Clears the future first, so a late cancel of the dialog no longer aborts a login
                // that has completed.
                resetLoginState();

                //保存登录帐号
                ImAccountHelper.saveImAccount(imAccid);

                // 保存登录信息
                saveSession(imAccid, imToken);
                // 初始化消息提醒配置
                setupNotification();

                //启动主页
                ActivityStack.startPageFromLeft(LoginActivity.this, MainActivity.class);
                // Finishing removes the login screen, so going back from MainActivity does not
                // return here.
                finish();
            }

            @Override
            public void onFailed(int code) {
                resetLoginState();
                // These two codes show the login_failed text; any other code is shown as the bare
                // number.
                if (code == 302 || code == 404) {
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, "" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(LoginActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                resetLoginState();
            }
        });
    }

    /**
     * 登录成功后，保存信息到本地
     */
    private void saveSession(String accid, String token) {
        NimAccountCache.setAccount(accid);
        NimAccountCache.setToken(token);
    }

    private void setupNotification() {
        // Applies the stored on/off choice first, then the status-bar config.
        NIMClient.toggleNotification(NotificationCache.isNotificationEnabled());

        StatusBarNotificationConfig config = NotificationCache.getConfig();
        // With no cached config, the default from ImAccountHelper is used and saved, so later
        // logins read it back from the cache.
        if (config == null) {
            config = ImAccountHelper.getNotificationConfig();
            NotificationCache.saveConfig(config);
        }
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    private void resetLoginState() {
        // Shared by the success, failure, exception and cancel paths: drops the future and hides
        // the dialog.
        loginRequest = null;
        LoadingDialog.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, including a back press, are ignored for every request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TEST_URL:
                    customServerUrl = data.getStringExtra("url");
                    break;
                case REQUEST_ACCOUNT_CONFIRM:
                    // Confirmation accepted: continues with the IM login using the imAccid and
                    // imToken saved from the account reply.
                    doImLogin();
                    break;
                case REQUEST_FORGET_PASSWORD:
                    // Fills the account field with the account reported by the forgot-password
                    // screen; a missing or empty value leaves the field as it was.
                    if (data != null) {
                        String account = data.getStringExtra("account");
                        if (!TextUtils.isEmpty(account)) {
                            et_account.setText(account);
                        }
                    }
                    break;
            }
        }
    }

    private static String getAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
