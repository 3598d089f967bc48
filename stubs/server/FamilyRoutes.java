/*
 * The backend stand-in (see BackendServer): the poor families paired to the logged-in cadre (/family/*):
 * their file, members, income statement, visits, balances, bank cards, withdrawals and trades; and the
 * cadre's own visit records, open and secret (/mine/visits/*). The family and visit views that other
 * routes embed are here.
 *
 * Records:
 *   families {_id, name, phone, avatar, address, gov_id, town_id, village_id, helper_id (the paired user),
 *             property, cause, standard, martyr_sib, solution, status (0 未脱贫, 1 已脱贫, 2 预脱贫, 3 返贫), year,
 *             members [{_id, name, sex, relation, id_type, id_card, birthday (epoch s), nation, health, skill,
 *             polity, edu, school, soldier, low_guarantee, work_insurance,
 *             last_work {address, duration, ent_name, ent_tel, insurance}}],
 *             bank_card {name, bank, card_id} or null, balance, earning {salary, produces, finance, metastatic,
 *             procreate, low_guarantee, five_guarantees, pension, ecology, other_meta, year_income,
 *             produces_outcome, pure_income, avg_income}, location {lat, lng} or null, timed}
 *   visits   {_id, user_id, family_id (null for a secret one), secret, family_name (a secret visit's target),
 *             content, info, plan, images [upload keys], image_ratios, geo, lat, lng, is_share, timed}
 *   trades   {_id, family_id, type (0 withdrawal, 1 sale, 2 deposit), status (-1 failed, 0 pending, 1 done),
 *             amount, balance (after it), memo, factor (why it failed), finished, withdraw {name, card_id, bank},
 *             sales {buyer, name, price, actual_count}, produces {count, deposit, ent_name, name, price}, timed}
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.function.Predicate;

final class FamilyRoutes {

    private static final String[] FAMILY_KEYS = {"avatar", "phone", "property", "standard", "cause", "martyr_sib"};
    private static final String[] VISIT_KEYS = {"content", "info", "plan", "images", "image_ratios"};

    private FamilyRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/family/families/", FamilyRoutes::families);
        server.route("GET", "/family/balances/", FamilyRoutes::balances);
        server.route("GET", "/family/[:family_id]/", call -> wrap("family", familyView(call.store(), family(call))));
        server.route("POST", "/family/[:family_id]/", FamilyRoutes::updateFamily);
        server.route("POST", "/family/[:family_id]/member/", FamilyRoutes::saveMember);
        server.route("DELETE", "/family/[:family_id]/member/[:member_id]/", FamilyRoutes::removeMember);
        server.route("GET", "/family/[:family_id]/visits/", call -> {
            String familyId = family(call).getString("_id");
            return visitPage(call, v -> familyId.equals(v.getString("family_id")) && !v.getBooleanValue("secret"));
        });
        server.route("POST", "/family/[:family_id]/visits/", FamilyRoutes::createVisit);
        server.route("GET", "/family/[:family_id]/earning/", call -> wrap("earning", family(call).get("earning")));
        server.route("POST", "/family/[:family_id]/earning/", FamilyRoutes::updateEarning);
        server.route("POST", "/family/[:family_id]/bank_card/", FamilyRoutes::bankCard);
        server.route("POST", "/family/[:family_id]/withdraw/", FamilyRoutes::withdraw);
        server.route("GET", "/family/[:family_id]/trades/", call -> {
            String familyId = family(call).getString("_id");
            return call.page(call.store().select("trades", t -> familyId.equals(t.getString("family_id"))), "trades");
        });
        server.route("GET", "/family/[:family_id]/trades/[:trade_id]/", FamilyRoutes::trade);

        server.route("GET", "/mine/visits/openly/", call -> {
            String me = call.user().getString("_id");
            return visitPage(call, v -> me.equals(v.getString("user_id")) && !v.getBooleanValue("secret"));
        });
        server.route("GET", "/mine/visits/secret/", call -> {
            String me = call.user().getString("_id");
            return visitPage(call, v -> me.equals(v.getString("user_id")) && v.getBooleanValue("secret"));
        });
        server.route("POST", "/mine/visits/secret/", FamilyRoutes::createSecretVisit);
        server.route("POST", "/mine/visits/[:note_id]/", FamilyRoutes::updateVisit);
        server.route("DELETE", "/mine/visits/[:note_id]/", call -> {
            call.store().list("visits").remove(myVisit(call));
            return null;
        });
    }

    static JSONObject wrap(String key, Object value) {
        JSONObject answer = new JSONObject();
        answer.put(key, value);
        return answer;
    }

    /** The family of the path; 404 when there is none. */
    static JSONObject family(Call call) {
        JSONObject family = call.store().find("families", "_id", call.param("family_id"));
        if (family == null) {
            throw new ApiError(404, "贫困户不存在");
        }
        return family;
    }

    /** A family of the logged-in cadre's pairs (money moves only for those); 403 for another's. */
    private static JSONObject myFamily(Call call) {
        JSONObject family = family(call);
        if (!call.user().getString("_id").equals(family.getString("helper_id"))) {
            throw new ApiError(403, "只能操作本人结对的贫困户");
        }
        return family;
    }

    static int count(Store store, String collection, String key, Object value) {
        return store.select(collection, r -> Objects.equals(value, r.getString(key))).size();
    }

    /**
     * The family as every screen reads it: the record with its helper's name and phone, member count,
     * average income {rmb, year} and counts of its members, visits, goods, orders, produces, labors and draws.
     */
    static JSONObject familyView(Store store, JSONObject family) {
        JSONObject view = family.clone();
        JSONObject helper = store.find("users", "_id", family.getString("helper_id"));
        view.put("helper", helper == null ? null : helper.getString("name"));
        view.put("help_name", helper == null ? null : helper.getString("name"));
        view.put("help_phone", helper == null ? null : helper.getString("phone"));
        JSONArray members = family.getJSONArray("members");
        int memberCount = members == null ? 0 : members.size();
        view.put("member_count", memberCount);
        JSONObject earning = family.getJSONObject("earning");
        JSONObject avg = new JSONObject();
        avg.put("rmb", earning == null ? 0 : earning.getDoubleValue("avg_income"));
        avg.put("year", family.getString("year"));
        view.put("avg_income", avg);
        String id = family.getString("_id");
        JSONObject counts = new JSONObject();
        counts.put("members", memberCount);
        counts.put("visits", store.select("visits", v -> id.equals(v.getString("family_id"))).size());
        counts.put("goods", count(store, "goods", "family_id", id));
        counts.put("orders", store.select("orders", o -> {
            JSONObject goods = store.find("goods", "_id", o.getString("goods_id"));
            return goods != null && id.equals(goods.getString("family_id"));
        }).size());
        counts.put("produces", count(store, "produces", "family_id", id));
        counts.put("labors", count(store, "labors", "family_id", id));
        counts.put("draws", store.select("trades", t -> id.equals(t.getString("family_id")) && t.getIntValue("type") == 0).size());
        view.put("counts", counts);
        return view;
    }

    static JSONArray familyViews(Store store, List<?> families) {
        JSONArray views = new JSONArray();
        for (Object family : families) {
            views.add(familyView(store, (JSONObject) family));
        }
        return views;
    }

    /** The families paired to a user, in the seed's order. */
    static List<JSONObject> pairedTo(Store store, String userId) {
        List<JSONObject> families = store.select("families", f -> userId.equals(f.getString("helper_id")));
        families.sort((a, b) -> store.list("families").indexOf(a) - store.list("families").indexOf(b));
        return families;
    }

    static Object families(Call call) {
        return wrap("families", familyViews(call.store(), pairedTo(call.store(), call.user().getString("_id"))));
    }

    /** Each paired family with its balance and card, and the sum of the balances. */
    static Object balances(Call call) {
        List<JSONObject> families = pairedTo(call.store(), call.user().getString("_id"));
        double sum = 0;
        for (JSONObject family : families) {
            sum += family.getDoubleValue("balance");
        }
        JSONObject answer = wrap("families", familyViews(call.store(), families));
        answer.put("aggregate", money(sum));
        return answer;
    }

    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The profile fields as sent; the bank_* keys set the bank card. */
    static Object updateFamily(Call call) {
        JSONObject family = family(call);
        call.user();
        JSONObject body = call.body();
        for (String key : FAMILY_KEYS) {
            if (body.containsKey(key)) {
                family.put(key, body.get(key));
            }
        }
        if (body.containsKey("bank_card_id") || body.containsKey("bank_name") || body.containsKey("bank_user_name")) {
            JSONObject card = family.getJSONObject("bank_card") == null ? new JSONObject() : family.getJSONObject("bank_card");
            putIfSent(card, "card_id", body, "bank_card_id");
            putIfSent(card, "bank", body, "bank_name");
            putIfSent(card, "name", body, "bank_user_name");
            family.put("bank_card", card);
        }
        return wrap("family", familyView(call.store(), family));
    }

    private static void putIfSent(JSONObject target, String key, JSONObject body, String bodyKey) {
        if (body.containsKey(bodyKey)) {
            target.put(key, body.get(bodyKey));
        }
    }

    /** Adds a member, or with a member_id updates that one; the work_* keys make its last_work. */
    static Object saveMember(Call call) {
        JSONObject family = family(call);
        call.user();
        JSONObject body = call.body();
        JSONArray members = family.getJSONArray("members");
        if (members == null) {
            members = new JSONArray();
            family.put("members", members);
        }
        String memberId = body.getString("member_id");
        JSONObject member = null;
        if (memberId != null && !memberId.isEmpty()) {
            member = findMember(family, memberId);
        } else if (body.getString("name") == null || body.getString("name").trim().isEmpty()) {
            throw new ApiError(400, "请输入姓名");
        } else {
            member = new JSONObject();
            member.put("_id", call.store().newId("m"));
            members.add(member);
        }
        JSONObject work = member.getJSONObject("last_work") == null ? new JSONObject() : member.getJSONObject("last_work");
        for (String key : body.keySet()) {
            if (key.startsWith("work_")) {
                work.put(key.equals("work_insurance") ? "insurance" : key.substring("work_".length()), body.get(key));
            }
            if ((!key.startsWith("work_") || key.equals("work_insurance")) && !key.equals("member_id")) {
                member.put(key, body.get(key));
            }
        }
        member.put("last_work", work.isEmpty() ? null : work);
        return wrap("member", member);
    }

    private static JSONObject findMember(JSONObject family, String memberId) {
        JSONArray members = family.getJSONArray("members");
        for (int i = 0; members != null && i < members.size(); i++) {
            if (memberId.equals(members.getJSONObject(i).getString("_id"))) {
                return members.getJSONObject(i);
            }
        }
        throw new ApiError(404, "家庭成员不存在");
    }

    static Object removeMember(Call call) {
        JSONObject family = family(call);
        call.user();
        family.getJSONArray("members").remove(findMember(family, call.param("member_id")));
        return null;
    }

    /** Replaces the income statement with the one sent. */
    static Object updateEarning(Call call) {
        JSONObject family = family(call);
        call.user();
        family.put("earning", call.body());
        return wrap("earning", call.body());
    }

    static Object bankCard(Call call) {
        JSONObject family = myFamily(call);
        JSONObject body = call.body();
        for (String key : new String[]{"card_name", "bank_name", "card_id"}) {
            if (body.getString(key) == null || body.getString(key).trim().isEmpty()) {
                throw new ApiError(400, "请填写完整的银行卡信息");
            }
        }
        JSONObject card = new JSONObject();
        card.put("name", body.getString("card_name"));
        card.put("bank", body.getString("bank_name"));
        card.put("card_id", body.getString("card_id").replace(" ", ""));
        family.put("bank_card", card);
        return wrap("bank_card", card);
    }

    /** Takes the amount off the balance to the bound card: a pending withdrawal trade. */
    static Object withdraw(Call call) {
        JSONObject family = myFamily(call);
        double amount = money(call.body().getDoubleValue("amount"));
        if (amount < 50) {
            throw new ApiError(400, "最小提现50元");
        }
        if (family.getJSONObject("bank_card") == null) {
            throw new ApiError(409, "请先绑定银行卡");
        }
        if (amount > family.getDoubleValue("balance")) {
            throw new ApiError(409, "余额不足");
        }
        family.put("balance", money(family.getDoubleValue("balance") - amount));
        JSONObject trade = new JSONObject();
        trade.put("family_id", family.getString("_id"));
        trade.put("type", 0);
        trade.put("status", 0);
        trade.put("amount", amount);
        trade.put("balance", family.getDoubleValue("balance"));
        trade.put("memo", "提现");
        trade.put("finished", 0);
        trade.put("withdraw", family.getJSONObject("bank_card").clone());
        call.store().insert("trades", "td", trade);
        JSONObject answer = wrap("trade", trade);
        answer.put("withdraw", trade.get("withdraw"));
        return answer;
    }

    /** A trade of the family by its id or number. */
    static Object trade(Call call) {
        String familyId = family(call).getString("_id");
        for (JSONObject trade : call.store().select("trades", t -> familyId.equals(t.getString("family_id")))) {
            if (call.param("trade_id").equals(trade.getString("_id")) || call.param("trade_id").equals(trade.getString("sn"))) {
                return wrap("trade", trade);
            }
        }
        throw new ApiError(404, "交易记录不存在");
    }

    // ---------------------------------------------------------------- visits

    static String day(long timed) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(timed * 1000));
    }

    /** A visit as NotesBean and MyVisitBean read it: images zipped, its family and the day as title. */
    static JSONObject visitView(Store store, JSONObject visit) {
        JSONObject view = visit.clone();
        view.put("images", Store.images(visit));
        view.put("title", day(visit.getLongValue("timed")));
        JSONObject location = new JSONObject();
        location.put("lat", visit.getDoubleValue("lat"));
        location.put("lng", visit.getDoubleValue("lng"));
        view.put("location", location);
        JSONObject family = store.find("families", "_id", visit.getString("family_id"));
        if (family != null) {
            view.put("family", familyView(store, family));
            view.put("family_name", family.getString("name"));
        }
        return view;
    }

    /** One page of the visits that pass the filter, newest first, grouped by day: {visits [{title, notes}], next_start, has_more}. */
    static JSONObject visitPage(Call call, Predicate<JSONObject> filter) {
        JSONObject page = call.page(call.store().select("visits", filter), "visits");
        JSONArray groups = new JSONArray();
        JSONObject group = null;
        for (int i = 0; i < page.getJSONArray("visits").size(); i++) {
            JSONObject note = visitView(call.store(), page.getJSONArray("visits").getJSONObject(i));
            if (group == null || !group.getString("title").equals(note.getString("title"))) {
                group = wrap("title", note.getString("title"));
                group.put("notes", new JSONArray());
                groups.add(group);
            }
            group.getJSONArray("notes").add(note);
        }
        page.put("visits", groups);
        return page;
    }

    static Object createVisit(Call call) {
        JSONObject family = family(call);
        JSONObject body = call.body();
        if (isEmpty(body.getString("content"))) {
            throw new ApiError(400, "请输入走访内容");
        }
        JSONObject visit = new JSONObject();
        for (String key : new String[]{"content", "info", "plan", "images", "image_ratios", "geo", "lat", "lng", "is_share"}) {
            visit.put(key, body.get(key));
        }
        visit.put("user_id", call.user().getString("_id"));
        visit.put("family_id", family.getString("_id"));
        visit.put("secret", false);
        return visitView(call.store(), call.store().insert("visits", "vs", visit));
    }

    /** An unannounced visit: the target household's name comes as "name", the visit text as "content". */
    static Object createSecretVisit(Call call) {
        JSONObject body = call.body();
        if (isEmpty(body.getString("name"))) {
            throw new ApiError(400, "请输入暗访贫困户对象");
        }
        if (isEmpty(body.getString("content"))) {
            throw new ApiError(400, "请输入暗访内容");
        }
        JSONObject visit = new JSONObject();
        for (String key : new String[]{"content", "images", "image_ratios", "geo", "lat", "lng"}) {
            visit.put(key, body.get(key));
        }
        visit.put("family_name", body.getString("name"));
        visit.put("user_id", call.user().getString("_id"));
        visit.put("secret", true);
        return visitView(call.store(), call.store().insert("visits", "vs", visit));
    }

    private static JSONObject myVisit(Call call) {
        JSONObject visit = call.store().find("visits", "_id", call.param("note_id"));
        if (visit == null) {
            throw new ApiError(404, "走访记录不存在");
        }
        if (!call.user().getString("_id").equals(visit.getString("user_id"))) {
            throw new ApiError(403, "只能修改本人的走访记录");
        }
        return visit;
    }

    static Object updateVisit(Call call) {
        JSONObject visit = myVisit(call);
        for (String key : VISIT_KEYS) {
            if (call.body().containsKey(key)) {
                visit.put(key, call.body().get(key));
            }
        }
        return visitView(call.store(), visit);
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
