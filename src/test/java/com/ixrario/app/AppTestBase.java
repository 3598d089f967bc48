package com.ixrario.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrario.app.api.ApiEnvironment;
import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: one server per test JVM (the app's
 * ApiEndpoints keep the host they first read), back to its seed before each test, the app pointed at it
 * by the hxyc.api_host setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Before the first test's application starts, so that its start-up already reaches the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0, null);
            System.setProperty(ApiEnvironment.API_HOST_PROPERTY, server.baseUrl());
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // PrefsHelper keeps the first test's preferences in a static field: start each test empty
        Field prefs = PrefsHelper.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(null)).edit().clear().commit();
    }

    @After
    public void closeActivities() throws Exception {
        // lets the requests still under way answer this test's screens (not the next test's), and runs
        // what the test left queued: butterknife's click listeners take no click until the runnable
        // their last click posted has run, and that flag is static (it would outlive the test)
        Field field = ApiClient.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException ignored) {
                // the test's own failure
            }
            Thread.sleep(10);
        } while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end);
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
            // the test's own failure
        }
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** Runs the main looper, with the requests' background threads, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The screen the given one opened last, started with its Intent. */
    protected <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Activity source = from;
        final Intent[] intent = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(source).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        assertNotNull(intent[0]);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return start(type, intent[0]);
    }

    /**
     * What the start does before the login screen (WelcomeActivity.enterApp): fetches the startup config
     * (API and image hosts) and the device's access token.
     */
    protected static void startSession() throws Exception {
        final int[] done = new int[1];
        SessionStore.Callback counted = new SessionStore.Callback() {
            @Override
            public void onSuccess() {
                done[0]++;
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                fail(code + " " + errorMsg);
            }
        };
        SessionStore.getInstance().fetchConfig(counted);
        SessionStore.getInstance().login(counted);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0] == 2;
            }
        });
    }

    /** Logs the user in on the login screen after the start's session, as a user does: the main screen it opens. */
    protected MainActivity logIn(String phone, String password) throws Exception {
        startSession();
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, MainActivity.class);
    }

    /**
     * A finger's pull on a pull-to-refresh layout: down (refresh) or up (load more; the list must be
     * scrolled to its end first).
     */
    protected static void pull(View layout, boolean up) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() / 2f;
        float by = (up ? -150 : 150) * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + by * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, from + by, 0));
    }

    /** The text of every TextView shown under the view, one a line. */
    protected static String shownText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The TextView under the view that shows exactly the text, or null. */
    protected static TextView viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void waitUntilShown(final Activity screen, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownText(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** Taps the list row (or the part of it that takes taps) that shows the text. */
    protected static void tapRow(Activity screen, String text) {
        View row = viewWithText(screen.getWindow().getDecorView(), text);
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Types the keyword in the screen's search box (et_search) and presses the keyboard's search key. */
    protected static void typeSearch(Activity screen, String keyword) throws Exception {
        final EditText box = (EditText) screen.findViewById(R.id.et_search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.isAttachedToWindow();
            }
        });
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
