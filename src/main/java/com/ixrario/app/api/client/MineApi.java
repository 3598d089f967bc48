/*
 * Builds the requests for the signed-in user's own resources and hands each one to ApiClient:
 * profile, settings, goods, reservations, labor orders, orders, favorites, the address book,
 * stored folders and files, notes, share history, follows and message counts. Every method follows
 * the same path: it resolves a relative path through ApiPaths.buildUrl, swaps any bracketed
 * placeholder for an id with String.replace, fills a HashMap of query or body values, then calls
 * the matching ApiClient verb with the caller's ApiCallback. No method returns a value or keeps
 * state. Paged lists send a next_start cursor and an item_count, and one shared instance is
 * reached through getInstance.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;
import com.ixrario.app.ui.model.help.filing.FolderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的(/mine/) 相关接口
 */
public class MineApi {
    /**
     * Private so that the only instance is the one created by Holder.
     */
    private MineApi() {
    }

    /**
     * The nested holder class is not initialized until getInstance first touches it, so the
     * instance is created lazily. JVM class initialization runs once, so concurrent first calls
     * still get the same object.
     */
    private static class Holder {
        private static final MineApi INSTANCE = new MineApi();
    }

    /**
     * Returns the single shared instance; callers never construct MineApi themselves.
     */
    public static MineApi getInstance() {
        return Holder.INSTANCE;
    }

    // ========== 个人资料 ==========

    /**
     * 获取个人资料
     * GET /mine/profile/
     */
    public void getProfile(final ApiCallback callback) {
        // No query parameters are needed, so null is passed in place of a map.
        String url = ApiPaths.getInstance().buildUrl("/mine/profile/");
        ApiClient.get(callback, url, null);
    }

    /**
     * 更新个人资料
     * POST /mine/profile/
     */
    public void updateProfile(Map<String, Object> jsonData, final ApiCallback callback) {
        // Same path as getProfile; only the verb differs. The caller's map is posted as the JSON
        // body without being inspected or changed here.
        String url = ApiPaths.getInstance().buildUrl("/mine/profile/");
        ApiClient.postJson(callback, url, jsonData);
    }

    /**
     * 更新应用设置
     * POST /mine/settings/
     */
    public void updateSettings(int canPush, int pushSound, int offline, int autoLogin,
                               final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/settings/");
        // The map is typed Map<String, Object> to match postJson. Each int flag is turned into
        // text by appending an empty string, so canPush = 1 is sent as "1".
        Map<String, Object> params = new HashMap<>();
        params.put("can_push", canPush + "");
        params.put("push_sound", pushSound + "");
        params.put("offline", offline + "");
        params.put("auto_login", autoLogin + "");
        ApiClient.postJson(callback, url, params);
    }

    // ========== 商品 ==========

