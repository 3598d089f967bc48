/*
 * Holds the short-lived session state for talking to the backend: API and image hosts, access,
 * device and refresh tokens, a decoded safe seed and expiry times, all in preferences through
 * PrefsHelper. The flow is fetchConfig to store the hosts, then checkSession, which logs in when
 * no access token exists or otherwise uses the stored expiry times to choose a fresh login or a
 * token refresh. The test-account flag picks between two key sets for host, tokens and seed, so
 * both modes keep separate values side by side. Logout and cache clearing also reset the chat SDK,
 * the user store and CacheStore.
 */
package com.ixrario.app.storage;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.main.LoginActivity;
import com.ixrario.app.ui.model.help.mypairing.MyPairInfo;
import com.ixrario.app.ui.model.misc.MiscConfigBean;
import com.ixrario.app.ui.model.misc.UpdateBean;
import com.ixrario.app.ui.session.SessionCacheUtils;
import com.ixrario.app.ui.session.cache.storage.preference.NimAccountCache;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.ImageUrlPreferencesCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * 短期缓存
 */
public class SessionStore {

    /**
     * The keys ending in _TEST hold the test-mode copy of the same value; refresh token, expiry
     * times and image host have one key shared by both modes.
     */
    private static final String TEST_ACCOUNT_KEY = "test_account";
    private static final String API_HOST_KEY = "api_host";
    private static final String API_HOST_TEST_KEY = "api_host_test";
    private static final String IMAGE_HOST_KEY = "image_host";
    private static final String UPDATE_KEY = "update";
    private static final String ACCESS_TOKEN_KEY = "access_token";
    private static final String ACCESS_TOKEN_TEST_KEY = "access_token_test";
    private static final String DEVICE_TOKEN_KEY = "device_token";
    private static final String DEVICE_TOKEN_TEST_KEY = "device_token_test";
    private static final String SAFE_SEED_KEY = "safe_seed";
    private static final String SAFE_SEED_TEST_KEY = "safe_seed_test";
    private static final String REFRESH_TOKEN_KEY = "refresh_token";
    private static final String EXPIRES_IN_KEY = "expires_in";
    private static final String EXPIRE_KEY = "expire";
    private static final String TIME_DIFFERENCE_KEY = "time_difference";


    /**
     * Counts refresh failures in memory on the singleton; it is not stored, so it starts at 0
     * again in each process.
     */
    private int refreshFailCount;

    private SessionStore() {
    }

    /**
     * The holder class is loaded on the first getInstance call, giving one lazily created
     * instance.
     */
    private static class InstanceHolder {
        private static final SessionStore INSTANCE = new SessionStore();
    }

