/*
 * Issues the requests for shares: listing, searching, creating and viewing shares, praising and
 * unpraising them, and listing, adding and deleting their comments and praises. Each method fills
 * any share, comment or keyword token in a path from ApiPaths.buildUrl, then picks the call by
 * action. ApiClient.get serves reads, postJson serves praise, new shares and new comments, and
 * delete removes a praise or a comment. The instance is shared through getInstance and holds no
 * state of its own.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 小微店的微分享模块请求
 */
public class ShareApi {

    /**
     * The holder's field is not final, but in this code it is assigned only once, when the holder
     * class is first initialized by this call.
     */
    public static ShareApi getInstance() {
        return ShareApi.SingletonHolder.instance;
    }

    private ShareApi(){}


    private static class SingletonHolder {
        private static ShareApi instance = new ShareApi();
    }

    /**
     * 获取分享列表
     * @param nextStart 起始页ID
     * @param itemCount 起始页数量
     * @param cityId 城市ID
     * @param callback
     */
    public void getShares(String nextStart, int itemCount, String cityId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/");

        Map<String, String> params = new HashMap<String,String>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);
        // cityId is sent under the key gov_id, the same key RegionApi uses for its government id.
        params.put("gov_id", cityId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 赞一个分享
     * @param shareId 分享ID
     * @param callback
     */
    public void praiseShare(String shareId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/praise/");
        url = url.replace("[:share_id]", shareId);

        // Praising posts a null body; the share id is only in the path.
        ApiClient.postJson(callback, url, null);
    }

    /**
     * 取消对一个分享的赞
     * @param shareId 分享ID
     * @param callback
     */
    public void cancelPraise(String shareId, ApiCallback callback) {
        // Cancelling uses the same path as praiseShare and differs only in using delete, which
        // takes no parameter map.
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/praise/");
        url = url.replace("[:share_id]", shareId);

        ApiClient.delete(callback, url);
    }

    /**
     * 发布一个分享
     * @param content
     * @param images
     * @param image_ratios
     * @param lat
     * @param lng
     * @param timed
     * @param callback
     */
    public void createShare(String content, List<String> images, List<Float> image_ratios, double lat, double lng, long timed, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/");

        Map<String, Object> params = new HashMap<>();

        params.put("content", content);
        // The values go in as objects, not text: images and image_ratios stay Lists, lat and lng
        // autobox to Double and timed to Long, so their JSON form is left to postJson.
        params.put("images", images);
        params.put("image_ratios", image_ratios);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("timed", timed);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取一个分享的评论列表
     * @param shareId 分享ID
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getShareComments(String shareId, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/comments/");
        // The share id fills the path and paging goes in the parameters, with itemCount as text.
        url = url.replace("[:share_id]", shareId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 为一个分享添加一个评论
     * @param shareId 分享ID
     * @param content 评论内容
     * @param callback
     */
    public void addShareComment(String shareId, String content, String replyUid, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/comments/");
        url = url.replace("[:share_id]", shareId);

        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // replyUid is put even when it is null, since HashMap accepts null values; the share id is
        // only in the path.
        params.put("reply_uid", replyUid);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 删除一个分享的一个评论
     * @param shareId 分享ID
     * @param commentId 评论ID
     * @param callback
     */
    public void deleteShareComment(String shareId,String commentId, ApiCallback callback) {
        // Deleting uses the singular comment/ segment with a comment id, unlike the plural
        // comments/ used to list and add, so the two templates must stay distinct.
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/comment/[:comment_id]/");
        url = url.replace("[:share_id]", shareId);
        url = url.replace("[:comment_id]", commentId);

        ApiClient.delete(callback, url);
    }

    /**
     * 获取对一个分享的赞列表
     * @param shareId 分享ID
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getSharePraises(String shareId, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/praises/");
        // Praises are listed from praises/, not from the praise/ path used to add or cancel one.
        url = url.replace("[:share_id]", shareId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取小微分享专栏分享摘要
     * @param callback
     */
    public void getSpecialShares(ApiCallback callback) {
        // No token and no parameters; null is passed as the map.
        String url = ApiPaths.getInstance().buildUrl("/shares/specials/");

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取微分享详情
     * @param shareId 微分享ID
     * @param callback
     */
    public void getShareDetail(String shareId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/[:share_id]/detail/");
        url = url.replace("[:share_id]", shareId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取我的评论列表
     * @param nextStart 开始页数
     * @param itemCount 每页数量
     * @param callback
     */
    public void getCommentsByMe(String nextStart, int itemCount, ApiCallback callback) {
        // No user id is passed here; the fixed by_me path and the paging values are all that is
        // sent, and getCommentsToMe differs only by its to_me path.
        String url = ApiPaths.getInstance().buildUrl("/shares/comments/by_me/");

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取人家评论我的信息列表
     * @param nextStart 开始页数
     * @param itemCount 每页数量
     * @param callback
     */
    public void getCommentsToMe(String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/comments/to_me/");

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 搜索小微主
     * @param keyword
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void searchServants(String keyword, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/servants/[:keyword]/");
        // The keyword is placed into the path as given, and a null keyword makes replace throw
        // NullPointerException.
        url = url.replace("[:keyword]", keyword);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 搜索微分享
     * @param keyword
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void searchShares(String keyword, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/shares/search/[:keyword]/");
        // Same pattern as searchServants on the shares search path: keyword in the path, paging in
        // the parameters.
        url = url.replace("[:keyword]", keyword);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }
}
