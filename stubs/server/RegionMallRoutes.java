/*
 * The backend stand-in (see BackendServer): the mall reads and writes of RegionApi under /region/mall:
 * goods by category, search, detail and purchase, production contracts for enterprises' goods (produce goods,
 * join, producers, terms), supplies and demands (their reads are POSTs). The goods, orders, favorites and
 * produces records and their views are MineRoutes'.
 * Records (times in epoch seconds; cover/images are upload keys):
 *   enterprises {_id, name, tel, contact, icon, logo}
 *   supplies, demands {_id, title, price, unit, count, expiry_date, pack, address, detail, cover, images,
 *                image_ratios, views, enterprise_id, timed}
 *   banners     {_id, image, url}: the mall's banner
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class RegionMallRoutes {

    private RegionMallRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/region/mall/goods/", RegionMallRoutes::goods);
        server.route("GET", "/region/mall/search/[:keyword]/", RegionMallRoutes::goods);
        server.route("GET", "/region/mall/produce_goods/", RegionMallRoutes::produceGoods);
        server.route("POST", "/region/mall/supplies/search/[:keyword]/", call -> offers(call, "supplies"));
        server.route("POST", "/region/mall/supplies/[:offer_id]/", call -> offer(call, "supplies"));
        server.route("POST", "/region/mall/supplies/", call -> offers(call, "supplies"));
        server.route("POST", "/region/mall/demands/search/[:keyword]/", call -> offers(call, "demands"));
        server.route("POST", "/region/mall/demands/[:offer_id]/", call -> offer(call, "demands"));
        server.route("POST", "/region/mall/demands/", call -> offers(call, "demands"));
        server.route("GET", "/region/mall/[:goods_id]/detail/", call -> FamilyRoutes.wrap("goods", MineRoutes.goodsView(call,
                RegionNewsRoutes.require(call.store(), "goods", call.param("goods_id"), "商品不存在"))));
        server.route("POST", "/region/mall/[:goods_id]/buy/", RegionMallRoutes::buy);
        server.route("GET", "/region/mall/[:goods_id]/producers/", RegionMallRoutes::producers);
        server.route("GET", "/region/mall/[:goods_id]/produce_info/", RegionMallRoutes::produceInfo);
        server.route("POST", "/region/mall/[:goods_id]/produce_join/", RegionMallRoutes::joinProduce);
    }

    /** Mall goods (type 0) on sale: of category_id (0 or absent = all), or with the keyword in the title; banners on the first page. */
    static Object goods(Call call) {
        String keyword = call.param("keyword");
        int category = call.query("category_id") == null ? 0 : Integer.parseInt(call.query("category_id"));
        List<JSONObject> goods = call.store().select("goods", g -> g.getIntValue("type") == 0 && g.getIntValue("status") == 0
                && (category == 0 || g.getIntValue("category_id") == category) && RegionNewsRoutes.matches(g.getString("title"), keyword));
        JSONObject answer = call.page(MineRoutes.goodsViews(call, goods), "goods");
        if (keyword == null && call.query("next_start") == null) {
            answer.put("banners", call.store().list("banners"));
        }
        return answer;
    }

    /** Produce goods (type 1): enterprises' goods open for production contracts. */
    static Object produceGoods(Call call) {
        return call.page(MineRoutes.goodsViews(call, call.store().select("goods", g -> g.getIntValue("type") == 1 && g.getIntValue("status") == 0)), "goods");
    }

    /** The caller buys nums of the goods: the sales go up (the stock left is amount - sales), and an unpaid order is made: {order}. */
    static Object buy(Call call) {
        JSONObject user = call.user();
        JSONObject body = call.body();
        JSONObject goods = RegionNewsRoutes.require(call.store(), "goods", call.param("goods_id"), "商品不存在");
        int nums = body.getIntValue("nums");
        if (goods.getIntValue("type") != 0 || goods.getIntValue("status") != 0) {
            throw new ApiError(409, "商品已下架");
        }
        if (nums <= 0) {
            throw new ApiError(400, "请输入购买数量");
        }
        if (nums > goods.getIntValue("amount") - goods.getIntValue("sales")) {
            throw new ApiError(409, "库存不足");
        }
        goods.put("sales", goods.getIntValue("sales") + nums);
        long now = System.currentTimeMillis() / 1000;
        JSONObject receiver = new JSONObject();
        receiver.put("name", body.getString("rec_name"));
        receiver.put("phone", body.getString("rec_phone"));
        receiver.put("address", body.getString("rec_addr"));
        JSONObject times = new JSONObject();
        times.put("timed", now);
        times.put("payed", 0);
        times.put("lasted", now + 30 * 60);
        JSONObject order = new JSONObject();
        order.put("sn", "HX" + new SimpleDateFormat("yyyyMMddHHmm").format(new Date()) + String.format("%04d", call.store().list("orders").size() + 1));
        order.put("goods_id", goods.getString("_id"));
        order.put("user_id", user.getString("_id"));
        order.put("nums", nums);
        order.put("price", goods.getDoubleValue("price"));
        order.put("unit", goods.getString("unit"));
        order.put("receiver", receiver);
        order.put("status", 0);
        order.put("volume", 0);
        order.put("times", times);
        order.put("timed", now);
        call.store().insert("orders", "o", order);
        return FamilyRoutes.wrap("order", MineRoutes.orderView(call, order));
    }

    /** The families producing the goods: [{count, family}] of its contracts. */
    static Object producers(Call call) {
        String id = call.param("goods_id");
        List<JSONObject> producers = new ArrayList<>();
        for (JSONObject produce : call.store().select("produces", p -> id.equals(p.getString("goods_id")))) {
            JSONObject family = call.store().find("families", "_id", produce.getString("family_id"));
            JSONObject producer = new JSONObject();
            producer.put("_id", produce.getString("_id"));
            producer.put("count", produce.getString("count"));
            producer.put("family", family == null ? null : FamilyRoutes.familyView(call.store(), family));
            producers.add(producer);
        }
        return call.page(producers, "producers");
    }

    /** The goods' production terms: {_id, price, deposit, available (total less what is contracted)}. */
    private static JSONObject produceInfoView(Store store, JSONObject goods) {
        JSONObject produce = goods.getJSONObject("produce");
        if (goods.getIntValue("type") != 1 || produce == null) {
            throw new ApiError(409, "该商品不接受生产报名");
        }
        JSONObject info = new JSONObject();
        info.put("_id", goods.getString("_id"));
        info.put("price", goods.getDoubleValue("price"));
        info.put("deposit", produce.getDoubleValue("deposit"));
        info.put("available", produce.getIntValue("total") - produce.getIntValue("in_produces"));
        return info;
    }

    static Object produceInfo(Call call) {
        JSONObject goods = RegionNewsRoutes.require(call.store(), "goods", call.param("goods_id"), "商品不存在");
        return FamilyRoutes.wrap("produce_info", produceInfoView(call.store(), goods));
    }

    /**
     * The caller signs a family up to produce count of the goods: a production contract (status 0) that the
     * mine routes list, its count taken from what is open, {produce: {_id, count}}; when count is above what is still
     * available, nothing is made and the answer gives the terms: {produce_info, msg}.
     */
    static Object joinProduce(Call call) {
        JSONObject user = call.user();
        Store store = call.store();
        JSONObject goods = RegionNewsRoutes.require(store, "goods", call.param("goods_id"), "商品不存在");
        JSONObject family = RegionNewsRoutes.require(store, "families", call.body().getString("family_id"), "贫困户不存在");
        int count = call.body().getIntValue("count");
        if (count <= 0) {
            throw new ApiError(400, "输入生产数量");
        }
        JSONObject info = produceInfoView(store, goods);
        JSONObject answer = new JSONObject();
        if (count > info.getIntValue("available")) {
            answer.put("produce_info", info);
            answer.put("msg", "可生产数量不足，最多还可生产" + info.getIntValue("available") + goods.getString("unit"));
            return answer;
        }
        JSONObject produce = new JSONObject();
        produce.put("sn", "SC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", store.list("produces").size() + 1));
        produce.put("goods_id", goods.getString("_id"));
        produce.put("family_id", family.getString("_id"));
        produce.put("user_id", user.getString("_id"));
        produce.put("count", count);
        produce.put("price", info.getDoubleValue("price"));
        produce.put("deposit", info.getDoubleValue("deposit"));
        produce.put("status", 0);
        store.insert("produces", "p", produce);
        goods.getJSONObject("produce").put("in_produces", goods.getJSONObject("produce").getIntValue("in_produces") + count);
        answer.put("produce", RegionNewsRoutes.pick(produce, "_id", "count"));
        return answer;
    }

    /** Supplies or demands, with the keyword in the title when given. */
    static Object offers(Call call, String collection) {
        Store store = call.store();
        String keyword = call.param("keyword");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject offer : store.select(collection, o -> RegionNewsRoutes.matches(o.getString("title"), keyword))) {
            JSONObject view = RegionNewsRoutes.pick(offer, "_id", "title", "cover", "count", "unit", "timed");
            view.put("enterprise", store.find("enterprises", "_id", offer.getString("enterprise_id")));
            views.add(view);
        }
        return call.page(views, "goods");
    }

    /** {goods}: one supply or demand with its enterprise and images; each read counts one view. */
    static Object offer(Call call, String collection) {
        Store store = call.store();
        JSONObject offer = RegionNewsRoutes.require(store, collection, call.param("offer_id"), "信息不存在");
        offer.put("views", offer.getIntValue("views") + 1);
        JSONObject view = RegionNewsRoutes.pick(offer, "_id", "title", "price", "unit", "count", "expiry_date", "pack",
                "address", "detail", "timed");
        view.put("views", String.valueOf(offer.getIntValue("views")));
        view.put("images", Store.images(offer));
        view.put("enterprise", store.find("enterprises", "_id", offer.getString("enterprise_id")));
        return FamilyRoutes.wrap("goods", view);
    }
}
