/*
 * Drives the account and settings screens end to end under Robolectric against the BackendServer
 * that AppTestBase starts and resets. Each test fills and taps views, then polls the main looper
 * for a toast, a dialog or the next started screen, and checks both the UI and the rows the
 * server's store recorded. Robolectric does not return a finished screen's result to its caller,
 * so results are handed back with receiveResult. The QR test draws a code into an NV21 frame and
 * feeds it to the camera's preview callback until the scanner moves on.
 */
package com.ixrario.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.signature.StringSignature;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrario.app.core.manager.CacheManager;
import com.ixrario.app.ui.activity.help.activity.ZXingActivity;
import com.ixrario.app.ui.activity.main.AccountConfirmationActivity;
import com.ixrario.app.ui.activity.main.ForgetPasswordActivity;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.my.setting.activity.FeedbackActivity;
import com.ixrario.app.ui.activity.my.setting.activity.ModifyPasswordActivity;
import com.ixrario.app.ui.activity.my.setting.activity.MySettingActivity;
import com.ixrario.app.ui.activity.versionupdate.dialog.UpdateDialog;
import com.ixrario.app.ui.receiver.HxycBroadcastReceiver;
import com.netease.nimlib.ImCloud;
import com.tallalix.zxing.activity.CaptureActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and settings: first-login confirmation, a forgotten password, a password change, logout,
 * the version check, feedback, a web login by QR code and a forced logout. (The server setting screen,
 * TestUrlActivity, is in StartTest.)
 */
public class AccountAndSettingsTest extends AppTestBase {

    @Test
    public void aFirstLoginIsConfirmedBySmsCodeAndANewPasswordTwice() throws Exception {
        // Does what the app's start does before the login screen, so the login request below has
        // the startup config and the device token it needs.
        startSession();
        LoginActivity login = start(LoginActivity.class, null);
        logInOn(login, "13812340003", "654321");
        // next asserts the class of the started screen, so this account's login has to lead to the
        // confirmation screen rather than to MainActivity.
        AccountConfirmationActivity confirm = next(login, AccountConfirmationActivity.class);
        tap(confirm, R.id.tv_verification_code);
        // The code is sent through a request, so the toast only appears once the answer has run on
        // the looper; lastSmsCode then reads the code the server recorded for this phone.
        waitForToast("验证码发送成功，注意接收");
        fill(confirm, R.id.edt_verification_code, server.lastSmsCode("13812340003"));
        fill(confirm, R.id.edt_new_password, "qs2024");
        fill(confirm, R.id.edt_new_password_sure, "qs2025");
        tap(confirm, R.id.btn_submit);
        // Read straight after tap without waiting, so the mismatch has to be caught on the screen
        // before any request is sent.
        assertEquals("2次输入密码不一致", ShadowToast.getTextOfLatestToast());
        fill(confirm, R.id.edt_new_password_sure, "qs2024");
        tap(confirm, R.id.btn_submit);
        waitForFinish(confirm);
        // receiveResult matches this Intent against the one login started for a result, so it must
        // name the same component; the result intent is the one confirm set before it finished.
        shadowOf(login).receiveResult(new Intent(login, AccountConfirmationActivity.class), Activity.RESULT_OK,
                shadowOf(confirm).getResultIntent());
        next(login, MainActivity.class);
        // ImCloud.account is static, so this shows that the IM login ran as well as the main
        // screen opening.
        assertEquals("hx_u3", ImCloud.account);
        // Read back from the store to prove that the server saved the new password and cleared the
        // first-login flag, not only that the screen accepted them.
        JSONObject user = server.getStore().find("users", "phone", "13812340003");
        assertEquals("qs2024", user.getString("password"));
        assertFalse(user.getBooleanValue("first_login"));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        startSession();
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        fill(forget, R.id.edt_account, "12345");
        tap(forget, R.id.tv_verification_code);
        // A five-digit number fails the phone check on the screen, which is why the toast can be
        // asserted without waiting.
        assertEquals("输入手机号有误，请重新输入", ShadowToast.getTextOfLatestToast());
        fill(forget, R.id.edt_account, "13812340002");
        tap(forget, R.id.tv_verification_code);
        waitForToast("验证码发送成功，注意接收");
        fill(forget, R.id.edt_verification_code, server.lastSmsCode("13812340002"));
        fill(forget, R.id.edt_new_password, "abc12");
        fill(forget, R.id.edt_new_password_sure, "abc12");
        tap(forget, R.id.btn_submit);
        // Both fields match, but five characters are below the minimum, so the screen rejects
        // them; the six-character pair below passes.
        assertEquals("请输入6位数以上的新密码", ShadowToast.getTextOfLatestToast());
        fill(forget, R.id.edt_new_password, "abc123");
        fill(forget, R.id.edt_new_password_sure, "abc123");
        tap(forget, R.id.btn_submit);
        waitForFinish(forget);
        shadowOf(login).receiveResult(new Intent(login, ForgetPasswordActivity.class), Activity.RESULT_OK,
                shadowOf(forget).getResultIntent());
        // After the result is handed back, the account field already holds the phone, so only the
        // password is typed.
        assertEquals("13812340002", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        fill(login, R.id.et_password, "abc123");
        tap(login, R.id.btn_login);
        next(login, MainActivity.class);
    }

    @Test
    public void aChangedPasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        logIn("13812340001", "hxyc1234");
        MySettingActivity setting = start(MySettingActivity.class, null);
        tap(setting, R.id.rl_password);
        ModifyPasswordActivity modify = next(setting, ModifyPasswordActivity.class);
        fill(modify, R.id.et_original_password, "hxyc1234");
        fill(modify, R.id.et_new_password, "hxyc1234");
        fill(modify, R.id.et_confirm_password, "hxyc1234");
        tap(modify, R.id.btn_confirm_modify);
        // Using the same value for old and new is rejected on the screen before any request.
        assertEquals("新密码不能和旧密码一致", ShadowToast.getTextOfLatestToast());
        fill(modify, R.id.et_new_password, "hxyc4321");
        fill(modify, R.id.et_confirm_password, "hxyc4321");
        tap(modify, R.id.btn_confirm_modify);
        waitForToast("修改成功，请重新登录");
        // After a successful change the modify screen itself opens the login screen; the session
        // it ends is why the old password is tried next.
        LoginActivity login = next(modify, LoginActivity.class);
        logInOn(login, "13812340001", "hxyc1234");
        // This toast comes from the login request, so it is awaited; it proves the server no
        // longer accepts the old password.
        waitForToast("账号或密码错误");
        fill(login, R.id.et_password, "hxyc4321");
        tap(login, R.id.btn_login);
        next(login, MainActivity.class);
    }

