/*
 * Drives the app from WelcomeActivity through the guide and login screens into MainActivity. Each
 * test starts the splash, advances the main looper clock by two seconds so the splash's posted
 * work runs, then uses next() to follow the screen that was started. All tests share the base
 * class's server. One test stops it and restarts it on the same port in a finally block, so later
 * tests still reach it. launchToLogin clears the guide flag first, so the splash opens the login
 * screen instead of the guide.
 */
package com.ixrario.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.main.AccountConfirmationActivity;
import com.ixrario.app.ui.activity.main.GuideActivity;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.main.TestUrlActivity;
import com.ixrario.app.ui.activity.main.WelcomeActivity;
import com.netease.nim.uikit.NimUIKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher: splash, guide, login. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenLoginThenMain() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        // The clock runs only when it is advanced here. Without this, the splash's delayed work
        // never runs and next() finds no started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = next(welcome, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.id_page)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.id_ok).performClick();
        LoginActivity login = next(guide, LoginActivity.class);
        // an empty form can't be sent
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        typeLogin(login, "13812340001", "hxyc1234");
        MainActivity main = next(login, MainActivity.class);
        // the help tab's title bar shows the current government's navigation name
        final TextView title = (TextView) main.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.tv_tiltle_text);
        // The title is filled in after an asynchronous answer, so the test polls instead of
        // reading it once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "青山扶贫".equals(title.getText().toString());
            }
        });
    }

    @Test
    public void secondStartWithTheLoginStoredGoesStraightToMain() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "13812340001", "hxyc1234");
        next(login, MainActivity.class);
        // a new process on what the app stored: the UI kit holds no account until the automatic IM login
        NimUIKit.clearCache();
        RuntimeEnvironment.getApplication().onCreate();
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(welcome, MainActivity.class);
        // This account is only set if the automatic IM login ran on the stored credentials after
        // the cache was cleared.
        assertEquals("hx_u1", NimUIKit.getAccount());
    }

    @Test
    public void serverDownWithNoStoredHostOffersRetryThenWifiSettings() throws Exception {
        // The port is saved so the server can be restarted on it, which keeps the base URL the app
        // already uses valid for later tests.
        int port = server.getPort();
        server.stop();
        try {
            WelcomeActivity welcome = start(WelcomeActivity.class, null);
            final View retry = welcome.findViewById(R.id.btn_state);
            // One condition is reused: the retry view becomes visible again after each failed
            // attempt.
            Callable<Boolean> retryShown = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return retry.getVisibility() == View.VISIBLE;
                }
            };
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(retryShown);
            // each tap tries again; after more than three the system's Wi-Fi settings open
            for (int i = 0; i < 4; i++) {
                welcome.findViewById(R.id.loading_rl).performClick();
                waitFor(retryShown);
            }
            welcome.findViewById(R.id.loading_rl).performClick();
            // The fifth tap starts an intent with the system's wireless settings action instead of
            // trying again.
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(welcome).getNextStartedActivity().getAction());
        } finally {
            // This runs even when an assertion fails, so the next test still finds a running
            // server.
            server = BackendServer.start(port, null);
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "13812340001", "hxyc0000");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast appears only after the server answers, so the test polls for the
                // latest toast text.
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aFirstLoginGoesToAccountConfirmation() throws Exception {
        LoginActivity login = launchToLogin();
        typeLogin(login, "13812340003", "654321");
        // This account takes the confirmation path instead of going straight to MainActivity.
        next(login, AccountConfirmationActivity.class);
    }

    @Test
    public void aTestAccountLogsInOnTheServerSetByALongPressOnTheLogo() throws Exception {
        LoginActivity login = launchToLogin();
        login.findViewById(R.id.iv_logo).performLongClick();
        TestUrlActivity testUrl = next(login, TestUrlActivity.class);
        // the screen takes the host without its scheme
        ((EditText) testUrl.findViewById(R.id.et_url)).setText(server.baseUrl().substring("http://".length()));
        testUrl.findViewById(R.id.tv_modify).performClick();
        // Robolectric does not deliver activity results by itself. This hands TestUrlActivity's
        // result intent to the login screen as a RESULT_OK answer.
        shadowOf(login).receiveResult(new Intent(login, TestUrlActivity.class), Activity.RESULT_OK,
                shadowOf(testUrl).getResultIntent());
        // This account only logs in once the host entered above has reached the login screen.
        typeLogin(login, "10001230004", "test1234");
        next(login, MainActivity.class);
    }

    /** The launcher once the guide was seen: the splash opens the login screen. */
    private LoginActivity launchToLogin() throws Exception {
        // With the guide flag cleared, the splash skips the guide and goes to the login screen.
        UserStore.getInstance().setShowGuide(false);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(welcome, LoginActivity.class);
    }
}