    /**
     * 获取商品列表
     * GET /mine/goods/
     */
    public void listGoods(String nextStart, String count, final ApiCallback callback) {
        // Here count is already a String and goes into item_count as given; nextStart is the
        // cursor from the previous page.
        String url = ApiPaths.getInstance().buildUrl("/mine/goods/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count);
        ApiClient.get(callback, url, params);
    }

    /**
     * 上传商品
     * POST /mine/goods/
     */
    public void createGoods(Map<String, Object> jsonData, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/goods/");
        ApiClient.postJson(callback, url, jsonData);
    }

    /**
     * 更新商品
     * POST /mine/goods/[:goods_id]/
     */
    public void updateGoods(String goodsId, Map<String, Object> jsonData, final ApiCallback callback) {
        // String.replace swaps the literal placeholder text, not a regex, so goodsId "42" gives a
        // path ending in /mine/goods/42/. A null goodsId makes String.replace throw
        // NullPointerException before any request is sent.
        String url = ApiPaths.getInstance().buildUrl("/mine/goods/[:goods_id]/");
        url = url.replace("[:goods_id]", goodsId);
        ApiClient.postJson(callback, url, jsonData);
    }

    /**
     * 删除商品
     * DELETE /mine/goods/[:goods_id]/
     */
    public void deleteGoods(String goodsId, final ApiCallback callback) {
        // Uses the same path as updateGoods, but with the DELETE verb and no body.
        String url = ApiPaths.getInstance().buildUrl("/mine/goods/[:goods_id]/");
        url = url.replace("[:goods_id]", goodsId);
        ApiClient.delete(callback, url);
    }

    /**
     * 获取商品订单列表
     * GET /mine/goods/[:goods_id]/orders/
     */
    public void listGoodsOrders(String goodsId, String nextStart, int count,
                                final ApiCallback callback) {
        // The goods id goes into the path while paging stays in the query map; the int count
        // becomes text, so 20 is sent as "20".
        String url = ApiPaths.getInstance().buildUrl("/mine/goods/[:goods_id]/orders/");
        url = url.replace("[:goods_id]", goodsId);
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 商品发货
     * POST /mine/goods/[:goods_id]/delivery/[:order_id]
     */
    public void deliverGoodsOrder(String goodsId, String orderId, String count,
                                  final ApiCallback callback) {
        // The two placeholders are replaced one after the other and do not overlap, so their order
        // does not matter. Goods "42" and order "7" give /mine/goods/42/delivery/7, and this path
        // has no trailing slash.
        String url = ApiPaths.getInstance().buildUrl("/mine/goods/[:goods_id]/delivery/[:order_id]");
        url = url.replace("[:goods_id]", goodsId);
        url = url.replace("[:order_id]", orderId);
        Map<String, Object> params = new HashMap<>();
        // count is already a String here, so appending an empty string leaves its text unchanged.
        params.put("count", count + "");
        ApiClient.postJson(callback, url, params);
    }

    // ========== 预约 ==========

    /**
     * 获取预约列表
     * GET /mine/produces/
     */
    public void listProduces(String nextStart, int count, final ApiCallback callback) {
        // Paged like the other lists, with the int count converted to text.
        String url = ApiPaths.getInstance().buildUrl("/mine/produces/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 获取预约详情
     * GET /mine/produces/[:produce_id]/
     */
    public void getProduce(String produceId, final ApiCallback callback) {
        // The reservation id is the only input and travels in the path.
        String url = ApiPaths.getInstance().buildUrl("/mine/produces/[:produce_id]/");
        url = url.replace("[:produce_id]", produceId);
        ApiClient.get(callback, url, null);
    }

    /**
     * 预约取消
     * DELETE /mine/produces/[:produce_id]/cancel/
     */
    public void cancelProduce(String produceId, final ApiCallback callback) {
        // Cancellation is a DELETE on the cancel sub-path rather than on the reservation path
        // itself.
        String url = ApiPaths.getInstance().buildUrl("/mine/produces/[:produce_id]/cancel/");
        url = url.replace("[:produce_id]", produceId);
        ApiClient.delete(callback, url);
    }

    /**
     * 预约确认
     * POST /mine/produces/[:produce_id]/confirm/
     */
    public void confirmProduce(String produceId, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/produces/[:produce_id]/confirm/");
        url = url.replace("[:produce_id]", produceId);
        // Confirmation needs no payload, so null is posted as the body.
        ApiClient.postJson(callback, url, null);
    }

    /**
     * 预约发货
     * POST /mine/produces/[:produce_id]/delivery/
     */
    public void deliverProduce(String produceId, String count, String balancePayment, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/produces/[:produce_id]/delivery/");
        url = url.replace("[:produce_id]", produceId);
        // Both values are put in the body as the Strings the caller supplied, with no conversion.
        Map<String, Object> params = new HashMap<>();
        params.put("count", count);
        params.put("balance_payment", balancePayment);
        ApiClient.postJson(callback, url, params);
    }

    // ========== 灵工 ==========

    /**
     * 灵工订单列表
     * GET /mine/labors/
     */
    public void listLabors(String nextStart, int count, final ApiCallback callback) {
        // Paged list of labor orders, using the same cursor and count pair as the other lists.
        String url = ApiPaths.getInstance().buildUrl("/mine/labors/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 新建灵工订单
     * POST /mine/labors/
     */
    public void createLabor(Map<String, Object> jsonData, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/labors/");
        ApiClient.postJson(callback, url, jsonData);
    }

    /**
     * 删除灵工订单
     * DELETE /mine/labors/[:labor_id]/
     */
    public void getLabor(String laborId, final ApiCallback callback) {
        // Puts the id into the path and issues a DELETE with no body; the outcome reaches the
        // caller only through the callback.
        String url = ApiPaths.getInstance().buildUrl("/mine/labors/[:labor_id]/");
        url = url.replace("[:labor_id]", laborId);
        ApiClient.delete(callback, url);
    }

    /**
     * 灵工成员列表
     * GET /mine/labors/members/
     */
    public void listLaborMembers(final ApiCallback callback) {
        // Fetches the members list as one unpaged request.
        String url = ApiPaths.getInstance().buildUrl("/mine/labors/members/");
        ApiClient.get(callback, url, null);
    }

    // ========== 订单 ==========

    /**
     * 订单列表
     * GET /mine/orders/
     */
    public void listOrders(String nextStart, int count, final ApiCallback callback) {
        // Paged order list; next_start may be null, since HashMap accepts null values.
        String url = ApiPaths.getInstance().buildUrl("/mine/orders/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 获取订单详情
     * GET /mine/orders/[:order_id]/
     */
    public void getOrder(String orderId, final ApiCallback callback) {
        // The order id fills the path; no query map is sent.
        String url = ApiPaths.getInstance().buildUrl("/mine/orders/[:order_id]/");
        url = url.replace("[:order_id]", orderId);
        ApiClient.get(callback, url, null);
    }

    /**
     * 订单支付
     * POST /mine/orders/[:order_id]/pay/
     */
    public void payOrder(String orderId, int payType, String payId,
                         final ApiCallback callback) {
        // Uses the same order path prefix as getOrder, extended with /pay/.
        String url = ApiPaths.getInstance().buildUrl("/mine/orders/[:order_id]/pay/");
        url = url.replace("[:order_id]", orderId);
        Map<String, Object> params = new HashMap<>();
        // The int payType is sent as text under the key "type", so 2 becomes "2". payId is sent as
        // given.
        params.put("type", payType + "");
        params.put("pay_id", payId);
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 删除订单
     * DELETE /mine/orders/[:order_id]/
     */
    public void deleteOrder(String orderId, final ApiCallback callback) {
        // Same path as getOrder, but with DELETE instead of GET.
        String url = ApiPaths.getInstance().buildUrl("/mine/orders/[:order_id]/");
        url = url.replace("[:order_id]", orderId);
        ApiClient.delete(callback, url);
    }

    /**
     * 确认收货
     * POST /mine/orders/[:order_id]/confirm/
     */
    public void confirmOrder(String orderId, final ApiCallback callback) {
        // Receipt confirmation posts a null body to the confirm sub-path.
        String url = ApiPaths.getInstance().buildUrl("/mine/orders/[:order_id]/confirm/");
        url = url.replace("[:order_id]", orderId);
        ApiClient.postJson(callback, url, null);
    }

    // ========== 收藏 ==========

    /**
     * 我的商品收藏
     * GET /mine/favorites/
     */
    public void listFavorites(String nextStart, int count, final ApiCallback callback) {
        // Paged list of favorited goods.
        String url = ApiPaths.getInstance().buildUrl("/mine/favorites/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 收藏商品
     * POST /mine/favorites/[:goods_id]/
     */
    public void addFavorite(String goodsId, final ApiCallback callback) {
        // Adding and removing a favorite share this path. POST adds the goods id and DELETE
        // removes it.
        String url = ApiPaths.getInstance().buildUrl("/mine/favorites/[:goods_id]/");
        url = url.replace("[:goods_id]", goodsId);
        ApiClient.postJson(callback, url, null);
    }

    /**
     * 删除收藏
     * DELETE /mine/favorites/[:goods_id]/
     */
    public void removeFavorite(String goodsId, final ApiCallback callback) {
        // Mirrors addFavorite with the DELETE verb.
        String url = ApiPaths.getInstance().buildUrl("/mine/favorites/[:goods_id]/");
        url = url.replace("[:goods_id]", goodsId);
        ApiClient.delete(callback, url);
    }

    // ========== 联系人（地址簿）==========

    /**
     * 获取地址簿列表
     * GET /mine/address_book/
     */
    public void listAddresses(final ApiCallback callback) {
        // The address book is fetched in one unpaged request.
        String url = ApiPaths.getInstance().buildUrl("/mine/address_book/");
        ApiClient.get(callback, url, null);
    }

    // ========== 文件夹 ==========

    /**
     * 文件夹列表
     * GET /mine/stores/folders/
     */
    public void listFolders(String nextStart, int count, final ApiCallback callback) {
        // Paged list of storage folders.
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/folders/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 新建文件夹
     * POST /mine/stores/folders/
     */
    public void createFolder(String folderId, String name, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/folders/");
        // Both values are sent in the body. A null folderId is still stored, because HashMap
        // allows null values.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("folder_id", folderId);
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 删除文件夹
     * DELETE /mine/stores/folders/
     */
    public void deleteFolder(String folderId, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/folders/");
        // Unlike the path-based deletes in this class, the folder id goes in a JSON body sent with
        // deleteJson to the shared folders path.
        Map<String, Object> params = new HashMap<>();
        params.put("folder_id", folderId);
        ApiClient.deleteJson(callback, url, params);
    }

    /**
     * 更新文件夹排序
     * PUT /mine/stores/folders/
     */
    public void updateFolders(List<FolderBean> data, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/folders/");
        // Joins folder ids in list order, with a comma after each one, so ids "a" and "b" give
        // "a,b,". An empty list gives empty text, and a null list throws NullPointerException in
        // the loop.
        StringBuilder sb = new StringBuilder();
        for (FolderBean folder : data) {
            sb.append(folder.get_id() + ",");
        }
        Map<String, Object> params = new HashMap<>();
        // The StringBuilder object itself is the value stored under folder_id, and the map is sent
        // with PUT.
        params.put("folder_id", sb);
        ApiClient.put(callback, url, params);
    }

    /**
     * 文件夹下的文件列表
     * GET /mine/stores/[:folder_id]/
     */
    public void listFolderFiles(String folderId, String nextStart, int count,
                                final ApiCallback callback) {
        // The folder id goes in the path, and the paging values go in the query.
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/[:folder_id]/");
        url = url.replace("[:folder_id]", folderId);
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 文件重命名
     * POST /mine/stores/files/[:file_id]/
     */
    public void renameFile(String fileId, String filename, final ApiCallback callback) {
        // The new name is posted under "filename" to the file's own path.
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/files/[:file_id]/");
        url = url.replace("[:file_id]", fileId);
        Map<String, Object> params = new HashMap<>();
        params.put("filename", filename);
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 删除文件
     * DELETE /mine/stores/files/[:file_id]/
     */
    public void deleteFile(String fileId, final ApiCallback callback) {
        // Same file path as renameFile, with DELETE and no body.
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/files/[:file_id]/");
        url = url.replace("[:file_id]", fileId);
        ApiClient.delete(callback, url);
    }

    /**
     * 文件转发
     * POST /mine/stores/files/forward/
     */
    public void forwardFiles(List<String> files, List<String> users, String groupId,
                             final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/files/forward/");
        // Both id lists are stored as List objects rather than joined text. groupId is sent under
        // the key team_id.
        Map<String, Object> params = new HashMap<>();
        params.put("file_ids", files);
        params.put("user_ids", users);
        params.put("team_id", groupId);
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 文件转移
     * POST /mine/stores/files/move/
     */
    public void moveFiles(List<String> files, String folderId, final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/stores/files/move/");
        // Moves the listed files into the folder named by folderId.
        Map<String, Object> params = new HashMap<>();
        params.put("file_ids", files);
        params.put("folder_id", folderId);
        ApiClient.postJson(callback, url, params);
    }

    // ========== 笔记（保密/公开）==========

    /**
     * 公开笔记列表
     * GET /mine/visits/openly/
     */
    public void listOpenVisits(String nextStart, String count, final ApiCallback callback) {
        // count is already a String here and is sent unchanged.
        String url = ApiPaths.getInstance().buildUrl("/mine/visits/openly/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count);
        ApiClient.get(callback, url, params);
    }

    /**
     * 保密笔记
     * GET /mine/visits/secret/
     */
    public void listSecretVisits(String nextStart, String count, final ApiCallback callback) {
        // Same paging as listOpenVisits, against the secret notes path.
        String url = ApiPaths.getInstance().buildUrl("/mine/visits/secret/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count);
        ApiClient.get(callback, url, params);
    }

    /**
     * 保密笔记创建
     * POST /mine/visits/secret/
     */
    public void createSecretVisit(String hash, String familyName, String content, List<String> images,
                                  List<Float> imageRatios, String location, double lat, double lng,
                                  final ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/mine/visits/secret/");
        // Several keys differ from the parameter names: familyName is sent as "name" and location
        // as "geo". lat and lng are stored as boxed Double values, not text, while the image lists
        // stay List objects.
        Map<String, Object> params = new HashMap<>();
        params.put("hash", hash);
        params.put("name", familyName);
        params.put("content", content);
        params.put("images", images);
        params.put("image_ratios", imageRatios);
        params.put("geo", location);
        params.put("lat", lat);
        params.put("lng", lng);
        ApiClient.postJson(callback, url, params);
    }

    /**
     * 修改笔记
     * POST /mine/visits/[:note_id]/
     */
    public void updateVisit(String noteId, Map<String, Object> jsonData, final ApiCallback callback) {
        // Updates a note by posting the caller's map to the note path.
        String url = ApiPaths.getInstance().buildUrl("/mine/visits/[:note_id]/");
        url = url.replace("[:note_id]", noteId);
        ApiClient.postJson(callback, url, jsonData);
    }

    /**
     * 删除笔记
     * DELETE /mine/visits/[:note_id]/
     */
    public void deleteVisit(String noteId, final ApiCallback callback) {
        // Same note path as updateVisit, with DELETE.
        String url = ApiPaths.getInstance().buildUrl("/mine/visits/[:note_id]/");
        url = url.replace("[:note_id]", noteId);
        ApiClient.delete(callback, url);
    }

    // ========== 分享历史 ==========

    /**
     * 分享历史
     * GET /mine/shares/
     */
    public void listShares(String nextStart, int count, final ApiCallback callback) {
        // Paged share history, with the int count converted to text.
        String url = ApiPaths.getInstance().buildUrl("/mine/shares/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    /**
     * 删除分享历史
     * DELETE /mine/shares/[:share_id]/
     */
    public void deleteShare(String shareId, final ApiCallback callback) {
        // The share id fills the path of a body-less DELETE.
        String url = ApiPaths.getInstance().buildUrl("/mine/shares/[:share_id]/");
        url = url.replace("[:share_id]", shareId);
        ApiClient.delete(callback, url);
    }

    // ========== 关注 ==========

    /**
     * 关注用户
     * POST /mine/follower/[:user_id]/
     */
    public void followUser(String userId, final ApiCallback callback) {
        // Following is a POST with no body to the user's follower path.
        String url = ApiPaths.getInstance().buildUrl("/mine/follower/[:user_id]/");
        url = url.replace("[:user_id]", userId);
        ApiClient.postJson(callback, url, null);
    }

    /**
     * 取消关注
     * DELETE /mine/follower/[:user_id]/
     */
    public void unfollowUser(String userId, final ApiCallback callback) {
        // Unfollowing is a DELETE on the same path that followUser posts to.
        String url = ApiPaths.getInstance().buildUrl("/mine/follower/[:user_id]/");
        url = url.replace("[:user_id]", userId);
        ApiClient.delete(callback, url);
    }

    /**
     * 关注的人列表
     * GET /mine/followed/
     */
    public void listFollowed(String nextStart, String count, final ApiCallback callback) {
        // Paged list of followed users, using the same two query keys as the other lists.
        String url = ApiPaths.getInstance().buildUrl("/mine/followed/");
        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", count + "");
        ApiClient.get(callback, url, params);
    }

    // ========== 消息 ==========

    /**
     * 获取消息總數
     * GET /mine/messages_count/[:timestamp]/
     */
    public void getMessagesCount(long timestamp, final ApiCallback callback) {
        // The long timestamp is written into the path in decimal, so 12345 gives
        // /mine/messages_count/12345/.
        String url = ApiPaths.getInstance().buildUrl("/mine/messages_count/[:timestamp]/");
        url = url.replace("[:timestamp]", timestamp + "");
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp + "");
        // Null is passed for the query, so the timestamp reaches the server only through the path.
        ApiClient.get(callback, url, null);
    }
}
