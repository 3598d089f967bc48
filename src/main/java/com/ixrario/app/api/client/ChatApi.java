/*
 * Wraps the chat endpoints for friends, file sharing and team messages behind one lazily created
 * instance. Every method builds a URL from a path template via ApiPaths, substitutes ids into its
 * bracketed tokens with String.replace, and sends it through ApiClient's get, postJson or
 * deleteJson, leaving the response to the supplied callback. Several calls share one template and
 * differ only in the ApiClient method used, so that choice is what selects the operation.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天相关API
 *
 */
public class ChatApi {

    /**
     * Initialised by the JVM on first access, so getInstance always returns this one lazily
     * created object.
     */
    private static class ChatApiHolder {
        private static ChatApi instance = new ChatApi();
    }

    private ChatApi() {
    }

    public static ChatApi getInstance() {
        return ChatApiHolder.instance;
    }

    public void getFriends(ApiCallback callback) {
        String apiUrl = ApiPaths.getInstance().buildUrl( "/chat/friends/" );
        ApiClient.get( callback, apiUrl, null );
    }

    public void findFriend(String phone, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/friends/find/[:phone]/" );
        // A null phone makes String.replace throw NullPointerException before any request is sent.
        String apiUrl = apiUrlTpl.replace("[:phone]", phone);
        ApiClient.get( callback, apiUrl, null );
    }

    public void addFriend(String userId, String message, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/friends/[:user_id]/" );
        String apiUrl = apiUrlTpl.replace("[:user_id]", userId);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("message", message);
        ApiClient.postJson( callback, apiUrl, params );
    }

    /**
     * Same template as addFriend; calling deleteJson instead of postJson is what turns the request
     * into a removal, and no body is sent.
     */
    public void deleteFriend(String uid, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/friends/[:user_id]/" );
        String apiUrl = apiUrlTpl.replace("[:user_id]", uid);
        ApiClient.deleteJson( callback, apiUrl, null );
    }

    public void confirmFriend(String uid, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/friends/[:user_id]/confirm/" );
        String apiUrl = apiUrlTpl.replace("[:user_id]", uid);
        ApiClient.postJson( callback, apiUrl, null );
    }

    public void setFriendType(String uid, int type, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/friends/[:user_id]/[:type]/" );
        // The int becomes decimal text by concatenation, so uid u1 and type 2 give a path ending
        // /chat/friends/u1/2/; the change is requested with get.
        String apiUrl = apiUrlTpl.replace("[:user_id]", uid).replace("[:type]", type + "");
        ApiClient.get( callback, apiUrl, null );
    }

    public void sendFiles(int fileType, List<String> toUids, List<String> fileIds, ApiCallback callback) {
        String apiUrl = ApiPaths.getInstance().buildUrl( "/chat/friends/files/send/" );
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", fileType);
        // The lists are put into the map by reference, not copied, and the int file type is boxed
        // to an Integer.
        params.put("to_uids", toUids);
        params.put("file_ids", fileIds);
        ApiClient.postJson( callback, apiUrl, params );
    }

    public void saveFile(String fileId, String fileUrl, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/friends/files/save/[:file_id]/" );
        String apiUrl = apiUrlTpl.replace("[:file_id]", fileId);
        Map<String, Object> params = new HashMap<String, Object>();
        // The fileUrl argument is sent under the hash key, so the server receives it as hash
        // whatever the parameter is called.
        params.put("hash", fileUrl);
        ApiClient.postJson( callback, apiUrl, params );
    }

    public void getTeam(String teamId, String action, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/team/[:team_id]/[:type]/" );
        // The action text becomes a path segment, e.g. team t9 and action info give a path ending
        // /chat/team/t9/info/, and the POST carries no body.
        String apiUrl = apiUrlTpl.replace("[:team_id]", teamId).replace("[:type]", action);
        ApiClient.postJson( callback, apiUrl, null );
    }

    public void sendTeamMessage(String teamId, String msgId, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/team/[:team_id]/send/" );
        String apiUrl = apiUrlTpl.replace("[:team_id]", teamId);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msg_id", msgId);
        ApiClient.postJson( callback, apiUrl, params );
    }

    public void receiveTeamMessages(String teamId, List<String> receiveMsgIds, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/team/[:team_id]/recv/" );
        String apiUrl = apiUrlTpl.replace("[:team_id]", teamId);
        Map<String, Object> params = new HashMap<String, Object>();
        // The whole id list travels in one request under msg_ids.
        params.put("msg_ids", receiveMsgIds);
        ApiClient.postJson( callback, apiUrl, params );
    }

    public void confirmTeamDelivery(String teamId, String msgId, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/chat/team/[:team_id]/delivery/[:msg_id]/" );
        // Both ids sit in the path and the acknowledgement is sent with get rather than post.
        String apiUrl = apiUrlTpl.replace("[:team_id]", teamId).replace("[:msg_id]", msgId);
        ApiClient.get( callback, apiUrl, null );
    }
}
