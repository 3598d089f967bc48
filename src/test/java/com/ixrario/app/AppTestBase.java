package com.ixrario.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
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
        waitForRequests();
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** Runs the main looper until ApiClient has no request under way or queued, and their answers have run (10 s at most). */
    protected static void waitForRequests() throws Exception {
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
    }

    /** The user grants, at the system's prompt, the permissions the screen asked for last. */
    protected static void grantAtPrompt(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission asked for", asked);
        // the system's prompt, answered here
        shadowOf(screen).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // all PERMISSION_GRANTED (0)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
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
        typeLogin(login, phone, password);
        return next(login, MainActivity.class);
    }

    /** Types the account and password on the login screen and taps its login button. */
    protected static void typeLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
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

    protected static String shownText(Activity screen) {
        return shownText(screen.getWindow().getDecorView());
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

    protected static void waitUntilShown(Activity screen, String text) throws Exception {
        waitUntilShown(screen.getWindow().getDecorView(), text);
    }

    /** Waits until a TextView shown under the view shows the text (on a time-out, says what is shown). */
    protected static void waitUntilShown(final View root, final String text) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shownText(root).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in:\n" + shownText(root), e);
        }
    }

    /** Waits until the TextView shows exactly the text. */
    protected static void waitUntilText(final TextView view, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /** The text of the screen's TextView with the id. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap after the main looper has run: butterknife's @OnClick takes one tap per looper turn. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    protected static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
    }

    /** Taps the view under root that shows the text, or the nearest parent that takes taps. */
    protected static void tapText(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the entry of the latest dialog (an action sheet) that shows the text, the main looper run before and after. */
    protected static void pickInDialog(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry at the position in the action sheet shown last. */
    protected static void chooseInSheet(int position) {
        ListView sheet = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.maxListView);
        sheet.getAdapter().getView(position, null, sheet).performClick();
    }

    /** Waits until the latest popup window shows the text, and returns it. */
    protected static PopupWindow popupShowing(final String text) throws Exception {
        final PopupWindow[] popup = new PopupWindow[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup[0] != null && shownText(popup[0].getContentView()).contains(text);
            }
        });
        return popup[0];
    }

    /** The latest toast's text, also of the app's notice toast (UiUtils.showToastSafely), a view with tv_toast. */
    protected static String toastText() {
        if (ShadowToast.getTextOfLatestToast() == null && ShadowToast.getLatestToast() != null) {
            return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitUntilToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toastText());
            }
        });
    }

    /** The list row holding the text. */
    protected static View row(Activity screen, String text) {
        View row = viewWithText(screen.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The list's row at the position, scrolled to (a blank view if it has none there). */
    protected static View rowView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    /** The text of the view with the id in the list's row at the position. */
    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) rowView(list, position).findViewById(id)).getText().toString();
    }

    protected static void waitForCount(final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Waits for the list's first page of 20 rows, pulls up at its end (its pull layout is its parent) and waits for count rows. */
    protected static void pullUpTo(RecyclerView list, int count) throws Exception {
        waitForCount(list, 20);
        rowView(list, 19);
        pull((View) list.getParent(), true);
        waitForCount(list, count);
    }

    /** Waits until the screen finishes and hands its result to the screen that started it. */
    protected static void returnWhenFinished(final Activity from, Activity to) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return from.isFinishing();
            }
        });
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key on a screen the given one opened for a result, and its result handed back. */
    protected static void back(Activity caller, Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image picker's answer (the chosen files) to the screen's last request. */
    protected static void pickResult(Activity screen, String... paths) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Photos in the device's pictures folder, where the picker looks. */
    protected static void photos(int count) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            photo.setRGB(i, i, 0xFF0000);
            ImageIO.write(photo, "jpg", new File(pictures, "IMG_" + i + ".jpg"));
        }
    }

    /** Ticks the given photos (none: the single picker's first) in the picker the screen opened last and hands its answer back. */
    protected void pickPhotos(Activity screen, int... positions) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = start(MultiImageSelectorActivity.class, asked.intent);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        if (positions.length == 0) {
            grid.performItemClick(null, 0, 0);
        } else {
            for (int position : positions) {
                grid.performItemClick(null, position, position);
            }
            ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        }
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Wi-Fi, or no network at all. */
    protected static void online(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps the main screen's tab and returns its page. */
    protected static View openTab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        main.findViewById(tabId).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A screen holding only the fragment, as a screen that adds it as a tab would. */
    protected FragmentActivity host(Fragment fragment) {
        FragmentActivity host = start(FragmentActivity.class, new Intent());
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return host;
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
