/*
 * Builds the account requests: each method turns a fixed path into a full URL through ApiPaths,
 * fills in any bracketed path tokens, collects form values into a map and hands URL, map and
 * callback to ApiClient, so results arrive only through the callback. Login, first confirmation,
 * password, government switch and QR-code calls use postJson, while SMS and logout use get with no
 * parameters. One shared instance is reached through getInstance.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.core.utils.network.PrefsHelper;
import java.util.HashMap;
import java.util.Map;

/**
 * 帐户相关API
 *
 */
public class AccountApi {

    /**
     * The JVM initialises this holder class once, on the first getInstance call, so the instance
     * is created lazily and every caller gets the same object.
     */
    private static class AccountApiHolder {
        private static AccountApi instance = new AccountApi();
    }

    private AccountApi() {
    }

    public static AccountApi getInstance() {
        return AccountApiHolder.instance;
    }

    /**
     * 账户登录
     * @param callback
     * @param account
     * @param password
     */
    public void login(ApiCallback callback, String account, String password) {
        // The stored push registration id is sent with the credentials; when none is stored, the
        // given default goes out under the regid key instead.
        String regid = PrefsHelper.getStringValue( "MiPushRegId", "");

        String apiUrl = ApiPaths.getInstance().buildUrl("/account/login/");
        Map<String, Object> params = new HashMap<String,Object>();
        params.put("account",account);
        params.put("password",password);
        params.put("regid", regid);
        ApiClient.postJson( callback, apiUrl, params );

    }

    /**
     * 初始登录时的信息校验
     * @param phone
     * @param sms_code
     * @param newer_password
     * @param callback
     */
    public void firstConfirm(String phone, String sms_code, String newer_password, ApiCallback callback) {

        String apiUrl = ApiPaths.getInstance().buildUrl("/account/first_confirm/");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",phone);
        params.put("sms_code",sms_code);
        params.put("newer_password",newer_password);
        ApiClient.postJson( callback, apiUrl, params );
    }

    /**
     * 确认忘记密码
     * @param phone
     * @param sms_code
     * @param newer_password
     * @param callback
     */
    public void forgetPassword(String phone, String sms_code, String newer_password, ApiCallback callback) {

        String apiUrl = ApiPaths.getInstance().buildUrl("/account/forget_password/");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone",phone);
        params.put("sms_code",sms_code);
        params.put("newer_password",newer_password);
        ApiClient.postJson( callback, apiUrl, params );
    }

    /**
     * 发送短信验证码
     * @param phone
     * @param type
     * @param callback
     */
    public void sendSms(String phone,String type, ApiCallback callback) {
        // The tokens are replaced after buildUrl, so the built URL must still contain them;
        // String.replace throws NullPointerException if type or phone is null, and values go in
        // without encoding, e.g. type reset and phone 555 give a path ending
        // /account/sms/reset/555/.
        String apiUrlTpl = ApiPaths.getInstance().buildUrl("/account/sms/[:type]/[:phone]/");
        String apiUrl = apiUrlTpl
                .replace("[:type]", type)
                .replace("[:phone]", phone);
        ApiClient.get(callback, apiUrl, null);
    }

    /**
     * 账户登出
     * @param callback
     */
    public void logout(ApiCallback callback) {
        String apiUrl = ApiPaths.getInstance().buildUrl("/account/logout/");
        ApiClient.get(callback, apiUrl, null);
    }

    public void changePassword( String currPassword, String newPassword, ApiCallback callback) {
        String apiUrl = ApiPaths.getInstance().buildUrl("/account/change_password/");
        Map<String, Object> params = new HashMap<String, Object>();
        // The wire keys are curr_password and newer_password, not the Java parameter names.
        params.put("curr_password", currPassword);
        params.put("newer_password", newPassword);
        ApiClient.postJson(callback, apiUrl, params);
    }

    /**
     * 委办切换
     */
    public void switchGovernment(String governId,ApiCallback callback){
        String apiUrlTpl = ApiPaths.getInstance().buildUrl("/account/switch_government/[:govern_id]/");
        String apiUrl = apiUrlTpl
                .replace("[:govern_id]",governId);
        // The target government is carried entirely in the path; the POST is sent with a null
        // parameter map.
        ApiClient.postJson(callback,apiUrl,null);
    }

    /**
     * 登录二维码登录
     */
    public void qrcodeLogin(Map<String, Object> params, ApiCallback callback){
        // The caller's map is passed through unchanged, so its keys must already be the ones this
        // endpoint reads.
        String apiUrl = ApiPaths.getInstance().buildUrl("/account/qrcode/login/");
        ApiClient.postJson(callback, apiUrl, params);
    }
}