    @Test
    public void loggingOutEndsTheSessionsAndLeavesOnlyTheLoginScreen() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        MySettingActivity setting = start(MySettingActivity.class, null);
        tap(setting, R.id.rl_logout);
        // The logout tap only shows a confirmation dialog; nothing ends until its sure button is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.dialog_alert_content)).getText().toString());
        dialog.findViewById(R.id.dialog_alert_sure).performClick();
        next(setting, LoginActivity.class);
        // main was opened by logIn, so logging out has to finish it, leaving only the login
        // screen.
        assertTrue(main.isFinishing());
        // The IM account is cleared, and assertNoDeviceLoggedIn polls the store until no device
        // row still carries a user_id.
        assertNull(ImCloud.account);
        assertNoDeviceLoggedIn();
    }

    @Test
    public void theVersionCheckShowsANewerVersionElseSaysThisIsTheLatest() throws Exception {
        logIn("13812340001", "hxyc1234");
        MySettingActivity setting = start(MySettingActivity.class, null);
        assertEquals("v3.1.0.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        tap(setting, R.id.rl_version);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The instanceof check keeps an earlier, unrelated dialog from satisfying the wait
                // before the version request has answered.
                return ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("发现新版本 3.1.0.1", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_update_title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // With the update entry removed from the server's config, the next check finds nothing
        // newer and shows the latest-version toast instead of a dialog.
        server.getStore().config().remove("update");
        tap(setting, R.id.rl_version);
        waitForToast("当前已是最新版本");
    }

    @Test
    public void feedbackNeedsTextAndAnElevenDigitPhone() throws Exception {
        logIn("13812340001", "hxyc1234");
        MySettingActivity setting = start(MySettingActivity.class, null);
        tap(setting, R.id.rl_feedback);
        FeedbackActivity feedback = next(setting, FeedbackActivity.class);
        tap(feedback, R.id.btn_submit_opinion);
        // An empty message is rejected on the screen before the phone is checked or any request is
        // sent.
        assertEquals("请输入信息再提交", ShadowToast.getTextOfLatestToast());
        fill(feedback, R.id.et_feedback_msg, "列表加载慢");
        fill(feedback, R.id.et_contact_tel, "123");
        tap(feedback, R.id.btn_submit_opinion);
        // Three digits break the eleven-digit rule; 13800000000 has eleven digits and passes.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        fill(feedback, R.id.et_contact_tel, "13800000000");
        tap(feedback, R.id.btn_submit_opinion);
        waitForToast("我们已收到您的反馈，感谢你的意见");
        // Index 0 is read, so this submit has to be the first feedback row in the store after the
        // per-test reset.
        JSONObject sent = server.getStore().list("feedback").getJSONObject(0);
        assertEquals("列表加载慢", sent.getString("content"));
        assertEquals("13800000000", sent.getString("contact_information"));
        // u1 is the store's id for the user who logged in with 13812340001, so the request carried
        // the session's user.
        assertEquals("u1", sent.getString("user_id"));
    }

    @Test
    public void clearingTheCacheEmptiesGlidesDiskCache() throws Exception {
        // nothing in the settings calls CacheManager.clearCache yet: called on the main thread
        Context app = RuntimeEnvironment.getApplication();
        // an image in Glide's disk cache (one a process, where Glide first opened it)
        final DiskCache disk = DiskLruCacheWrapper.get(new File(app.getCacheDir(), "image_manager_disk_cache"), 250 * 1024 * 1024);
        // The key is built from a fixed string, so put and both gets address the same cache entry.
        final Key photo = new StringSignature("photo");
        disk.put(photo, new DiskCache.Writer() {
            @Override
            public boolean write(File file) {
                // Writes one byte into the file the cache hands over; returning true tells the
                // cache to keep it, false to drop it.
                try {
                    Files.write(file.toPath(), new byte[]{1});
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }
        });
        // Confirms the entry exists before clearing, so the null below can only come from
        // clearCache.
        assertNotNull(disk.get(photo));
        CacheManager.getInstance().clearCache(app);
        // Polled rather than checked once, so clearing that finishes after clearCache returns
        // still passes.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return disk.get(photo) == null;
            }
        });
    }

    @Test
    public void aWebLoginQrCodeSeenByTheScannerIsConfirmed() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        // Granted up front, so the scanner opens the camera without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The iv_right button of the main screen's first fragment opens the scanner, which next
        // asserts.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_right).performClick();
        CaptureActivity capture = next(main, CaptureActivity.class);
        // the system creates the preview's surface; the camera then gives the frame it sees
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.capture_preview);
        // The shadow's holder never creates a surface by itself, so each registered callback is
        // told about one here and the scanner can open the camera on it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Runs whatever the callbacks posted before any frame is fed.
        shadowOf(Looper.getMainLooper()).idle();
        // Slash-separated fields: the store checks below expect the third to be the token and the
        // last the sign; the fourth is the current time in seconds.
        String code = "hxyc/qrcode/WT20240601/" + System.currentTimeMillis() / 1000 + "/S9f3a";
        // CameraManager keeps its Camera private, so reflection reaches it to get the shadow that
        // can invoke the preview callback.
        Field field = capture.getCameraManager().getClass().getDeclaredField("camera");
        field.setAccessible(true);
        // The frame is built at the size the camera reports, so its byte count and layout match
        // what the decoder reads.
        Camera.Size size = capture.getCameraManager().getPreviewSize();
        final byte[] frame = frame(code, size.width, size.height);
        final Camera camera = (Camera) field.get(capture.getCameraManager());
        final CaptureActivity scanner = capture;
        // as a camera does, a new frame whenever the scanner asks for one (a frame it failed to read asks again)
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The same frame is pushed on every poll; the loop ends only once the scanner has
                // started another screen, which it does after a successful decode.
                shadowOf(camera).invokePreviewCallback(frame);
                return shadowOf(scanner).peekNextStartedActivity() != null;
            }
        });
        ZXingActivity zxing = next(capture, ZXingActivity.class);
        // The scanner passes the decoded text on unchanged as the result extra.
        assertEquals(code, zxing.getIntent().getStringExtra("result"));
        tap(zxing, R.id.tv_login_comfirm);
        waitForToast("登录成功");
        assertTrue(zxing.isFinishing());
        JSONObject web = server.getStore().list("web_logins").getJSONObject(0);
        // The token and sign are the third and last fields of the code, and user_id is the
        // logged-in user's, so the confirmation sent this session's login.
        assertEquals("WT20240601", web.getString("token"));
        assertEquals("S9f3a", web.getString("sign"));
        assertEquals("u1", web.getString("user_id"));

        // a QR code of plain text, not a login code, as the scanner hands it on
        ZXingActivity other = start(ZXingActivity.class, new Intent(main, ZXingActivity.class).putExtra("result", "http://example.com"));
        // This result is not a login code, so the confirm tap shows the invalid-code toast and
        // sends nothing, which keeps web_logins at one row.
        tap(other, R.id.tv_login_comfirm);
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getStore().list("web_logins").size());

        // a scan before the camera is granted: the prompt pauses the scanner, and the grant comes before it resumes
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // With camera permission now denied, opening the scanner makes it ask for it.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_right).performClick();
        CaptureActivity first = next(main, CaptureActivity.class);
        preview = (SurfaceView) first.findViewById(R.id.capture_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Pausing first matches the prompt covering the scanner, so the grant result arrives while
        // the scanner is paused.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(first);
        grantAtPrompt(first);
        // Read after the grant but before onResume, so this is the camera opened at the grant.
        Camera opened = (Camera) field.get(first.getCameraManager());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(first);
        // the camera opened at the grant is given back (a phone's camera still held fails the next open)
        assertTrue(shadowOf(opened).isReleased());
    }

    @Test
    public void aKickOutShowsTheDialogAndOkLeadsToTheLoginScreen() throws Exception {
        startSession();
        // Built here instead of with start so that the test can destroy the login screen itself in
        // the step below.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        logInOn(login.get(), "13812340001", "hxyc1234");
        final MainActivity main = next(login.get(), MainActivity.class);
        // as Android ends the finished login screen (its logout receiver goes) and hands a receiver the activity
        // that registered it (Robolectric hands it the sender's context, here the application's)
        login.pause().stop().destroy();
        // Finds the HxycBroadcastReceiver among the application's registrations; if there are
        // several, the last one wins.
        ShadowApplication.Wrapper registered = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof HxycBroadcastReceiver) {
                registered = wrapper;
            }
        }
        // Throws NullPointerException if no such receiver was registered.
        final BroadcastReceiver receiver = registered.broadcastReceiver;
        // The wrapper hands the receiver main as its context, which it needs to show the dialog on
        // that screen.
        registered.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(main, intent);
            }
        };
        // another client logs in to the same IM account
        ImCloud.kickOut("hx_u1");
        // Compares the dialog's content text, so no other dialog that is showing can end the wait.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && "被其他端的登录踢掉".equals(
                        ((TextView) dialog.findViewById(R.id.dialog_alert_content)).getText().toString());
            }
        });
        // Puts the original receiver back, so the swap lasts only until the dialog has appeared.
        registered.broadcastReceiver = receiver;
        // Clicking sure on the kick-out dialog has to open the login screen from main and finish
        // main.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNoDeviceLoggedIn();
    }

    /** A camera preview frame (NV21) showing the text's QR code in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // The 200x200 matrix includes QRCodeWriter's own white margin, so the code still has a
        // quiet zone inside the frame.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 is a full Y plane followed by an interleaved VU plane of half that size: a 640x480
        // frame needs 307200 Y bytes and 460800 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        // Only the Y plane is set to 255 (white) and the chroma bytes stay 0, since ZXing decodes
        // from luminance alone.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        // Centres the code: a 640-wide frame gives left 220; a frame smaller than 200 pixels in
        // either direction would make left or top negative and the writes go out of range.
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Row-major index into the Y plane; each dark module becomes 0 (black).
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private static void assertNoDeviceLoggedIn() throws Exception {
        // The list is read once and then scanned on each poll.
        final JSONArray devices = server.getStore().list("devices");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < devices.size(); i++) {
                    // A device row counts as logged in while it still has a user_id key.
                    if (devices.getJSONObject(i).containsKey("user_id")) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Unlike typeLogin, this goes through tap, so the looper runs after the login click.
     */
    private static void logInOn(LoginActivity login, String phone, String password) {
        fill(login, R.id.et_account, phone);
        fill(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, then what it posted runs (butterknife takes the next tap only then). */
    private static void tap(Activity screen, int id) {
        // Idling straight after the click also lets the next tap on the same screen register.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so an earlier toast with the same text does
                // not count once a newer one has shown.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForFinish(final Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled because these screens finish only after their request has answered.
                return screen.isFinishing();
            }
        });
    }
}