    public static SessionStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loads the startup config and stores its hosts; callback may be null, in which case results
     * are only stored.
     */
    public void fetchConfig(final Callback callback) {
        MiscApi.getInstance().getStartupConfig(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                MiscConfigBean miscConfigBean = parseResult(result, MiscConfigBean.class);
                // Accepts the config only when api_host and image_server are both present and
                // non-blank after trimming, and api_host is not the literal text "null".
                if (miscConfigBean != null && miscConfigBean.getApi_host() != null && miscConfigBean.getImage_server() != null && !TextUtils.isEmpty(miscConfigBean.getApi_host().trim()) && !TextUtils.isEmpty(miscConfigBean.getImage_server().trim())&&!TextUtils.equals(miscConfigBean.getApi_host().trim(),"null")
                   ) {
                    // The host goes under the key of the mode that is active now, so switching
                    // modes later reads the other key.
                    setApiHost(miscConfigBean.getApi_host(),SessionStore.getInstance().isTestAccount());
                    setImageHost(miscConfigBean.getImage_server());
                    // The image host is written both here and into the UI kit's own image URL
                    // cache.
                    ImageUrlPreferencesCache.saveImageHost(miscConfigBean.getImage_server());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        // A successful call with an unusable config is reported as failure code
                        // -200.
                        callback.onFailure(-200, "访问成功，但结果为空");
                    }
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                if (callback != null) {

                    callback.onFailure(ret, msg);
                }
            }
        });
    }

    /**
     * Requests a fresh token set and stores it; the callback's onSuccess runs only after every
     * value has been saved.
     */
    public void login(final Callback callback) {
        MiscApi.getInstance().getAccessToken(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = parseResult(result, JSONObject.class);
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    String deviceToken = jsonObject.getString("device_token");
                    String safeSeed = jsonObject.getString("safe_seed");
                    String accessToken = jsonObject.getString("access_token");
                    long expire = jsonObject.getLongValue("expire");
                    int expiresIn = jsonObject.getIntValue("expires_in");
                    String refreshToken = jsonObject.getString("refresh_token");

                    // safe_seed arrives Base64-encoded and is stored decoded, built into a String
                    // with the platform default charset.
                    byte[] base64 = Base64.decode(safeSeed.getBytes(), Base64.DEFAULT);
                    String result_base64 = new String(base64);
                    // Seed, device token and access token are written under the keys of the mode
                    // active at the time the reply arrives.
                    setSafeSeed(result_base64, getInstance().isTestAccount());
                    setDeviceToken(deviceToken, getInstance().isTestAccount());
                    setAccessToken(accessToken, getInstance().isTestAccount());

                    setExpireTime(expire);
                    // expires_in is a duration; it is stored as an absolute time in seconds, for
                    // example now 1000000 plus 7200 gives 1007200.
                    long exp = System.currentTimeMillis() / 1000 + expiresIn;

                    setExpiresIn(exp);
                    setRefreshToken(refreshToken);

                    // When the parsed object is null or empty nothing is stored and neither
                    // callback method runs.
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                if (callback != null) {
                    callback.onFailure(ret, msg);
                }
            }
        });
    }

    /**
     * Skips the call when no refresh token is stored or refreshFailCount is above 3; with the
     * count starting at 0, four failed attempts in a row stop further refreshes.
     */
    public void refreshAccessToken() {
        if (getRefreshToken() == null || refreshFailCount > 3) {
            return;
        }
        MiscApi.getInstance().refreshToken(getRefreshToken(), new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = parseResult(result, JSONObject.class);
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    // Any non-empty reply resets the failure count, so refreshing is allowed
                    // again.
                    refreshFailCount = 0;
                    String accessToken = jsonObject.getString("access_token");
                    long expire = jsonObject.getLongValue("expire");
                    int expiresIn = jsonObject.getIntValue("expires_in");
                    String refreshToken = jsonObject.getString("refresh_token");
                    // Only the access token, expiry times and refresh token are replaced; the
                    // device token and safe seed keep their login values.
                    setAccessToken(accessToken, getInstance().isTestAccount());
                    setExpireTime(expire);
                    long exp = System.currentTimeMillis() / 1000 + expiresIn;
                    setExpiresIn(exp);

                    setRefreshToken(refreshToken);
                }
            }

            @Override
            public void onFailure(int ret, String msg) {
                // Only the onFailure path raises the count; an empty reply neither raises nor
                // resets it.
                refreshFailCount++;
            }
        });
    }

    /**
     * Called at app start: runs checkSession.
     */
    public void init() {
        checkSession();
    }

    /**
     * Fetches a new access token from the API host already stored for the current mode.
     */
    public void refreshSession(Callback callback) {
        login(callback);
    }

    /**
     * Does nothing until an API host is stored for the current mode; then it logs in when no
     * access token exists and otherwise checks the expiry times.
     */
    public void checkSession() {
        if (!TextUtils.isEmpty(getApiHost(getInstance().isTestAccount()))) {
            if (getAccessToken(getInstance().isTestAccount()) == null) {
                login(null);
            } else {
                checkTokenExpiry();
            }
        }
    }

    /**
     * Compares both stored times with the current time in seconds; a time never stored reads as 0
     * and so counts as past.
     */
    public void checkTokenExpiry() {
        long now = System.currentTimeMillis() / 1000;
        // With now 1000 and expire 900: expiresIn 950 leads to a full login, while expiresIn 1200
        // leads to a token refresh.
        if (getExpireTime() < now) {
            if (getExpiresIn() < now) {
                login(null);
            } else {
                refreshAccessToken();
            }
        } else {
            if (getExpireTime() > now - 86400 && getExpireTime() < now) {
                refreshAccessToken();
            }
        }
    }

    /**
     * Stores update info only when the reply has an "update" field that parses to a bean with a
     * non-null version; failures are left to ApiCallback's own handling.
     */
    public void checkUpdate() {
        MiscApi.getInstance().checkAppUpdate(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    UpdateBean updateBean = parseResult(jsonObject.getString("update"), UpdateBean.class);
                    if (updateBean != null && updateBean.getVersion() != null) {
                        saveUpdate(updateBean);
                    }
                }
            }
        });
    }

    /**
     * Logs out of the chat SDK, clears its account and session caches, the user login and pairing
     * info and CacheStore, and only then closes every activity and opens the login page.
     */
    public void logout2(Context activity){
        NIMClient.getService(AuthService.class).logout();
        NimAccountCache.saveAccount("");
        SessionCacheUtils.clearSessionCache();
        UserStore.getInstance().clearLogin();
        UserStore.getInstance().savePoorInfo((MyPairInfo) null);
        CacheStore.getInstance().clearAll();
        // All activities are finished before the login page starts, so the login page is the only
        // one left on the stack.
        ActivityStack.getInstance().finishAll();
        ActivityStack.startPageFromLeft(activity, LoginActivity.class);
    }

    /**
     * Acts only when called on the main thread, moving the clearing onto a new thread; called from
     * any other thread it clears nothing.
     */
    public void clearImageCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NimUIKit.getImageLoaderKit().clear();
                        // The chat message database is cleared too, along with both image loaders'
                        // caches and CacheStore.
                        NimUIKit.clearMsgDatabase(true);
                        ImageLoader2.clearCache();
                        CacheStore.getInstance().clearAll();
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        void onSuccess();

        void onFailure(int ret, String msg);
    }

    /**
     * The mode flag defaults to false, so without a stored value every mode-keyed getter reads the
     * non-test keys.
     */
    public void setTestAccount(boolean testAccount) {
        PrefsHelper.saveBoolean(TEST_ACCOUNT_KEY, testAccount);
    }

    public boolean isTestAccount() {
        return PrefsHelper.getBoolean(TEST_ACCOUNT_KEY, false);
    }

    /**
     * Each mode-keyed setter, getter and clear method takes the mode explicitly; callers in this
     * class pass isTestAccount() read at call time.
     */
    public void setApiHost(String host,boolean isTest) {
        if(isTest) {
            PrefsHelper.setString(API_HOST_TEST_KEY, host);
        }
        else {
            PrefsHelper.setString(API_HOST_KEY, host);
        }
    }

    /**
     * Returns null when no host is stored for that mode, which checkSession treats as not
     * configured.
     */
    public String getApiHost(boolean isTest) {

        return isTest? PrefsHelper.getStringValue(API_HOST_TEST_KEY, null):
                PrefsHelper.getStringValue(API_HOST_KEY, null);
    }

    public void setImageHost(String host) {
        PrefsHelper.setString(IMAGE_HOST_KEY, host);
    }

    public String getImageHost() {
        return PrefsHelper.getStringValue(IMAGE_HOST_KEY, null);
    }

    /**
     * The update bean is saved as an object and read back by getUpdate with a cast to UpdateBean.
     */
    public void saveUpdate(UpdateBean updateBean) {
        PrefsHelper.saveObject(UPDATE_KEY, updateBean);
    }

    public UpdateBean getUpdate() {
        return (UpdateBean) PrefsHelper.getObject(UPDATE_KEY);
    }

    public void setDeviceToken(String token,boolean isTest) {
        if(isTest) {
            PrefsHelper.setString(DEVICE_TOKEN_TEST_KEY, token);
        }
        else {
            PrefsHelper.setString(DEVICE_TOKEN_KEY, token);
        }
    }

    public String getDeviceToken(boolean isTest) {

        return  isTest? PrefsHelper.getStringValue(DEVICE_TOKEN_TEST_KEY, null):PrefsHelper.getStringValue(DEVICE_TOKEN_KEY, null);


    }

    public void clearDeviceToken(boolean isTest) {
        if(isTest) {
            PrefsHelper.remove(DEVICE_TOKEN_TEST_KEY);
        }
        else {
            PrefsHelper.remove(DEVICE_TOKEN_KEY);
        }
    }

    public void setAccessToken(String accessToken,boolean isTest) {

        if(isTest) {
            PrefsHelper.setString(ACCESS_TOKEN_TEST_KEY, accessToken);
        }
        else {
            PrefsHelper.setString(ACCESS_TOKEN_KEY, accessToken);
        }
    }

    public String getAccessToken(boolean isTest) {
        return  isTest?PrefsHelper.getStringValue(ACCESS_TOKEN_TEST_KEY, null):
                PrefsHelper.getStringValue(ACCESS_TOKEN_KEY, null);
    }

    public void clearAccessToken(boolean isTest) {
        if(isTest) {
            PrefsHelper.remove(ACCESS_TOKEN_TEST_KEY);
        }
        else {
            PrefsHelper.remove(ACCESS_TOKEN_KEY);
        }
    }

    public void setSafeSeed(String safeSeed,boolean isTest) {
        if(isTest) {
            PrefsHelper.setString(SAFE_SEED_TEST_KEY, safeSeed);
        }
        else {
            PrefsHelper.setString(SAFE_SEED_KEY, safeSeed);
        }
    }

    public String getSafeSeed(boolean isTest) {
        return isTest? PrefsHelper.getStringValue(SAFE_SEED_TEST_KEY, null):PrefsHelper.getStringValue(SAFE_SEED_KEY, null);
    }

    public void clearSafeSeed(boolean isTest) {
        if(isTest) {
            PrefsHelper.remove(SAFE_SEED_TEST_KEY);
        }
        else {
            PrefsHelper.remove(SAFE_SEED_KEY);
        }

    }

    /**
     * Stored once for both modes, so a login in one mode replaces the refresh token used by the
     * other.
     */
    public void setRefreshToken(String refreshToken) {

        PrefsHelper.setString(REFRESH_TOKEN_KEY, refreshToken);
    }

    public String getRefreshToken() {
        return   PrefsHelper.getStringValue(REFRESH_TOKEN_KEY, null);
    }

    public void clearRefreshToken() {

        PrefsHelper.remove(REFRESH_TOKEN_KEY);
    }

    /**
     * Stores the server's expire value as received; checkTokenExpiry compares it with the current
     * time in seconds.
     */
    public void setExpireTime(long expireTime) {
        PrefsHelper.saveLong(EXPIRE_KEY, expireTime);
    }

    public long getExpireTime() {
        return PrefsHelper.getLong(EXPIRE_KEY, 0L);
    }

    public void clearExpireTime() {
        PrefsHelper.remove(EXPIRE_KEY);
    }

    /**
     * Holds the absolute time computed in login and refreshAccessToken, not the raw expires_in
     * duration.
     */
    public void setExpiresIn(long expiresIn) {
        PrefsHelper.saveLong(EXPIRES_IN_KEY, expiresIn);
    }

    public long getExpiresIn() {
        return PrefsHelper.getLong(EXPIRES_IN_KEY, 0L);
    }

    public void clearExpiresIn() {
        PrefsHelper.remove(EXPIRES_IN_KEY);
    }

    public void setTimeDifference(long difference) {
        PrefsHelper.saveLong(TIME_DIFFERENCE_KEY, difference);
    }

    /**
     * Reads 0 when no difference has been saved.
     */
    public long getTimeDifference() {
        return PrefsHelper.getLong(TIME_DIFFERENCE_KEY, 0L);
    }

    public void clearTimeDifference() {
        PrefsHelper.remove(TIME_DIFFERENCE_KEY);
    }

}
