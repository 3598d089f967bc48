/*
 * The backend stand-in (see BackendServer): the work-share tab (/shares/*): the feed by unit, shares of the
 * cadres I follow, search by content and by cadre, a share's detail, likes and comments, comments to me and
 * by me; and my shares, follows and new-message counts (/mine/shares, /mine/follower, /mine/followed,
 * /mine/messages_count).
 *
 * Records:
 *   shares   {_id, user_id, gov_id (the author's unit when posted), content, images, image_ratios, lat, lng,
 *             praises [{user_id, timed}], created (the author's time, a draft's may be old), timed}
 *   comments {_id, share_id, user_id, reply_uid (the user replied to, or null), content, timed}
 *   follows  {_id, user_id, target_id (the user followed), timed}
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class ShareRoutes {

    /** How many of a share's first comments its row carries. */
    private static final int ROW_COMMENTS = 5;

    private ShareRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/shares/", call -> {
            String govId = call.query("gov_id");
            return sharePage(call, s -> govId == null || govId.equals(s.getString("gov_id")));
        });
        server.route("POST", "/shares/", ShareRoutes::createShare);
        server.route("GET", "/shares/specials/", call -> {
            List<String> followed = followed(call.store(), call.user().getString("_id"));
            List<JSONObject> shares = call.store().select("shares", s -> followed.contains(s.getString("user_id")));
            JSONObject answer = FamilyRoutes.wrap("shares", shareViews(call, shares));
            answer.put("next_start", String.valueOf(shares.size()));
            answer.put("has_more", false);
            return answer;
        });
        server.route("GET", "/shares/search/[:keyword]/", call -> {
            String keyword = call.param("keyword");
            return sharePage(call, s -> s.getString("content") != null && s.getString("content").contains(keyword));
        });
        server.route("GET", "/shares/servants/[:keyword]/", call -> {
            String keyword = call.param("keyword");
            List<JSONObject> users = call.store().select("users", u -> u.getString("name") != null && u.getString("name").contains(keyword));
            JSONObject page = call.page(users, "servants");
            page.put("servants", userViews(page.getJSONArray("servants")));
            return page;
        });
        server.route("GET", "/shares/comments/by_me/", call -> {
            String me = call.user().getString("_id");
            return commentPage(call, c -> me.equals(c.getString("user_id")));
        });
        server.route("GET", "/shares/comments/to_me/", call -> {
            String me = call.user().getString("_id");
            return commentPage(call, c -> !me.equals(c.getString("user_id")) && (me.equals(c.getString("reply_uid"))
                    || me.equals(author(call.store(), c.getString("share_id")))));
        });
        server.route("GET", "/shares/[:share_id]/detail/", ShareRoutes::detail);
        server.route("POST", "/shares/[:share_id]/praise/", call -> {
            JSONObject share = share(call);
            if (praise(share, call.user().getString("_id")) == null) {
                JSONObject praise = new JSONObject();
                praise.put("user_id", call.user().getString("_id"));
                praise.put("timed", System.currentTimeMillis() / 1000);
                share.getJSONArray("praises").add(praise);
            }
            return shareView(call, share);
        });
        server.route("DELETE", "/shares/[:share_id]/praise/", call -> {
            JSONObject share = share(call);
            share.getJSONArray("praises").remove(praise(share, call.user().getString("_id")));
            return shareView(call, share);
        });
        server.route("GET", "/shares/[:share_id]/praises/", ShareRoutes::praises);
        server.route("GET", "/shares/[:share_id]/comments/", call -> {
            String shareId = share(call).getString("_id");
            JSONObject page = call.page(oldestFirst(call.store().select("comments", c -> shareId.equals(c.getString("share_id")))), "comments");
            page.put("comments", commentViews(call.store(), page.getJSONArray("comments")));
            return page;
        });
        server.route("POST", "/shares/[:share_id]/comments/", ShareRoutes::addComment);
        server.route("DELETE", "/shares/[:share_id]/comment/[:comment_id]/", ShareRoutes::deleteComment);

        server.route("GET", "/mine/shares/", call -> {
            String me = call.user().getString("_id");
            return sharePage(call, s -> me.equals(s.getString("user_id")));
        });
        server.route("DELETE", "/mine/shares/[:share_id]/", call -> {
            JSONObject share = share(call);
            if (!call.user().getString("_id").equals(share.getString("user_id"))) {
                throw new ApiError(403, "只能删除本人的分享");
            }
            call.store().list("shares").remove(share);
            call.store().list("comments").removeAll(call.store().select("comments", c -> share.getString("_id").equals(c.getString("share_id"))));
            return null;
        });
        server.route("POST", "/mine/follower/[:user_id]/", ShareRoutes::follow);
        server.route("DELETE", "/mine/follower/[:user_id]/", call -> {
            call.store().list("follows").removeAll(follows(call.store(), call.user().getString("_id"), call.param("user_id")));
            return null;
        });
        server.route("GET", "/mine/followed/", call -> {
            List<JSONObject> users = new ArrayList<>();
            for (String id : followed(call.store(), call.user().getString("_id"))) {
                users.add(call.store().find("users", "_id", id));
            }
            JSONObject page = call.page(users, "followed");
            page.put("followed", userViews(page.getJSONArray("followed")));
            return page;
        });
        server.route("GET", "/mine/messages_count/[:timestamp]/", ShareRoutes::messagesCount);
    }

    static JSONArray userViews(JSONArray users) {
        JSONArray views = new JSONArray();
        for (int i = 0; i < users.size(); i++) {
            views.add(AccountRoutes.userView(users.getJSONObject(i)));
        }
        return views;
    }

    static JSONObject user(Store store, String userId) {
        JSONObject user = store.find("users", "_id", userId);
        return user == null ? null : AccountRoutes.userView(user);
    }

    private static String author(Store store, String shareId) {
        JSONObject share = store.find("shares", "_id", shareId);
        return share == null ? null : share.getString("user_id");
    }

    static JSONObject share(Call call) {
        JSONObject share = call.store().find("shares", "_id", call.param("share_id"));
        if (share == null) {
            throw new ApiError(404, "分享不存在");
        }
        if (share.getJSONArray("praises") == null) {
            share.put("praises", new JSONArray());
        }
        return share;
    }

    private static JSONObject praise(JSONObject share, String userId) {
        JSONArray praises = share.getJSONArray("praises");
        for (int i = 0; praises != null && i < praises.size(); i++) {
            if (userId.equals(praises.getJSONObject(i).getString("user_id"))) {
                return praises.getJSONObject(i);
            }
        }
        return null;
    }

    private static List<JSONObject> oldestFirst(List<JSONObject> records) {
        Collections.reverse(records);
        return records;
    }

    private static List<JSONObject> shareComments(Store store, String shareId) {
        return oldestFirst(store.select("comments", c -> shareId.equals(c.getString("share_id"))));
    }

    /**
     * A share as the feed reads it: its author, images, location, the likers' names and whether the caller
     * is one, the counts of likes and comments and its first comments.
     */
    static JSONObject shareView(Call call, JSONObject share) {
        Store store = call.store();
        JSONObject view = new JSONObject();
        for (String key : new String[]{"_id", "content", "timed"}) {
            view.put(key, share.get(key));
        }
        view.put("status", 0);
        view.put("user", user(store, share.getString("user_id")));
        view.put("images", Store.images(share));
        JSONObject location = new JSONObject();
        location.put("lat", share.getDoubleValue("lat"));
        location.put("lng", share.getDoubleValue("lng"));
        view.put("location", location);
        String me = call.device() == null ? null : call.device().getString("user_id");
        JSONArray names = new JSONArray();
        JSONArray praises = share.getJSONArray("praises");
        for (int i = 0; praises != null && i < praises.size(); i++) {
            JSONObject liker = store.find("users", "_id", praises.getJSONObject(i).getString("user_id"));
            if (liker != null) {
                names.add(liker.getString("name"));
            }
        }
        view.put("praises", names);
        view.put("has_praised", me != null && praise(share, me) != null);
        List<JSONObject> comments = shareComments(store, share.getString("_id"));
        JSONObject counts = new JSONObject();
        counts.put("praises", names.size());
        counts.put("comments", comments.size());
        view.put("counts", counts);
        view.put("comments", commentViews(store, new JSONArray(new ArrayList<Object>(comments.subList(0, Math.min(ROW_COMMENTS, comments.size()))))));
        return view;
    }

    static JSONArray shareViews(Call call, List<?> shares) {
        JSONArray views = new JSONArray();
        for (Object share : shares) {
            views.add(shareView(call, (JSONObject) share));
        }
        return views;
    }

    static JSONObject sharePage(Call call, Predicate<JSONObject> filter) {
        JSONObject page = call.page(call.store().select("shares", filter), "shares");
        page.put("shares", shareViews(call, page.getJSONArray("shares")));
        return page;
    }

    /** Posts a share in the author's current unit; a draft kept offline keeps its own time as "created". */
    static Object createShare(Call call) {
        JSONObject me = call.user();
        JSONObject body = call.body();
        if (FamilyRoutes.isEmpty(body.getString("content"))) {
            throw new ApiError(400, "输入内容");
        }
        JSONObject share = new JSONObject();
        for (String key : new String[]{"content", "images", "image_ratios", "lat", "lng"}) {
            share.put(key, body.get(key));
        }
        share.put("created", body.get("timed"));
        share.put("user_id", me.getString("_id"));
        share.put("gov_id", me.getString("curr_govern"));
        share.put("praises", new JSONArray());
        return shareView(call, call.store().insert("shares", "sh", share));
    }

    /** {share: with the author's counts and whether I follow them, comments: the first page, has_more}. */
    static Object detail(Call call) {
        JSONObject share = share(call);
        JSONObject view = shareView(call, share);
        view.put("user", userCard(call, share.getString("user_id")));
        List<JSONObject> comments = shareComments(call.store(), share.getString("_id"));
        JSONObject page = call.page(comments, "comments");
        page.put("comments", commentViews(call.store(), page.getJSONArray("comments")));
        page.put("share", view);
        return page;
    }

    /**
     * A cadre as their homepage reads it: {_id, name, avatar, title, followed (by the caller), counts {helps
     * (paired families), visits, shares, praises and comments received}}.
     */
    static JSONObject userCard(Call call, String userId) {
        Store store = call.store();
        JSONObject card = user(store, userId);
        if (card == null) {
            throw new ApiError(404, "用户不存在");
        }
        String me = call.device() == null ? null : call.device().getString("user_id");
        card.put("followed", me != null && !follows(store, me, userId).isEmpty());
        List<JSONObject> shares = store.select("shares", s -> userId.equals(s.getString("user_id")));
        int praises = 0;
        int comments = 0;
        for (JSONObject share : shares) {
            praises += share.getJSONArray("praises") == null ? 0 : share.getJSONArray("praises").size();
            comments += shareComments(store, share.getString("_id")).size();
        }
        JSONObject counts = new JSONObject();
        counts.put("helps", FamilyRoutes.pairedTo(store, userId).size());
        counts.put("visits", store.select("visits", v -> userId.equals(v.getString("user_id")) && !v.getBooleanValue("secret")).size());
        counts.put("shares", shares.size());
        counts.put("praises", praises);
        counts.put("comments", comments);
        card.put("counts", counts);
        return card;
    }

    /** The likers, the latest first: [{_id, name, avatar, title, timed}]. */
    static Object praises(Call call) {
        JSONArray praises = share(call).getJSONArray("praises");
        List<JSONObject> likers = new ArrayList<>();
        for (int i = praises.size() - 1; i >= 0; i--) {
            JSONObject liker = user(call.store(), praises.getJSONObject(i).getString("user_id"));
            if (liker != null) {
                liker.put("timed", praises.getJSONObject(i).getLongValue("timed"));
                likers.add(liker);
            }
        }
        return call.page(likers, "praises");
    }

    /** A comment with its author, the user it replies to, its share's id and that share's author. */
    static JSONArray commentViews(Store store, JSONArray comments) {
        JSONArray views = new JSONArray();
        for (int i = 0; i < comments.size(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            JSONObject view = comment.clone();
            view.put("user", user(store, comment.getString("user_id")));
            view.put("reply_user", user(store, comment.getString("reply_uid")));
            view.put("share_user", user(store, author(store, comment.getString("share_id"))));
            views.add(view);
        }
        return views;
    }

    static JSONObject commentPage(Call call, Predicate<JSONObject> filter) {
        JSONObject page = call.page(call.store().select("comments", filter), "comments");
        page.put("comments", commentViews(call.store(), page.getJSONArray("comments")));
        return page;
    }

    static Object addComment(Call call) {
        JSONObject share = share(call);
        String content = call.body().getString("content");
        if (FamilyRoutes.isEmpty(content)) {
            throw new ApiError(400, "请输入评论内容");
        }
        String replyUid = call.body().getString("reply_uid");
        if (replyUid != null && call.store().find("users", "_id", replyUid) == null) {
            throw new ApiError(404, "回复的用户不存在");
        }
        JSONObject comment = new JSONObject();
        comment.put("share_id", share.getString("_id"));
        comment.put("user_id", call.user().getString("_id"));
        comment.put("reply_uid", replyUid);
        comment.put("content", content);
        call.store().insert("comments", "cm", comment);
        JSONArray one = new JSONArray();
        one.add(comment);
        return FamilyRoutes.wrap("comment", commentViews(call.store(), one).get(0));
    }

    /** The comment's author or the share's author may delete it. */
    static Object deleteComment(Call call) {
        JSONObject share = share(call);
        JSONObject comment = call.store().find("comments", "_id", call.param("comment_id"));
        if (comment == null || !share.getString("_id").equals(comment.getString("share_id"))) {
            throw new ApiError(404, "评论不存在");
        }
        String me = call.user().getString("_id");
        if (!me.equals(comment.getString("user_id")) && !me.equals(share.getString("user_id"))) {
            throw new ApiError(403, "只能删除本人的评论");
        }
        call.store().list("comments").remove(comment);
        return null;
    }

    private static List<JSONObject> follows(Store store, String userId, String targetId) {
        return store.select("follows", f -> userId.equals(f.getString("user_id")) && targetId.equals(f.getString("target_id")));
    }

    /** The ids of the users one follows, the latest followed first. */
    static List<String> followed(Store store, String userId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject follow : store.select("follows", f -> userId.equals(f.getString("user_id")))) {
            if (store.find("users", "_id", follow.getString("target_id")) != null) {
                ids.add(follow.getString("target_id"));
            }
        }
        return ids;
    }

    static Object follow(Call call) {
        String me = call.user().getString("_id");
        String target = call.param("user_id");
        if (me.equals(target)) {
            throw new ApiError(400, "不能关注自己");
        }
        if (call.store().find("users", "_id", target) == null) {
            throw new ApiError(404, "用户不存在");
        }
        if (follows(call.store(), me, target).isEmpty()) {
            JSONObject follow = new JSONObject();
            follow.put("user_id", me);
            follow.put("target_id", target);
            call.store().insert("follows", "fo", follow);
        }
        return null;
    }

    /** What is new since the time: shares in my unit by others, comments to me, shares of those I follow. */
    static Object messagesCount(Call call) {
        JSONObject me = call.user();
        String id = me.getString("_id");
        long since;
        try {
            since = Long.parseLong(call.param("timestamp"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "时间无效: " + call.param("timestamp"));
        }
        long from = since > 100000000000L ? since / 1000 : since;
        Store store = call.store();
        List<String> followed = followed(store, id);
        JSONObject counts = new JSONObject();
        counts.put("shares", store.select("shares", s -> s.getLongValue("timed") > from && !id.equals(s.getString("user_id"))
                && me.getString("curr_govern") != null && me.getString("curr_govern").equals(s.getString("gov_id"))).size());
        counts.put("comments_to_me", store.select("comments", c -> c.getLongValue("timed") > from && !id.equals(c.getString("user_id"))
                && (id.equals(c.getString("reply_uid")) || id.equals(author(store, c.getString("share_id"))))).size());
        counts.put("specials", store.select("shares", s -> s.getLongValue("timed") > from && followed.contains(s.getString("user_id"))).size());
        return counts;
    }
}
