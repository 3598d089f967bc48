/*
 * Sends GET requests for one user's data, selected by user id: homepage clicks, shares, visits and
 * secrets, plus labor and goods lists. Each method builds a path with ApiPaths.buildUrl, replaces
 * [:user_id] where the template has it, and calls ApiClient.get with a parameter map, with replies
 * going to the ApiCallback.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 小微主模块请求
 */
public class ServantApi {

    /**
     * The holder class is initialized on the first call, so the one ServantApi is created lazily
     * and only once.
     */
    public static ServantApi getInstance() {
        return SingletonHolder.instance;
    }

    private ServantApi(){}

    private static class SingletonHolder {
        private static final ServantApi instance = new ServantApi();
    }

    /**
     * 获得小微主主页点击量列表
     * @param userId 用户ID
     * @param next_start
     * @param item_count
     * @param callback
     */
    public void getServantHomepage(String userId, String next_start, String item_count, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/servant/homepage/[:user_id]/");
        url = url.replace("[:user_id]", userId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", next_start);
        // item_count is already a String here, so "" + item_count leaves it unchanged except that
        // a null becomes the text "null".
        params.put("item_count", "" + item_count);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获得小微主的小微分享
     * @param userId 用户ID
     * @param next_start
     * @param item_count
     * @param callback
     */
    public void getServantHelps(String userId, String next_start, String item_count, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/servant/helps/[:user_id]/");
        url = url.replace("[:user_id]", userId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", next_start);
        params.put("item_count", "" + item_count);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获得小微主的来访情况
     * @param userId 用户ID
     * @param next_start
     * @param item_count
     * @param callback
     */
    public void getServantVisits(String userId, String next_start, String item_count, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/servant/visits/[:user_id]/");
        url = url.replace("[:user_id]", userId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", next_start);
        params.put("item_count", "" + item_count);

        ApiClient.get(callback, url, params);
    }

    /**
     * 请求劳务需求信息摘要列表
     * @param params
     * @param callback
     */
    public void getLaborsList(Map<String, String> params, ApiCallback callback) {
        // Only the caller's map is sent; the path has no token.
        String url = ApiPaths.getInstance().buildUrl("/servant/labors_list/");

        ApiClient.get(callback, url, params);
    }

    /**
     * 获得小微主的悄悄话
     * @param userId 用户ID
     * @param next_start
     * @param item_count
     * @param callback
     */
    public void getServantSecrets(String next_start, String userId, String item_count, ApiCallback callback) {
        // The first argument is next_start and the second is userId, unlike the other user-id
        // methods here, so callers must pass them in this order.
        String url = ApiPaths.getInstance().buildUrl("/servant/secrets/[:user_id]/");
        url = url.replace("[:user_id]", userId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", next_start);
        params.put("item_count", "" + item_count);

        ApiClient.get(callback, url, params);
    }

    /**
     * 请求商品列表
     * @param params
     * @param callback
     */
    public void getGoodsList(Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/servant/goods_list/");

        // Same shape as getLaborsList: a fixed path with the caller's filters in params.
        ApiClient.get(callback, url, params);
    }
}
