/*
 * The backend stand-in (see BackendServer): the employment market of RegionApi under /region/jobmall:
 * labour posts by state (the "labors" that MineRoutes creates and shows, with MineRoutes.laborView) and
 * enterprises' job offers. RegionApi.joinLabor (/mine/labors/<id>/join/) is MineRoutes.joinLabor.
 * Records (times in epoch seconds; image/images are upload keys):
 *   employs {_id, enterprise_id (enterprises), title, tags: [ints], salary, nums, address, detail, image, images,
 *            image_ratios, timed}
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class RegionJobRoutes {

    private RegionJobRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/region/jobmall/labors/[:labor_id]/", call -> FamilyRoutes.wrap("labor", MineRoutes.laborView(call.store(),
                RegionNewsRoutes.require(call.store(), "labors", call.param("labor_id"), "劳务信息不存在"))));
        server.route("GET", "/region/jobmall/labors/", RegionJobRoutes::labors);
        server.route("GET", "/region/jobmall/employs/[:employ_id]/", RegionJobRoutes::employ);
        server.route("GET", "/region/jobmall/employs/", RegionJobRoutes::employs);
    }

    /** Labour posts: status "0" not yet employed, "1" employed, absent or empty (JobInformationFragment) all. */
    static Object labors(Call call) {
        String status = call.query("status");
        return call.page(MineRoutes.laborViews(call.store(), call.store().select("labors",
                l -> FamilyRoutes.isEmpty(status) || l.getBooleanValue("worked") == "1".equals(status))), "labors");
    }

    private static JSONObject employItemView(Store store, JSONObject employ) {
        JSONObject view = RegionNewsRoutes.pick(employ, "_id", "title", "image", "tags", "timed");
        view.put("enterprise", store.find("enterprises", "_id", employ.getString("enterprise_id")));
        return view;
    }

    static Object employs(Call call) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject employ : call.store().select("employs", e -> true)) {
            views.add(employItemView(call.store(), employ));
        }
        return call.page(views, "employs");
    }

    static Object employ(Call call) {
        JSONObject employ = RegionNewsRoutes.require(call.store(), "employs", call.param("employ_id"), "招聘信息不存在");
        JSONObject view = employItemView(call.store(), employ);
        view.putAll(RegionNewsRoutes.pick(employ, "salary", "nums", "address", "detail"));
        view.put("images", Store.images(employ));
        return FamilyRoutes.wrap("employ", view);
    }
}
