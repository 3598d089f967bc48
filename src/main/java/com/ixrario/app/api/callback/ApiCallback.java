package com.ixrario.app.api.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixrario.app.core.utils.UiUtils;

/**
 * 网络请求回调. ApiClient calls, on the main thread, onStart, then onSuccess or onFailure, then
 * always onFinish. onSuccess gets the answer's data as JSON text (the envelope removed).
 */
public abstract class ApiCallback {

    private static final String TAG = "ApiCallback";

    public void onStart() {
    }

    public abstract void onSuccess(String result);

    /**
     * errorNo is the server's ret, the HTTP status, or ApiClient.TRANSPORT_ERROR (-9999) when the
     * request did not get through. By default the message is shown to the user (a wrong
     * password's 账号或密码错误, for example).
     */
    public void onFailure(int errorNo, String strMsg) {
        Log.w(TAG, errorNo + ": " + strMsg);
        UiUtils.showToast(strMsg);
    }

    public void onFinish() {
    }

    /**
     * JSON text to an object of the class; null for null or blank text or text that does not parse.
     */
    protected <T> T parseJson(String text, Class<T> clazz) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            Log.w(TAG, "parse " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    // The other names the callers use for the same parse.

    protected <T> T parseResult(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }

    protected <T> T parseResponse(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }

    protected <T> T parseBean(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }

    protected <T> T parse(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }

    protected <T> T parseObject(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }

    protected <T> T parseData(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }

    protected <T> T fromJson(String text, Class<T> clazz) {
        return parseJson(text, clazz);
    }
}
