/*
 * The backend stand-in (see BackendServer): the "me" endpoints of the poverty mall and employment: my goods
 * and their orders, my orders as a buyer, my favourites, my job-seeking posts (labors), my families'
 * production contracts (produces), the unit address book and the app settings. The goods, order, labor and
 * produce views that other routes embed are here.
 *
 * Records:
 *   goods     {_id, type (0 mall, 1 enterprise produce), category_id (1-4, 9999), title, name, cover, images,
 *              image_ratios, price, unit, amount (stock put up), sales, detail, express_type,
 *              delivery {ready (1 in stock, 0 presale), start, end}, family_id, enterprise_id, user_id (who put
 *              it up), status (0 on sale, -1 off the shelf), produce {total, deposit, in_produces}, timed}
 *   orders    {_id, goods_id, user_id (the buyer), nums, price, unit, sn, status (-1 expired, 0 unpaid, 1 paid,
 *              2 shipped, 3 received), volume (the quantity shipped), receiver {name, phone, address},
 *              times {timed, payed, lasted}, timed}
 *   favorites {_id, user_id, goods_id, timed}
 *   labors    {_id, user_id, family_id, worker_id (a member of the family), title, detail, salary, tags [0-3],
 *              work_area, edu, photo, images, image_ratios, worked, ent_name, timed}
 *   produces  {_id, goods_id, family_id, user_id, count, price, deposit (per unit), status (0 placed,
 *              1 confirmed, 2 delivered, 3 and 4 settled), deli_count, balance_payment, sn, timed}
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(BackendServer server) {
        server.route("POST", "/mine/settings/", call -> {
            JSONObject settings = call.user().getJSONObject("settings");
            if (settings == null) {
                settings = new JSONObject();
                call.user().put("settings", settings);
            }
            settings.putAll(call.body());
            return settings;
        });
        server.route("GET", "/mine/address_book/", MineRoutes::addressBook);

        server.route("GET", "/mine/goods/", call -> {
            String me = call.user().getString("_id");
            return call.page(goodsViews(call, call.store().select("goods", g -> me.equals(g.getString("user_id")))), "goods");
        });
        server.route("POST", "/mine/goods/", MineRoutes::createGoods);
        server.route("POST", "/mine/goods/[:goods_id]/", MineRoutes::updateGoods);
        server.route("DELETE", "/mine/goods/[:goods_id]/", call -> {
            myGoods(call).put("status", -1);
            return null;
        });
        server.route("GET", "/mine/goods/[:goods_id]/orders/", call -> {
            String goodsId = myGoods(call).getString("_id");
            return call.page(orderViews(call, call.store().select("orders",
                    o -> goodsId.equals(o.getString("goods_id")) && o.getIntValue("status") >= 1)), "orders");
        });
        server.route("POST", "/mine/goods/[:goods_id]/delivery/[:order_id]", MineRoutes::deliverOrder);

        server.route("GET", "/mine/orders/", call -> {
            String me = call.user().getString("_id");
            return call.page(orderViews(call, call.store().select("orders", o -> me.equals(o.getString("user_id")))), "orders");
        });
        server.route("GET", "/mine/orders/[:order_id]/", call -> FamilyRoutes.wrap("order", orderView(call, order(call, false))));
        server.route("DELETE", "/mine/orders/[:order_id]/", MineRoutes::deleteOrder);
        server.route("POST", "/mine/orders/[:order_id]/confirm/", MineRoutes::confirmOrder);

        server.route("GET", "/mine/favorites/", call -> {
            String me = call.user().getString("_id");
            List<JSONObject> goods = new ArrayList<>();
            for (JSONObject favorite : call.store().select("favorites", f -> me.equals(f.getString("user_id")))) {
                JSONObject one = call.store().find("goods", "_id", favorite.getString("goods_id"));
                if (one != null) {
                    goods.add(one);
                }
            }
            return call.page(goodsViews(call, goods), "goods");
        });
        server.route("POST", "/mine/favorites/[:goods_id]/", call -> {
            JSONObject goods = goods(call);
            if (favorite(call, goods) == null) {
                JSONObject favorite = new JSONObject();
                favorite.put("user_id", call.user().getString("_id"));
                favorite.put("goods_id", goods.getString("_id"));
                call.store().insert("favorites", "fv", favorite);
            }
            return null;
        });
        server.route("DELETE", "/mine/favorites/[:goods_id]/", call -> {
            call.store().list("favorites").remove(favorite(call, goods(call)));
            return null;
        });

        server.route("GET", "/mine/labors/members/", call -> FamilyRoutes.wrap("families",
                FamilyRoutes.familyViews(call.store(), FamilyRoutes.pairedTo(call.store(), call.user().getString("_id")))));
        server.route("GET", "/mine/labors/", call -> {
            String me = call.user().getString("_id");
            return call.page(laborViews(call.store(), call.store().select("labors", l -> me.equals(l.getString("user_id")))), "labors");
        });
        server.route("POST", "/mine/labors/", MineRoutes::saveLabor);
        server.route("DELETE", "/mine/labors/[:labor_id]/", call -> {
            call.store().list("labors").remove(myLabor(call, call.param("labor_id")));
            return null;
        });
        server.route("POST", "/mine/labors/[:labor_id]/join/", MineRoutes::joinLabor);

        server.route("GET", "/mine/produces/", call -> call.page(produceViews(call.store(), myProduces(call)), "produces"));
        server.route("GET", "/mine/produces/[:produce_id]/", call -> FamilyRoutes.wrap("produce", produceView(call.store(), produce(call))));
        server.route("DELETE", "/mine/produces/[:produce_id]/cancel/", MineRoutes::cancelProduce);
        server.route("POST", "/mine/produces/[:produce_id]/confirm/", call -> {
            JSONObject produce = produce(call);
            checkStatus(produce, 0, "订单已确认");
            produce.put("status", 1);
            return FamilyRoutes.wrap("produce", produceView(call.store(), produce));
        });
        server.route("POST", "/mine/produces/[:produce_id]/delivery/", MineRoutes::deliverProduce);
    }

    /** The users of my current unit, but me: {address: [{_id, name, phone}]}. */
    static Object addressBook(Call call) {
        JSONObject me = call.user();
        String unit = me.getString("curr_govern");
        JSONArray book = new JSONArray();
        for (JSONObject user : call.store().select("users", u -> u.getJSONArray("gov_ids") != null && u.getJSONArray("gov_ids").contains(unit))) {
            if (!user.getString("_id").equals(me.getString("_id"))) {
                JSONObject entry = new JSONObject();
                entry.put("_id", user.getString("_id"));
                entry.put("name", user.getString("name"));
                entry.put("phone", user.getString("phone"));
                book.add(entry);
            }
        }
        return FamilyRoutes.wrap("address", book);
    }

    private static void checkStatus(JSONObject record, int status, String message) {
        if (record.getIntValue("status") != status) {
            throw new ApiError(409, message);
        }
    }

    // ---------------------------------------------------------------- goods

    static JSONObject goods(Call call) {
        JSONObject goods = call.store().find("goods", "_id", call.param("goods_id"));
        if (goods == null) {
            throw new ApiError(404, "商品不存在");
        }
        return goods;
    }

    private static JSONObject myGoods(Call call) {
        JSONObject goods = goods(call);
        if (!call.user().getString("_id").equals(goods.getString("user_id"))) {
            throw new ApiError(403, "只能管理本人发布的商品");
        }
        return goods;
    }

    private static JSONObject favorite(Call call, JSONObject goods) {
        String me = call.user().getString("_id");
        List<JSONObject> found = call.store().select("favorites",
                f -> me.equals(f.getString("user_id")) && goods.getString("_id").equals(f.getString("goods_id")));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * A goods as the mall and "me" screens read it: the record with its name, images, family (with its
     * helper), enterprise, whether the caller has it in the favourites and how many paid orders wait to ship.
     */
    static JSONObject goodsView(Call call, JSONObject goods) {
        Store store = call.store();
        JSONObject view = goods.clone();
        if (view.getString("name") == null) {
            view.put("name", goods.getString("title"));
        }
        view.put("images", Store.images(goods));
        JSONObject family = store.find("families", "_id", goods.getString("family_id"));
        view.put("family", family == null ? null : FamilyRoutes.familyView(store, family));
        view.put("enterprise", store.find("enterprises", "_id", goods.getString("enterprise_id")));
        String me = call.device() == null ? null : call.device().getString("user_id");
        view.put("has_fav", me != null && !store.select("favorites",
                f -> me.equals(f.getString("user_id")) && goods.getString("_id").equals(f.getString("goods_id"))).isEmpty());
        view.put("new_orders", store.select("orders",
                o -> goods.getString("_id").equals(o.getString("goods_id")) && o.getIntValue("status") == 1).size());
        return view;
    }

    static JSONArray goodsViews(Call call, List<?> goods) {
        JSONArray views = new JSONArray();
        for (Object one : goods) {
            views.add(goodsView(call, (JSONObject) one));
        }
        return views;
    }

    /** A goods for one of my families: title, price and stock above 0, the supply window in order. */
    static Object createGoods(Call call) {
        JSONObject me = call.user();
        JSONObject body = call.body();
        if (FamilyRoutes.isEmpty(body.getString("title"))) {
            throw new ApiError(400, "请输入商品标题");
        }
        if (body.getDoubleValue("price") <= 0) {
            throw new ApiError(400, "请输入商品单价或商品单价大于1");
        }
        if (body.getIntValue("amount") <= 0) {
            throw new ApiError(400, "请输入商品库存");
        }
        JSONObject family = call.store().find("families", "_id", body.getString("family_id"));
        if (family == null) {
            throw new ApiError(400, "请选择贫困户");
        }
        JSONObject goods = new JSONObject();
        for (String key : new String[]{"title", "category_id", "cover", "images", "image_ratios", "price", "unit", "amount",
                "detail", "express_type", "family_id"}) {
            goods.put(key, body.get(key));
        }
        goods.put("name", body.getString("title"));
        goods.put("type", 0);
        goods.put("sales", 0);
        goods.put("status", 0);
        goods.put("user_id", me.getString("_id"));
        goods.put("delivery", delivery(new JSONObject(), body));
        call.store().insert("goods", "gd", goods);
        return FamilyRoutes.wrap("goods", FamilyRoutes.wrap("_id", goods.getString("_id")));
    }

    /** The delivery_ready / _start / _end keys of the body into the delivery object. */
    private static JSONObject delivery(JSONObject delivery, JSONObject body) {
        for (String key : new String[]{"ready", "start", "end"}) {
            if (body.containsKey("delivery_" + key)) {
                delivery.put(key, body.getLongValue("delivery_" + key));
            }
        }
        if (delivery.getIntValue("ready") == 0 && delivery.getLongValue("end") < delivery.getLongValue("start")) {
            throw new ApiError(400, "提货截止时间不能小于提货开始时间");
        }
        return delivery;
    }

    static Object updateGoods(Call call) {
        JSONObject goods = myGoods(call);
        JSONObject body = call.body();
        if (body.containsKey("price")) {
            if (body.getDoubleValue("price") <= 0) {
                throw new ApiError(400, "请输入商品单价或商品单价大于1");
            }
            goods.put("price", body.getDoubleValue("price"));
        }
        if (body.containsKey("amount")) {
            goods.put("amount", body.getIntValue("amount"));
        }
        JSONObject delivery = goods.getJSONObject("delivery") == null ? new JSONObject() : goods.getJSONObject("delivery").clone();
        goods.put("delivery", delivery(delivery, body));
        return goodsView(call, goods);
    }

    // ---------------------------------------------------------------- orders

    /**
     * An order as the buyer's and the seller's lists read it: the record with its goods (name, cover, type,
     * delivery), the goods' family or enterprise and the buyer.
     */
    static JSONObject orderView(Call call, JSONObject order) {
        Store store = call.store();
        JSONObject view = order.clone();
        JSONObject goods = store.find("goods", "_id", order.getString("goods_id"));
        if (goods != null) {
            JSONObject goodsView = goodsView(call, goods);
            view.put("goods", goodsView);
            view.put("name", goodsView.getString("name"));
            view.put("cover", goods.getString("cover"));
            view.put("type", goods.getIntValue("type"));
            view.put("delivery", goods.get("delivery"));
            view.put("family", goodsView.get("family"));
            view.put("enterprise", goodsView.get("enterprise"));
        }
        JSONObject buyer = store.find("users", "_id", order.getString("user_id"));
        JSONObject receiver = order.getJSONObject("receiver");
        JSONObject user = new JSONObject();
        user.put("name", receiver != null ? receiver.getString("name") : buyer == null ? null : buyer.getString("name"));
        user.put("phone", receiver != null ? receiver.getString("phone") : buyer == null ? null : buyer.getString("phone"));
        user.put("address", receiver != null ? receiver.getString("address") : null);
        user.put("photo", buyer == null ? null : buyer.getString("avatar"));
        view.put("user", user);
        return view;
    }

    static JSONArray orderViews(Call call, List<JSONObject> orders) {
        JSONArray views = new JSONArray();
        for (JSONObject order : orders) {
            views.add(orderView(call, order));
        }
        return views;
    }

    /** The order of the path: the caller's own as the buyer or, unless buyerOnly, one of the caller's goods. */
    private static JSONObject order(Call call, boolean buyerOnly) {
        JSONObject order = call.store().find("orders", "_id", call.param("order_id"));
        if (order == null) {
            throw new ApiError(404, "订单不存在");
        }
        String me = call.user().getString("_id");
        JSONObject goods = call.store().find("goods", "_id", order.getString("goods_id"));
        if (!me.equals(order.getString("user_id")) && (buyerOnly || goods == null || !me.equals(goods.getString("user_id")))) {
            throw new ApiError(403, "无权查看此订单");
        }
        return order;
    }

    /** Cancels an unpaid order (its quantity leaves the sales, so it is in stock again) or deletes an expired or finished one. */
    static Object deleteOrder(Call call) {
        JSONObject order = order(call, true);
        int status = order.getIntValue("status");
        if (status == 1 || status == 2) {
            throw new ApiError(409, "订单进行中，不能删除");
        }
        JSONObject goods = call.store().find("goods", "_id", order.getString("goods_id"));
        if (status == 0 && goods != null) {
            goods.put("sales", Math.max(0, goods.getIntValue("sales") - order.getIntValue("nums")));
        }
        call.store().list("orders").remove(order);
        return null;
    }

    /** The buyer has the goods: the order is done and the shipped quantity's price goes to the family as a sale. */
    static Object confirmOrder(Call call) {
        JSONObject order = order(call, true);
        checkStatus(order, 2, "订单尚未发货");
        order.put("status", 3);
        JSONObject goods = call.store().find("goods", "_id", order.getString("goods_id"));
        JSONObject family = goods == null ? null : call.store().find("families", "_id", goods.getString("family_id"));
        if (family != null) {
            int count = order.getIntValue("volume") > 0 ? order.getIntValue("volume") : order.getIntValue("nums");
            double amount = FamilyRoutes.money(count * order.getDoubleValue("price"));
            family.put("balance", FamilyRoutes.money(family.getDoubleValue("balance") + amount));
            JSONObject buyer = call.user();
            JSONObject sales = new JSONObject();
            sales.put("buyer", buyer.getString("name"));
            sales.put("name", goods.getString("name") != null ? goods.getString("name") : goods.getString("title"));
            sales.put("price", order.getDoubleValue("price"));
            sales.put("actual_count", String.valueOf(count));
            JSONObject trade = new JSONObject();
            trade.put("family_id", family.getString("_id"));
            trade.put("type", 1);
            trade.put("status", 1);
            trade.put("amount", amount);
            trade.put("balance", family.getDoubleValue("balance"));
            trade.put("memo", sales.getString("name") + "销售");
            trade.put("finished", System.currentTimeMillis() / 1000);
            trade.put("sales", sales);
            call.store().insert("trades", "td", trade);
        }
        return FamilyRoutes.wrap("order", orderView(call, order));
    }

    /** The seller ships a paid order of their goods: the quantity sent is the order's volume. */
    static Object deliverOrder(Call call) {
        JSONObject goods = myGoods(call);
        JSONObject order = call.store().find("orders", "_id", call.param("order_id"));
        if (order == null || !goods.getString("_id").equals(order.getString("goods_id"))) {
            throw new ApiError(404, "订单不存在");
        }
        checkStatus(order, 1, "订单不是待发货状态");
        int count;
        try {
            count = (int) Double.parseDouble(call.body().getString("count"));
        } catch (RuntimeException e) {
            count = 0;
        }
        if (count <= 0) {
            throw new ApiError(400, "输入商品实际交货量");
        }
        order.put("volume", count);
        order.put("status", 2);
        return FamilyRoutes.wrap("order", orderView(call, order));
    }

    // ---------------------------------------------------------------- labors

    /** A labor post as LaborBean and JobsBean read it: the worker's name, sex and age, the family and its helper. */
    static JSONObject laborView(Store store, JSONObject labor) {
        JSONObject view = labor.clone();
        view.put("images", Store.images(labor));
        JSONObject family = store.find("families", "_id", labor.getString("family_id"));
        view.put("family", family == null ? null : FamilyRoutes.familyView(store, family));
        JSONObject worker = null;
        JSONArray members = family == null ? null : family.getJSONArray("members");
        for (int i = 0; members != null && i < members.size(); i++) {
            if (members.getJSONObject(i).getString("_id").equals(labor.getString("worker_id"))) {
                worker = members.getJSONObject(i);
            }
        }
        view.put("worker", worker == null ? null : worker.getString("name"));
        view.put("sex", worker == null ? 0 : worker.getIntValue("sex"));
        view.put("age", worker == null ? null : String.valueOf(age(worker.getLongValue("birthday"))));
        JSONObject helper = store.find("users", "_id", labor.getString("user_id"));
        view.put("helper", helper == null ? null : helper.getString("name"));
        return view;
    }

    private static int age(long birthday) {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        Calendar born = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        born.setTimeInMillis(birthday * 1000);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    static JSONArray laborViews(Store store, List<?> labors) {
        JSONArray views = new JSONArray();
        for (Object labor : labors) {
            views.add(laborView(store, (JSONObject) labor));
        }
        return views;
    }

    private static JSONObject myLabor(Call call, String laborId) {
        JSONObject labor = call.store().find("labors", "_id", laborId);
        if (labor == null) {
            throw new ApiError(404, "求职信息不存在");
        }
        if (!call.user().getString("_id").equals(labor.getString("user_id"))) {
            throw new ApiError(403, "只能修改本人发布的求职信息");
        }
        return labor;
    }

    /** Publishes a job-seeking post for a member of a family, or with a labor_id edits that post. */
    static Object saveLabor(Call call) {
        JSONObject body = call.body();
        String laborId = body.getString("labor_id");
        boolean create = FamilyRoutes.isEmpty(laborId);
        JSONObject labor = create ? new JSONObject() : myLabor(call, laborId).clone();
        for (String key : new String[]{"title", "detail", "salary", "tags", "work_area", "photo", "images", "image_ratios",
                "family_id", "worker_id"}) {
            if (body.containsKey(key)) {
                labor.put(key, body.get(key));
            }
        }
        if (body.containsKey("edu_type")) {
            labor.put("edu", body.getIntValue("edu_type"));
        }
        if (FamilyRoutes.isEmpty(labor.getString("title"))) {
            throw new ApiError(400, "请输入标题");
        }
        if (labor.getJSONArray("tags") == null || labor.getJSONArray("tags").isEmpty()) {
            throw new ApiError(400, "至少请选择一项福利要求");
        }
        JSONObject family = call.store().find("families", "_id", labor.getString("family_id"));
        if (family == null) {
            throw new ApiError(400, "请选择贫困户");
        }
        if (create) {
            labor.put("user_id", call.user().getString("_id"));
            labor.put("worked", false);
            labor.put("ent_name", "");
            call.store().insert("labors", "lb", labor);
        } else {
            myLabor(call, laborId).putAll(labor);
        }
        return FamilyRoutes.wrap("labor", laborView(call.store(), labor));
    }

    /** Sets the employer of a post: type "1" with its name marks the worker employed, type "0" clears it. */
    static Object joinLabor(Call call) {
        JSONObject labor = call.store().find("labors", "_id", call.param("labor_id"));
        if (labor == null) {
            throw new ApiError(404, "求职信息不存在");
        }
        call.user();
        boolean employed = "1".equals(call.body().getString("type")) && !FamilyRoutes.isEmpty(call.body().getString("ent_name"));
        labor.put("worked", employed);
        labor.put("ent_name", employed ? call.body().getString("ent_name").trim() : "");
        return FamilyRoutes.wrap("labor", laborView(call.store(), labor));
    }

    // ---------------------------------------------------------------- produces

    /** A production contract as ProducesBean reads it: its goods' name, cover, unit and window, enterprise and family. */
    static JSONObject produceView(Store store, JSONObject produce) {
        JSONObject view = produce.clone();
        JSONObject goods = store.find("goods", "_id", produce.getString("goods_id"));
        if (goods != null) {
            view.put("name", goods.getString("name") != null ? goods.getString("name") : goods.getString("title"));
            view.put("cover", goods.getString("cover"));
            view.put("unit", goods.getString("unit"));
            view.put("delivery", goods.get("delivery"));
            JSONObject enterprise = store.find("enterprises", "_id", goods.getString("enterprise_id"));
            view.put("enterprise", enterprise);
            view.put("ent_name", enterprise == null ? null : enterprise.getString("name"));
        }
        JSONObject family = store.find("families", "_id", produce.getString("family_id"));
        view.put("family", family == null ? null : FamilyRoutes.familyView(store, family));
        return view;
    }

    static JSONArray produceViews(Store store, List<JSONObject> produces) {
        JSONArray views = new JSONArray();
        for (JSONObject produce : produces) {
            views.add(produceView(store, produce));
        }
        return views;
    }

    /** The contracts I placed or that are for one of my families. */
    private static List<JSONObject> myProduces(Call call) {
        String me = call.user().getString("_id");
        return call.store().select("produces", p -> {
            JSONObject family = call.store().find("families", "_id", p.getString("family_id"));
            return me.equals(p.getString("user_id")) || family != null && me.equals(family.getString("helper_id"));
        });
    }

    private static JSONObject produce(Call call) {
        for (JSONObject produce : myProduces(call)) {
            if (produce.getString("_id").equals(call.param("produce_id"))) {
                return produce;
            }
        }
        throw new ApiError(404, "生产订单不存在");
    }

    /** Withdraws a placed contract: its count is free again on the goods. */
    static Object cancelProduce(Call call) {
        JSONObject produce = produce(call);
        checkStatus(produce, 0, "订单已确认，不能退单");
        JSONObject goods = call.store().find("goods", "_id", produce.getString("goods_id"));
        JSONObject block = goods == null ? null : goods.getJSONObject("produce");
        if (block != null) {
            block.put("in_produces", Math.max(0, block.getIntValue("in_produces") - produce.getIntValue("count")));
        }
        call.store().list("produces").remove(produce);
        return null;
    }

    /** Delivers a confirmed contract: the count delivered, and the balance sent, else the one still due (price less deposit). */
    static Object deliverProduce(Call call) {
        JSONObject produce = produce(call);
        checkStatus(produce, 1, "订单不是待交货状态");
        double count;
        try {
            count = Double.parseDouble(call.body().getString("count"));
        } catch (RuntimeException e) {
            count = 0;
        }
        if (count <= 0) {
            throw new ApiError(400, "请输入实际交付数量");
        }
        produce.put("status", 2);
        produce.put("deli_count", count == Math.rint(count) ? String.valueOf((long) count) : String.valueOf(count));
        String balance = call.body().getString("balance_payment");
        produce.put("balance_payment", String.valueOf(FamilyRoutes.money(balance != null ? Double.parseDouble(balance)
                : (produce.getDoubleValue("price") - produce.getDoubleValue("deposit")) * count)));
        return FamilyRoutes.wrap("produce", produceView(call.store(), produce));
    }
}
