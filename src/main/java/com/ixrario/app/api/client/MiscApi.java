/*
 * Sends the app-level requests: version and startup configuration, access-token issue and refresh,
 * push-token binding, feedback, update checks and reverse geocoding. Most methods build their URL
 * through ApiPaths.buildUrl, but the two configuration calls start from fixed ApiEndpoints URLs.
 * Those two and getAccessToken go through ApiClient's WithToken variants, while the rest use plain
 * get or postJson. Device, screen and session values are read from DeviceUtils, ScreenUtils and
 * SessionStore at the moment of each call.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiEndpoints;
import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.utils.DeviceUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.storage.SessionStore;

import java.util.HashMap;
import java.util.Map;

/**
 * 杂项(/misc/) 相关接口
 */
public class MiscApi {
    /**
     * Private so that the only instance is the one held by Holder.
     */
    private MiscApi() {
    }

    /**
     * Lazily created on the first getInstance call, and once only, because class initialization
     * runs a single time.
     */
    private static class Holder {
        private static final MiscApi INSTANCE = new MiscApi();
    }

    /**
     * Returns the shared instance.
     */
    public static MiscApi getInstance() {
        return Holder.INSTANCE;
    }

    // ========== 应用配置 ==========

    /**
     * 获取应用编译版本信息
     */
    public void getAppConfig(final ApiCallback callback) {
        // The int version code replaces [:build] as text, so code 37 gives "37".
        String url = ApiEndpoints.checkVersionUrl
                .replace("[:build]", DeviceUtils.getInstance().getVersionCode() + "");
        Map<String, String> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        ApiClient.getWithToken(callback, url, params);
    }

    /**
     * 启动配置
     */
    public void getStartupConfig(final ApiCallback callback) {
        // Builds the size as width, x, height from the application context, so 1080 by 2340 gives
        // "1080x2340".
        String url = ApiEndpoints.configUrl
                .replace("[:screen_size]", ScreenUtils.getScreenWidth(HxycApp
                        .getAppContext()) + "x" + ScreenUtils.getScreenHeight(HxycApp.getAppContext()));
        Map<String, String> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        ApiClient.getWithToken(callback, url, params);
    }

    /**
     * 获取服务端token 接口
     * POST /misc/access_token/
     */
    public void getAccessToken(final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/access_token/");
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        params.put("app_secure", "YOUR_APP_SECRET");
        // The device token and the safe seed are both picked by the same isTestAccount flag, so
        // they always come from the same account mode.
        params.put("device_token", SessionStore.getInstance().getDeviceToken(SessionStore
                .getInstance().isTestAccount()));
        params.put("safe_seed", SessionStore.getInstance().getSafeSeed(SessionStore.getInstance()
                .isTestAccount()));
        params.put("ver", DeviceUtils.getInstance().getVersionCode() + "");
        params.put("build", DeviceUtils.getInstance().getSdkVersion());
        params.put("udid", DeviceUtils.getInstance().getUniqueId());
        params.put("bundle", "com.ixrario.app");
        params.put("os", "Android");
        params.put("language", DeviceUtils.getInstance().getLanguage());
        params.put("mac", DeviceUtils.getInstance().getMacAddress());
        params.put("screen_w", ScreenUtils.getScreenWidth(HxycApp.getAppContext()) + "");
        params.put("screen_h", ScreenUtils.getScreenHeight(HxycApp.getAppContext()) + "");
        params.put("manufactor", DeviceUtils.getInstance().getBrand());
        params.put("model", DeviceUtils.getInstance().getModel());
        params.put("jailbreak", "0");
        // Adding an empty string to 0.0 gives the text "0.0", so both coordinates go out as that
        // fixed string.
        params.put("lat", 0.0 + "");
        params.put("lng", 0.0 + "");
        ApiClient.postJsonWithToken(callback, url, params);
    }

    /**
     * 刷新 token
     * POST /misc/refresh_token/
     */
    public void refreshToken(String refreshToken, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/refresh_token/");
        Map<String, Object> params = new HashMap<>();
        params.put("refresh_token", refreshToken);
        // Unlike getAccessToken, this uses plain postJson and sends only the refresh token.
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 绑定推送 token
     * POST /misc/push_token/
     */
    public void updatePushToken(String pushToken, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/push_token/");
        Map<String, Object> params = new HashMap<>();
        params.put("push_token", pushToken);
        // This device_token is the DeviceUtils unique id, whereas getAccessToken sends that id as
        // udid and takes device_token from SessionStore.
        params.put("device_token", DeviceUtils.getInstance().getUniqueId());
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 意见反馈
     * POST /misc/feed_back/
     */
    public void submitFeedback(Map<String, Object> jsonData, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/feed_back/");
        ApiClient.postJson(callback, url, jsonData);
    }

    /**
     * 获取应用更新信息
     * POST /misc/app_update/[:build]/
     */
    public void checkAppUpdate(final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/app_update/[:build]/");
        // The build number goes into the path, and app_key goes into the POST body.
        url = url.replace("[:build]", DeviceUtils.getInstance().getVersionCode() + "");
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", "YOUR_APP_KEY");
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 逆向地理解析
     * GET /misc/geocode/regeo/[:lat],[:lng]/
     */
    public void reverseGeocode(double lat, double lng, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/geocode/regeo/[:lat],[:lng]/");
        // Each double is turned into text with Double.toString, so 31.23 and 121.47 give a path
        // ending in regeo/31.23,121.47/. Values below 0.001 in magnitude print in E notation, such
        // as 1.0E-4.
        url = url.replace("[:lat]", lat + "");
        url = url.replace("[:lng]", lng + "");
        ApiClient.get(callback, url, null);
    }
}
