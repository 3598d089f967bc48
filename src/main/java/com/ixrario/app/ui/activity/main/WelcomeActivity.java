/*
 * Shows the splash screen and decides where the app starts. One second after creation, enterApp
 * fetches the startup config and asks SessionStore to log in. On success, or on a failure while an
 * API host is still stored, the user goes to GuideActivity, to MainActivity when a usable stored
 * login exists, or else to LoginActivity, and this screen finishes. Otherwise a retry state is
 * shown, and taps on the layout rerun enterApp until clickCount grows past three, after which taps
 * open the wireless settings; returning with a connection resets the count.
 */
package com.ixrario.app.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.libs.loading.Loading;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.base.activity.BaseActivity;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.model.user.BaseUser;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity {
    public static final int REQUEST_WIRELESS_SETTINGS = 0x11;

    public static final String EMPTY_STRING_1 = "";
    public static final String EMPTY_STRING_2 = "";
    public static final String EMPTY_STRING_3 = "";
    public static final String EMPTY_STRING_4 = "";

    /**
     * Layout states chosen by wrapLayout; STATE_RETRY and STATE_FAILED give the same visibility,
     * hiding the spinner and showing the button.
     */
    public static final int STATE_LOADING = 0x0;
    public static final int STATE_RETRY = 0x1;
    public static final int STATE_FAILED = 0x2;

    /**
     * Number of taps on the layout; it picks the retry or failed state after a failed start and
     * switches taps from retrying to opening the wireless settings.
     */
    private int clickCount = 0;

    @Bind(R.id.loading)
    Loading loading;

    @Bind(R.id.tv_loading_state)
    TextView tvLoadingState;

    @Bind(R.id.btn_state)
    TextView btnState;

    @Bind(R.id.loading_rl)
    RelativeLayout loadingRl;

    private Handler handler;

    private BaseUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // On recreation from saved state, the launch intent is replaced with an empty one, so
        // extras from the first launch are not read again.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        setWindowBackground();

        handler = new Handler();
        // enterApp runs once, one second later, on the main thread; besides this, only singleClick
        // starts it.
        handler.postDelayed(delayRunnable, 1000);

    }

    private void setWindowBackground() {
        getWindow().setBackgroundDrawableResource(R.drawable.iv_welcome);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            enterApp();
        }
    };

    private void enterApp() {

        wrapLayout(STATE_LOADING);

        // the startup config stores the API and image hosts that the login's failure path and every image read
        SessionStore.getInstance().fetchConfig(null);
        SessionStore.getInstance().login(new SessionStore.Callback() {
            @Override
            public void onSuccess() {
                if (UserStore.getInstance().shouldShowGuide()) {
                    // goTo GuideActivity
                    ActivityStack.startPageFromLeft(context, GuideActivity.class);
                    finish();
                } else {
                    goToLoginOrMain();
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failed login still lets the app continue when an API host is stored for the
                // current test flag; only when none is stored does the screen stop and wait for a
                // tap.
                if (!TextUtils.isEmpty(SessionStore.getInstance().getApiHost(SessionStore.getInstance().isTestAccount()))) {
                    if (UserStore.getInstance().shouldShowGuide()) {
                        // goTo GuideActivity
                        ActivityStack.startPageFromLeft(context, GuideActivity.class);
                        finish();
                    } else {
                        goToLoginOrMain();
                    }
                } else {
                    // Example: after three taps clickCount is 3, so the next failure shows
                    // STATE_FAILED instead of STATE_RETRY.
                    if (clickCount < 3) {
                        wrapLayout(STATE_RETRY);
                    } else {
                        wrapLayout(STATE_FAILED);
                    }
                }
            }
        });
    }

    private void goToLoginOrMain() {
        // A stored login that is complete and past its first login goes straight to MainActivity;
        // anything else goes to LoginActivity.
        if (hasValidSession()) {
            goToMain();
        } else {
            LoginActivity.start(WelcomeActivity.this);
            finish();
        }
    }

    private void wrapLayout(int state) {
        switch (state) {
            case STATE_LOADING:
                // The views are null after onDestroy's unbind, so a callback that runs after that
                // changes nothing; each branch checks them first.
                if (loading != null && btnState != null && tvLoadingState != null) {
                    loading.setVisibility(View.VISIBLE);
                    btnState.setVisibility(View.GONE);
                    tvLoadingState.setText("");
                }
                break;
            case STATE_RETRY:
                if (loading != null && btnState != null && tvLoadingState != null) {
                    loading.setVisibility(View.GONE);
                    btnState.setVisibility(View.VISIBLE);
                    tvLoadingState.setText("");
                    btnState.setText("");
                }
                break;
            case STATE_FAILED:
                if (loading != null && btnState != null && tvLoadingState != null) {
                    loading.setVisibility(View.GONE);
                    btnState.setVisibility(View.VISIBLE);
                    tvLoadingState.setText("");
                    btnState.setText("");
                }
                break;
        }
    }

    /**
     * Returns true only when the stored login has a user with a non-null phone and first_login is
     * false. As a side effect it keeps the user in the field and sets SessionStore's test flag
     * from the phone prefix, switching to the test host for prefixed phones, so later requests go
     * to the same kind of host as the earlier login.
     */
    private boolean hasValidSession() {
        boolean result = false;
        LoginBean loginInfo = UserStore.getInstance().getLoginInfo();
        if (loginInfo != null) {
            user = loginInfo.getUser();
            if (user != null) {
                String phone = user.getPhone();
                if (phone != null) {
                    if (phone.startsWith("1000")) {
                        SessionStore.getInstance().setTestAccount(true);
                        SessionStore.getInstance().setApiHost("http://demo-api.example/m", true);
                    } else {
                        SessionStore.getInstance().setTestAccount(false);
                    }
                    boolean first_login = loginInfo.isFirst_login();
                    if (loginInfo != null && !first_login)
                        result = true;
                }
            }
        }
        return result;
    }

    @Override
    @OnClick({R.id.loading_rl})
    public void singleClick(View v) {
        switch (v.getId()) {
            case R.id.loading_rl:
                // Trace from 0: taps one to four each rerun enterApp and raise clickCount to 4,
                // while the fifth and later taps open the wireless settings. The count rises on
                // every tap.
                if (clickCount > 3) {
                    // 进入设置
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), REQUEST_WIRELESS_SETTINGS);
                } else {
                    enterApp();
                }
                clickCount++;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_WIRELESS_SETTINGS:
                // Any result code is accepted here. With a connection the count resets and the
                // retry button appears; without one, the layout stays as it was.
                if (NetUtils.isNetworkConnected()) {
                    clickCount = 0;
                    wrapLayout(STATE_RETRY);
                }
                break;
        }
    }

    /**
     * MainActivity is started with no extras, and this screen finishes.
     */
    private void goToMain() {
        startMain(null);
    }

    private void startMain(Intent extras) {
        MainActivity.start(WelcomeActivity.this, extras);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulls the bound views; later layout updates rely on wrapLayout's null checks.
        ButterKnife.unbind(this);
    }

}
