/*
 * The backend stand-in (see BackendServer): the /misc endpoints of the app's start: the startup config,
 * the device/session handshake (/misc/access_token/) and the update check.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

final class MiscRoutes {

    private static final long DAY = 24 * 3600;

    private MiscRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/misc/config/[:screen_size]/", MiscRoutes::config);
        server.route("POST", "/misc/access_token/", MiscRoutes::accessToken);
        server.route("POST", "/misc/app_update/[:build]/", MiscRoutes::update);
        server.route("GET", "/misc/app_config/[:build]/", MiscRoutes::update);
    }

    /** The app_key of the body (POST) or the query (GET) must be the configured one. */
    private static void checkAppKey(Call call) {
        String appKey = call.body().containsKey("app_key") ? call.body().getString("app_key") : call.query("app_key");
        if (appKey == null || !appKey.equals(call.store().config().getString("app_key"))) {
            throw new ApiError(400, "app_key 无效");
        }
    }

    /** ApiEndpoints.configUrl: the addresses this server is reached at. */
    static Object config(Call call) {
        checkAppKey(call);
        JSONObject config = new JSONObject();
        config.put("api_host", call.baseUrl());
        config.put("image_server", call.origin() + "/files/");
        config.put("splash", null);
        return config;
    }

    /**
     * The handshake of every app start. A known device_token keeps its device, and so the user logged in
     * on it; otherwise a new device. Each call issues a new access token for the device.
     */
    static Object accessToken(Call call) {
        JSONObject body = call.body();
        checkAppKey(call);
        Store store = call.store();
        JSONObject device = store.find("devices", "device_token", body.getString("device_token"));
        if (device == null) {
            device = new JSONObject();
            device.put("device_token", newToken());
            device.put("safe_seed", newToken());
            store.insert("devices", "d", device);
        }
        device.put("udid", body.getString("udid"));
        long now = System.currentTimeMillis() / 1000;
        JSONObject token = new JSONObject();
        token.put("access_token", newToken());
        token.put("refresh_token", newToken());
        token.put("device_token", device.getString("device_token"));
        token.put("expire", now + 7 * DAY);
        store.insert("tokens", "t", token);

        JSONObject answer = new JSONObject();
        answer.put("device_token", device.getString("device_token"));
        answer.put("safe_seed", Base64.getEncoder().encodeToString(device.getString("safe_seed").getBytes(StandardCharsets.UTF_8)));
        answer.put("access_token", token.getString("access_token"));
        answer.put("refresh_token", token.getString("refresh_token"));
        answer.put("expire", token.getLongValue("expire"));
        answer.put("expires_in", 30 * DAY);
        return answer;
    }

    /** {update: the config's update} when its version is above the app's build, else {update: null}. */
    static Object update(Call call) {
        checkAppKey(call);
        long build;
        try {
            build = Long.parseLong(call.param("build"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "版本号无效: " + call.param("build"));
        }
        JSONObject update = call.store().config().getJSONObject("update");
        JSONObject answer = new JSONObject();
        if (update != null && update.getLongValue("version") > build) {
            update = update.clone();
            if (update.getString("url") != null && update.getString("url").startsWith("/")) {
                update.put("url", call.origin() + update.getString("url"));
            }
            answer.put("update", update);
        } else {
            answer.put("update", null);
        }
        return answer;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
