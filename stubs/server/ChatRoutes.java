/*
 * The backend stand-in (see BackendServer): friends and sending stored files (/chat/friends/*), and the
 * document store's folders and files (/mine/stores/*). It plays the real backend's part towards the IM
 * cloud (the IM stand-in's com.netease.nimlib.ImCloud, in this JVM): a friend request reaches the other
 * account as a system message, a confirmed one makes the two friends there, a deleted friend is removed
 * there, and sent files arrive as file messages. Friends are the IM cloud's; the paths take a user's _id
 * or IM account.
 *
 * Records:
 *   friends {_id, user_id (who asked), friend_id, message, confirmed, timed}; confirmed ones are made friends
 *           in the IM cloud when the server starts
 *   folders {_id, user_id, name, order (0 is the temporary folder), timed}
 *   files   {_id, user_id, folder_id, filename, type (0 other, 1 word, 2 excel, 3 ppt, 4 zip, 5 picture,
 *           6 video, 7 pdf, 8 music), size (bytes), url (the upload key it is served under /files/), timed}
 *   im_messages {_id, from, to (users' _id), text}: text messages the users sent each other before,
 *           sent in the IM cloud when the server starts (so the IM tab has recent contacts)
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.List;

final class ChatRoutes {

    /** Each user's store holds up to 100 MB. */
    private static final int CAPACITY = 100 * 1024 * 1024;

    private ChatRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/chat/friends/", call -> {
            JSONArray friends = new JSONArray();
            for (String accid : ImCloud.friendsOf(accid(call.user()))) {
                JSONObject friend = byAccid(call.store(), accid);
                if (friend != null) {
                    friends.add(friendView(friend, call.user()));
                }
            }
            return FamilyRoutes.wrap("friends", friends);
        });
        server.route("GET", "/chat/friends/find/[:phone]/", call -> {
            call.user();
            JSONObject user = call.store().find("users", "phone", call.param("phone"));
            if (user == null) {
                throw new ApiError(404, "该用户不存在");
            }
            return FamilyRoutes.wrap("friend", friendView(user, call.user()));
        });
        server.route("POST", "/chat/friends/files/send/", ChatRoutes::sendFiles);
        server.route("POST", "/chat/friends/files/save/[:file_id]/", ChatRoutes::saveFile);
        server.route("POST", "/chat/friends/[:user_id]/confirm/", ChatRoutes::confirmFriend);
        server.route("POST", "/chat/friends/[:user_id]/", ChatRoutes::requestFriend);
        server.route("DELETE", "/chat/friends/[:user_id]/", call -> {
            JSONObject me = call.user();
            JSONObject other = other(call);
            call.store().list("friends").removeAll(requests(call.store(), me, other));
            call.store().list("friends").removeAll(requests(call.store(), other, me));
            ImCloud.breakFriends(accid(me), accid(other));
            return null;
        });
        // A user's card: type 0 names them by _id (from a search), 1 by IM account (from a chat or the contacts).
        server.route("GET", "/chat/friends/[:user_id]/[:type]/", call ->
                FamilyRoutes.wrap("friend", friendView(other(call), call.user())));

        server.route("GET", "/mine/stores/folders/", ChatRoutes::folders);
        server.route("POST", "/mine/stores/folders/", ChatRoutes::createFolder);
        server.route("PUT", "/mine/stores/folders/", ChatRoutes::orderFolders);
        server.route("DELETE", "/mine/stores/folders/", ChatRoutes::deleteFolders);
        server.route("POST", "/mine/stores/files/move/", call -> {
            JSONObject folder = folder(call, call.body().getString("folder_id"));
            for (JSONObject file : files(call, call.body().getJSONArray("file_ids"))) {
                file.put("folder_id", folder.getString("_id"));
            }
            return null;
        });
        server.route("POST", "/mine/stores/files/forward/", ChatRoutes::forwardFiles);
        server.route("POST", "/mine/stores/files/[:file_id]/", ChatRoutes::rename);
        server.route("DELETE", "/mine/stores/files/[:file_id]/", call -> {
            JSONArray ids = new JSONArray();
            ids.add(call.param("file_id"));
            call.store().list("files").removeAll(files(call, ids));
            return null;
        });
        server.route("GET", "/mine/stores/[:folder_id]/", call -> {
            String folderId = folder(call, call.param("folder_id")).getString("_id");
            return call.page(call.store().select("files", f -> folderId.equals(f.getString("folder_id"))), "files");
        });

        for (JSONObject request : server.getStore().select("friends", f -> f.getBooleanValue("confirmed"))) {
            JSONObject a = server.getStore().find("users", "_id", request.getString("user_id"));
            JSONObject b = server.getStore().find("users", "_id", request.getString("friend_id"));
            if (a != null && b != null) {
                ImCloud.makeFriends(accid(a), accid(b));
            }
        }
        for (JSONObject m : server.getStore().select("im_messages", x -> true)) {
            JSONObject from = server.getStore().find("users", "_id", m.getString("from"));
            JSONObject to = server.getStore().find("users", "_id", m.getString("to"));
            if (from != null && to != null) {
                ImCloud.sendText(accid(from), accid(to), SessionTypeEnum.P2P, m.getString("text"));
            }
        }
    }

    static String accid(JSONObject user) {
        JSONObject im = user.getJSONObject("im_account");
        return im == null ? user.getString("_id") : im.getString("accid");
    }

    private static JSONObject byAccid(Store store, String accid) {
        List<JSONObject> users = store.select("users", u -> accid.equals(accid(u)));
        return users.isEmpty() ? null : users.get(0);
    }

    /** The user of the path, named by _id or IM account; 404 when there is none. */
    private static JSONObject other(Call call) {
        String id = call.param("user_id");
        JSONObject user = call.store().find("users", "_id", id);
        if (user == null) {
            user = byAccid(call.store(), id);
        }
        if (user == null) {
            throw new ApiError(404, "该用户不存在");
        }
        return user;
    }

    /** {_id, name, avatar, title, sex, phone, im_account}: the IM account only when the user is me or my friend
     * (the screens offer 加为好友 when it is missing). */
    static JSONObject friendView(JSONObject user, JSONObject me) {
        JSONObject view = AccountRoutes.userView(user);
        if (user.getString("_id").equals(me.getString("_id")) || ImCloud.friendsOf(accid(me)).contains(accid(user))) {
            view.put("im_account", accid(user));
        }
        return view;
    }

    private static List<JSONObject> requests(Store store, JSONObject from, JSONObject to) {
        return store.select("friends", f -> from.getString("_id").equals(f.getString("user_id"))
                && to.getString("_id").equals(f.getString("friend_id")));
    }

    /** Records the request and hands it to the other account as a friend-request system message. */
    static Object requestFriend(Call call) {
        JSONObject me = call.user();
        JSONObject other = other(call);
        if (me.getString("_id").equals(other.getString("_id"))) {
            throw new ApiError(400, "不能添加自己为好友");
        }
        if (ImCloud.friendsOf(accid(me)).contains(accid(other))) {
            throw new ApiError(409, "对方已是您的好友");
        }
        call.store().list("friends").removeAll(requests(call.store(), me, other));
        JSONObject request = new JSONObject();
        request.put("user_id", me.getString("_id"));
        request.put("friend_id", other.getString("_id"));
        request.put("message", call.body().getString("message"));
        request.put("confirmed", false);
        call.store().insert("friends", "fr", request);
        ImCloud.requestFriend(accid(me), accid(other), call.body().getString("message"));
        return null;
    }

    /** Accepts the path user's request to me: the two are friends in the IM cloud. */
    static Object confirmFriend(Call call) {
        JSONObject me = call.user();
        JSONObject other = other(call);
        List<JSONObject> requests = requests(call.store(), other, me);
        if (requests.isEmpty()) {
            throw new ApiError(404, "没有该好友请求");
        }
        requests.get(0).put("confirmed", true);
        ImCloud.makeFriends(accid(me), accid(other));
        ImCloud.friendNotice(accid(other), accid(me), AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND, null);
        return null;
    }

    /** Sends my stored files as file messages: type 0 to friends' IM accounts, 1 to teams. */
    static Object sendFiles(Call call) {
        JSONObject me = call.user();
        JSONArray to = call.body().getJSONArray("to_uids");
        if (to == null || to.isEmpty()) {
            throw new ApiError(400, "请选择接收人");
        }
        List<JSONObject> files = files(call, call.body().getJSONArray("file_ids"));
        SessionTypeEnum type = call.body().getIntValue("type") == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
        send(call, me, files, to.toJavaList(String.class), type);
        return null;
    }

    private static void send(Call call, JSONObject me, List<JSONObject> files, List<String> sessions, SessionTypeEnum type) {
        if (files.isEmpty()) {
            throw new ApiError(400, "请选择文件");
        }
        for (String session : sessions) {
            for (JSONObject file : files) {
                int code = ImCloud.sendFile(accid(me), session, type, file.getString("filename"),
                        call.origin() + "/files/" + file.getString("url"), file.getLongValue("size"));
                if (code != 200) {
                    throw new ApiError(409, "发送失败: " + code);
                }
            }
        }
    }

    /** Forwards my files to users (by _id or IM account) and to a team. */
    static Object forwardFiles(Call call) {
        JSONObject me = call.user();
        List<JSONObject> files = files(call, call.body().getJSONArray("file_ids"));
        List<String> accounts = new ArrayList<>();
        JSONArray users = call.body().getJSONArray("user_ids");
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject user = call.store().find("users", "_id", users.getString(i));
            accounts.add(user != null ? accid(user) : users.getString(i));
        }
        send(call, me, files, accounts, SessionTypeEnum.P2P);
        String team = call.body().getString("team_id");
        if (!FamilyRoutes.isEmpty(team)) {
            List<String> teams = new ArrayList<>();
            teams.add(team);
            send(call, me, files, teams, SessionTypeEnum.Team);
        }
        return null;
    }

    /** Keeps a file received in a chat (its stored key sent as "hash") in my temporary folder. */
    static Object saveFile(Call call) {
        JSONObject me = call.user();
        String key = call.body().getString("hash");
        if (FamilyRoutes.isEmpty(key)) {
            throw new ApiError(400, "文件地址无效");
        }
        JSONObject source = call.store().find("files", "_id", call.param("file_id"));
        JSONObject file = new JSONObject();
        file.put("user_id", me.getString("_id"));
        file.put("folder_id", firstFolder(call.store(), me).getString("_id"));
        file.put("filename", source != null ? source.getString("filename") : key.substring(key.lastIndexOf('/') + 1));
        file.put("type", source != null ? source.getIntValue("type") : 0);
        file.put("size", source != null ? source.getLongValue("size") : 0);
        file.put("url", key);
        return call.store().insert("files", "fl", file);
    }

    // ---------------------------------------------------------------- the document store

    private static List<JSONObject> myFolders(Store store, JSONObject me) {
        List<JSONObject> folders = store.select("folders", f -> me.getString("_id").equals(f.getString("user_id")));
        folders.sort((a, b) -> a.getIntValue("order") - b.getIntValue("order"));
        return folders;
    }

    /** My first folder, the temporary one, made when I have none. */
    private static JSONObject firstFolder(Store store, JSONObject me) {
        List<JSONObject> folders = myFolders(store, me);
        if (!folders.isEmpty()) {
            return folders.get(0);
        }
        JSONObject folder = new JSONObject();
        folder.put("user_id", me.getString("_id"));
        folder.put("name", "临时文件夹");
        folder.put("order", 0);
        return store.insert("folders", "fd", folder);
    }

    /** My folder of the id; "system" names my temporary folder. */
    private static JSONObject folder(Call call, String folderId) {
        JSONObject folder = "system".equals(folderId) ? firstFolder(call.store(), call.user())
                : call.store().find("folders", "_id", folderId);
        if (folder == null || !call.user().getString("_id").equals(folder.getString("user_id"))) {
            throw new ApiError(404, "文件夹不存在");
        }
        return folder;
    }

    private static JSONObject folderView(Store store, JSONObject folder) {
        JSONObject view = folder.clone();
        view.put("count", FamilyRoutes.count(store, "files", "folder_id", folder.getString("_id")));
        return view;
    }

    /** My files of the ids; 404 when one is not mine. */
    private static List<JSONObject> files(Call call, JSONArray ids) {
        List<JSONObject> files = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject file = call.store().find("files", "_id", ids.getString(i));
            if (file == null || !call.user().getString("_id").equals(file.getString("user_id"))) {
                throw new ApiError(404, "文件不存在");
            }
            files.add(file);
        }
        return files;
    }

    /** My folders after the temporary one (the screens show it first as "system") in their order, each with its
     * file count, and the bytes used of the capacity. */
    static Object folders(Call call) {
        JSONObject me = call.user();
        JSONObject temporary = firstFolder(call.store(), me);
        JSONArray views = new JSONArray();
        for (JSONObject folder : myFolders(call.store(), me)) {
            if (folder != temporary) {
                views.add(folderView(call.store(), folder));
            }
        }
        JSONObject page = call.page(views, "folders");
        long used = 0;
        for (JSONObject file : call.store().select("files", f -> me.getString("_id").equals(f.getString("user_id")))) {
            used += file.getLongValue("size");
        }
        page.put("used", used);
        page.put("capacity", CAPACITY);
        return page;
    }

    static Object createFolder(Call call) {
        JSONObject me = call.user();
        String name = call.body().getString("name");
        if (FamilyRoutes.isEmpty(name)) {
            throw new ApiError(400, "请输入文件夹名称");
        }
        List<JSONObject> folders = myFolders(call.store(), me);
        for (JSONObject folder : folders) {
            if (name.trim().equals(folder.getString("name"))) {
                throw new ApiError(409, "文件夹已存在");
            }
        }
        JSONObject folder = new JSONObject();
        folder.put("user_id", me.getString("_id"));
        folder.put("name", name.trim());
        folder.put("order", folders.isEmpty() ? 0 : folders.get(folders.size() - 1).getIntValue("order") + 1);
        return folderView(call.store(), call.store().insert("folders", "fd", folder));
    }

    /** The ids of a folder_id text "a,b," (or a list), each one my folder. */
    private static List<JSONObject> namedFolders(Call call, Object folderIds) {
        List<JSONObject> folders = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (folderIds instanceof JSONArray) {
            ids.addAll(((JSONArray) folderIds).toJavaList(String.class));
        } else if (folderIds != null) {
            for (String id : folderIds.toString().split(",")) {
                ids.add(id.trim());
            }
        }
        for (String id : ids) {
            if (!id.isEmpty()) {
                folders.add(folder(call, id));
            }
        }
        if (folders.isEmpty()) {
            throw new ApiError(400, "请选择文件夹");
        }
        return folders;
    }

    /** After the temporary folder (always first), the folders named come in the order named; the others follow in theirs. */
    static Object orderFolders(Call call) {
        JSONObject me = call.user();
        List<JSONObject> named = namedFolders(call, call.body().get("folder_id"));
        List<JSONObject> all = myFolders(call.store(), me);
        JSONObject temporary = all.get(0);
        named.remove(temporary);
        all.removeAll(named);
        all.addAll(1, named);
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("order", i);
        }
        return null;
    }

    /** Deletes the folders named (body or query folder_id); the temporary folder and a folder holding files stay. */
    static Object deleteFolders(Call call) {
        Object ids = call.body().containsKey("folder_id") ? call.body().get("folder_id") : call.query("folder_id");
        List<JSONObject> folders = namedFolders(call, ids);
        JSONObject temporary = myFolders(call.store(), call.user()).get(0);
        for (JSONObject folder : folders) {
            if (folder == temporary) {
                throw new ApiError(409, "临时文件夹不能删除");
            }
            if (FamilyRoutes.count(call.store(), "files", "folder_id", folder.getString("_id")) > 0) {
                throw new ApiError(409, "文件夹“" + folder.getString("name") + "”不为空，不能删除");
            }
        }
        call.store().list("folders").removeAll(folders);
        return null;
    }

    /** Renames a file, or a folder when the id is one of my folders (the store screen renames folders here). */
    static Object rename(Call call) {
        String name = call.body().getString("filename");
        if (FamilyRoutes.isEmpty(name)) {
            throw new ApiError(400, "请输入名称");
        }
        JSONObject folder = call.store().find("folders", "_id", call.param("file_id"));
        if (folder != null && call.user().getString("_id").equals(folder.getString("user_id"))) {
            folder.put("name", name.trim());
            return folderView(call.store(), folder);
        }
        JSONArray ids = new JSONArray();
        ids.add(call.param("file_id"));
        JSONObject file = files(call, ids).get(0);
        file.put("filename", name.trim());
        return file;
    }
}
