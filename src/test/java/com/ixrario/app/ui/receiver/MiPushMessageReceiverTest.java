/*
 * Waits for the push registration id to appear in preferences under MiPushRegId, then logs in and
 * checks that the server stored the same id as regid on user u2.
 */
package com.ixrario.app.ui.receiver;

import android.text.TextUtils;

import com.ixrario.app.AppTestBase;
import com.ixrario.app.core.utils.network.PrefsHelper;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MiPushMessageReceiverTest extends AppTestBase {

    @Test
    public void theRegistrationIdTheReceiverStoredIsWhatTheLoginSends() throws Exception {
        // the app's start registers for push; the registration result reaches MiPushMessageReceiver
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TextUtils.isEmpty(PrefsHelper.getStringValue("MiPushRegId", null));
            }
        });
        // Read only after the wait, since the value exists once registration completes, and read
        // before login so it can be compared with what login sent.
        String regId = PrefsHelper.getStringValue("MiPushRegId", null);
        logIn("13812340002", "hxyc5678");
        assertEquals(regId, server.getStore().find("users", "_id", "u2").getString("regid"));
    }
}
