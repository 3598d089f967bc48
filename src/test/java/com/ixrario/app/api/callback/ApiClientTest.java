/*
 * Calls ApiClient's get and postJson against a server started fresh for each test on a free port,
 * then stopped after it. A Recorder callback logs the order of onStart, onSuccess, onFailure and
 * onFinish, along with their arguments. Recorder.await pumps the main looper until onFinish
 * arrives, and only after that do the tests read the Recorder.
 */
package com.ixrario.app.api.callback;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ApiClient against the backend stand-in: answers reach onSuccess as the envelope's data, errors reach
 * onFailure, and onStart ... onFinish always frame them on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    /**
     * A new server for each test, so records such as devices start empty in every test.
     */
    private BackendServer server;

    /**
     * Keeps the callback names in the order they arrived, plus the last success data and failure
     * code and message.
     */
    private static class Recorder extends ApiCallback {
        final List<String> calls = new ArrayList<>();
        String data;
        int code;
        String msg;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(String result) {
            calls.add("success");
            data = result;
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            calls.add("failure");
            code = errorNo;
            msg = strMsg;
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }

        /**
         * Loops for up to 500 rounds of idling and a 10 ms sleep, about five seconds in all. The
         * callbacks are posted to the main looper, which runs only when idled here. If onFinish
         * never arrives, await still returns, and the assertion on calls then fails with the list
         * as recorded.
         */
        Recorder await() throws InterruptedException {
            for (int i = 0; i < 500 && !calls.contains("finish"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void getGivesTheAnswersData() throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("app_key", "YOUR_APP_KEY");
        // A null value in the query must not stop the request from succeeding.
        query.put("unused", null);
        Recorder r = new Recorder();
        ApiClient.get(r, server.baseUrl() + "/misc/config/1080x1920/", query);

        r.await();
        assertEquals(Arrays.asList("start", "success", "finish"), r.calls);
        // The config answer names the server's own base URL as api_host.
        assertEquals(server.baseUrl(), JSON.parseObject(r.data).getString("api_host"));
    }

    @Test
    public void postJsonGivesTheAnswersData() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("app_key", "YOUR_APP_KEY");
        // With no device token, the first call registers a new device and returns its token in the
        // data.
        body.put("device_token", null);
        Recorder first = new Recorder();
        ApiClient.postJson(first, server.baseUrl() + "/misc/access_token/", body);
        first.await();
        assertEquals(Arrays.asList("start", "success", "finish"), first.calls);
        JSONObject session = JSON.parseObject(first.data);
        assertNotNull(session.getString("access_token"));

        // the device the server now holds is found again by its token
        body.put("device_token", session.getString("device_token"));
        Recorder second = new Recorder();
        ApiClient.postJson(second, server.baseUrl() + "/misc/access_token/", body);
        second.await();
        assertEquals(session.getString("device_token"), JSON.parseObject(second.data).getString("device_token"));
        // Two calls still leave a single device, which shows the second call reused the device
        // found by its token instead of adding another.
        assertEquals(1, server.getStore().list("devices").size());
    }

    @Test
    public void non2xxGivesTheServersMessage() throws Exception {
        Recorder r = new Recorder();
        ApiClient.get(r, server.baseUrl() + "/misc/没有/", null);

        r.await();
        assertEquals(Arrays.asList("start", "failure", "finish"), r.calls);
        assertEquals(404, r.code);
        // The message is the server's own text. It contains the method and the path without its
        // trailing slash.
        assertEquals("接口不存在: GET /misc/没有", r.msg);
    }

    @Test
    public void serverDownGivesTheTransportCode() throws Exception {
        // The server is started and then stopped at once, which gives a URL on a port where
        // nothing listens.
        BackendServer down = BackendServer.start(0, null);
        String url = down.baseUrl() + "/misc/access_token/";
        down.stop();
        Recorder r = new Recorder();
        ApiClient.postJson(r, url, null);

        r.await();
        assertEquals(Arrays.asList("start", "failure", "finish"), r.calls);
        // A failed connection is reported with -9999 instead of an HTTP status.
        assertEquals(-9999, r.code);
        assertTrue(r.msg != null && !r.msg.isEmpty());
    }
}
