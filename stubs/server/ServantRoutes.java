/*
 * The backend stand-in (see BackendServer): a cadre's ("servant's") pages as colleagues and inspectors see
 * them (/servant/*): homepage with shares, paired families, visits, unannounced visits, goods and
 * job-seeking posts. Records: the families, visits, shares, goods and labors of FamilyRoutes, ShareRoutes
 * and MineRoutes.
 */
package server;

import com.alibaba.fastjson.JSONObject;

final class ServantRoutes {

    private ServantRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/servant/homepage/[:user_id]/", call -> {
            String userId = call.param("user_id");
            JSONObject user = ShareRoutes.userCard(call, userId);
            JSONObject page = ShareRoutes.sharePage(call, s -> userId.equals(s.getString("user_id")));
            page.put("user", user);
            return page;
        });
        server.route("GET", "/servant/helps/[:user_id]/", call -> {
            JSONObject page = call.page(FamilyRoutes.pairedTo(call.store(), servant(call)), "families");
            page.put("families", FamilyRoutes.familyViews(call.store(), page.getJSONArray("families")));
            return page;
        });
        server.route("GET", "/servant/visits/[:user_id]/", call -> {
            String userId = servant(call);
            return FamilyRoutes.visitPage(call, v -> userId.equals(v.getString("user_id")) && !v.getBooleanValue("secret"));
        });
        server.route("GET", "/servant/secrets/[:user_id]/", call -> {
            String userId = servant(call);
            return FamilyRoutes.visitPage(call, v -> userId.equals(v.getString("user_id")) && v.getBooleanValue("secret"));
        });
        server.route("GET", "/servant/labors_list/", call -> {
            String userId = call.query("user_id");
            String familyId = call.query("family_id");
            call.user();
            JSONObject page = call.page(call.store().select("labors", l -> (userId == null || userId.equals(l.getString("user_id")))
                    && (familyId == null || familyId.equals(l.getString("family_id")))), "labors");
            page.put("labors", MineRoutes.laborViews(call.store(), page.getJSONArray("labors")));
            return page;
        });
        server.route("GET", "/servant/goods_list/", call -> {
            String userId = call.query("user_id");
            call.user();
            JSONObject page = call.page(call.store().select("goods", g -> userId == null || userId.equals(g.getString("user_id"))), "goods");
            page.put("goods", MineRoutes.goodsViews(call, page.getJSONArray("goods")));
            return page;
        });
    }

    /** The user of the path (the caller must be logged in); 404 when there is none. */
    private static String servant(Call call) {
        call.user();
        if (call.store().find("users", "_id", call.param("user_id")) == null) {
            throw new ApiError(404, "用户不存在");
        }
        return call.param("user_id");
    }
}
