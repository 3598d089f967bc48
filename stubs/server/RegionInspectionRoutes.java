/*
 * The backend stand-in (see BackendServer): inspection (/region/inspection: units and their aid cadres with
 * what they did, poor families by area, solution and state) and policy assistance (/region/policyhelp:
 * statistics, towns and villages, families by solution, a family's policies), all read from the records of
 * the other routes: users (gov_ids, departments), families (FamilyRoutes: town_id, village_id, helper_id,
 * solution 0-5 as SOLUTIONS names them (the app's numbering: HelpPolicySearchAdapter), status 0 未脱贫 / 1 已脱贫 / 2 预脱贫 / 3 返贫, year filed, members,
 * and solutions {production, relocate, compensate, education, guarantee, health: {joined, ...}} when known),
 * visits (secret ones are unannounced visits), goods, labors and shares (by user_id).
 * A year of "0" or none means every year; it picks the families filed that year.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class RegionInspectionRoutes {

    /** The solution names by solution number (0-5), and the keys of a family's solutions record. */
    private static final String[] SOLUTIONS = {"发展生产", "易地搬迁", "生态补偿", "发展教育", "社会保障兜底", "医疗救助"};
    private static final String[] SOLUTION_KEYS = {"production", "relocate", "compensate", "education", "guarantee", "health"};

    private RegionInspectionRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/region/inspection/governments/", RegionInspectionRoutes::governments);
        server.route("GET", "/region/inspection/families/search/", RegionInspectionRoutes::searchFamilies);
        server.route("GET", "/region/inspection/helpers/[:keyword]/", RegionInspectionRoutes::searchHelpers);
        server.route("GET", "/region/inspection/[:govern_id]/helpers/", RegionInspectionRoutes::helpers);
        server.route("GET", "/region/policyhelp/statistics/", RegionInspectionRoutes::statistics);
        server.route("GET", "/region/policyhelp/villages/", RegionInspectionRoutes::villages);
        server.route("GET", "/region/policyhelp/family/[:family_id]/", RegionInspectionRoutes::family);
        server.route("GET", "/region/policyhelp/[:solution]/families/", RegionInspectionRoutes::policyFamilies);
    }

    /** The year asked, or null for every year ("0" or none). */
    private static String year(Call call) {
        String year = call.query("year");
        return year == null || year.equals("0") ? null : year;
    }

    private static boolean ofYear(JSONObject family, String year) {
        return year == null || year.equals(family.getString("year"));
    }

    private static int membersOf(JSONObject family) {
        return family.getJSONArray("members") == null ? 0 : family.getJSONArray("members").size();
    }

    /** Whether the user works in the government. */
    private static boolean inGovernment(JSONObject user, String govId) {
        JSONArray govIds = user.getJSONArray("gov_ids");
        return govIds != null && govIds.contains(govId);
    }

    private static int countBy(Store store, String collection, String userId) {
        return FamilyRoutes.count(store, collection, "user_id", userId);
    }

    /** What a cadre did: {families (paired, of the year), visits, secrets, goods, shares, labors}. */
    private static JSONObject helperCounts(Store store, String userId, String year) {
        JSONObject counts = new JSONObject();
        counts.put("families", store.select("families", f -> userId.equals(f.getString("helper_id")) && ofYear(f, year)).size());
        counts.put("visits", store.select("visits", v -> userId.equals(v.getString("user_id")) && !v.getBooleanValue("secret")).size());
        counts.put("secrets", store.select("visits", v -> userId.equals(v.getString("user_id")) && v.getBooleanValue("secret")).size());
        counts.put("goods", countBy(store, "goods", userId));
        counts.put("shares", countBy(store, "shares", userId));
        counts.put("labors", countBy(store, "labors", userId));
        return counts;
    }

    /** The units with the sums of their cadres' counts and how many cadres they have. */
    static Object governments(Call call) {
        Store store = call.store();
        String year = year(call);
        List<JSONObject> views = new ArrayList<>();
        for (int i = 0; i < store.list("governments").size(); i++) {
            JSONObject gov = store.list("governments").getJSONObject(i);
            JSONObject counts = new JSONObject();
            for (String key : new String[]{"helpers", "families", "visits", "goods", "shares", "labors"}) {
                counts.put(key, 0);
            }
            for (JSONObject user : store.select("users", u -> inGovernment(u, gov.getString("_id")))) {
                JSONObject one = helperCounts(store, user.getString("_id"), year);
                for (String key : one.keySet()) {
                    if (counts.containsKey(key)) {
                        counts.put(key, counts.getIntValue(key) + one.getIntValue(key));
                    }
                }
                counts.put("helpers", counts.getIntValue("helpers") + 1);
            }
            JSONObject view = RegionNewsRoutes.pick(gov, "_id", "name");
            view.put("counts", counts);
            views.add(view);
        }
        return call.page(views, "governments");
    }

    /** A cadre as HelpersBean: {_id, name, avatar, sex, government {name, title (their post there)}, counts}. */
    private static JSONObject helperView(Store store, JSONObject user, String govId, String year) {
        JSONObject view = RegionNewsRoutes.pick(user, "_id", "name", "avatar", "sex");
        JSONObject gov = store.find("governments", "_id", govId);
        JSONObject departments = user.getJSONObject("departments");
        JSONObject department = departments == null ? null : departments.getJSONObject(govId);
        JSONObject government = new JSONObject();
        government.put("name", gov == null ? null : gov.getString("name"));
        government.put("title", department != null ? department.getString("title") : user.getString("title"));
        view.put("government", government);
        view.put("counts", helperCounts(store, user.getString("_id"), year));
        return view;
    }

    static Object helpers(Call call) {
        Store store = call.store();
        String govId = call.param("govern_id");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject user : store.select("users", u -> inGovernment(u, govId))) {
            views.add(helperView(store, user, govId, year(call)));
        }
        return call.page(views, "helpers");
    }

    /** The cadres whose name holds the keyword, each in their current unit. */
    static Object searchHelpers(Call call) {
        Store store = call.store();
        String keyword = call.param("keyword");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject user : store.select("users", u -> RegionNewsRoutes.matches(u.getString("name"), keyword))) {
            views.add(helperView(store, user, user.getString("curr_govern"), year(call)));
        }
        return call.page(views, "helpers");
    }

    /**
     * The families that match every filter given: name keyword, solution (-1 = any), town_id, village_id,
     * year, quitted ("1" 已脱贫, "0" not).
     */
    private static List<JSONObject> families(Call call, String solution) {
        String keyword = call.query("keyword");
        String townId = call.query("town_id");
        String villageId = call.query("village_id");
        String quitted = call.query("quitted");
        String year = year(call);
        return call.store().select("families", f -> RegionNewsRoutes.matches(f.getString("name"), keyword)
                && (solution == null || solution.equals("-1") || solution.equals(f.getString("solution")))
                && (townId == null || townId.equals(f.getString("town_id")))
                && (villageId == null || villageId.equals(f.getString("village_id")))
                && (quitted == null || quitted.equals("1") == (f.getIntValue("status") == 1))
                && ofYear(f, year));
    }

    static Object searchFamilies(Call call) {
        return call.page(FamilyRoutes.familyViews(call.store(), families(call, call.query("solution"))), "families");
    }

    static Object policyFamilies(Call call) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject family : families(call, call.param("solution"))) {
            JSONObject view = RegionNewsRoutes.pick(family, "_id", "name", "avatar", "solution", "status");
            view.put("members", String.valueOf(membersOf(family)));
            JSONArray members = family.getJSONArray("members");
            for (int i = 0; members != null && i < members.size(); i++) {
                if (i == 0 || members.getJSONObject(i).getIntValue("relation") == 1) {
                    view.put("sex", members.getJSONObject(i).getIntValue("sex"));
                }
            }
            views.add(view);
        }
        return call.page(views, "families");
    }

    /** {family, solutions}: the family and the policies it takes part in (its own solution at least). */
    static Object family(Call call) {
        JSONObject family = FamilyRoutes.family(call);
        JSONObject solutions = family.getJSONObject("solutions") == null ? new JSONObject() : family.getJSONObject("solutions").clone();
        int solution = family.getIntValue("solution");
        if (solution >= 0 && solution < SOLUTION_KEYS.length && solutions.get(SOLUTION_KEYS[solution]) == null) {
            JSONObject joined = new JSONObject();
            joined.put("joined", true);
            joined.put("timed", family.getLongValue("timed"));
            solutions.put(SOLUTION_KEYS[solution], joined);
        }
        JSONObject answer = FamilyRoutes.wrap("family", FamilyRoutes.familyView(call.store(), family));
        answer.put("solutions", solutions);
        return answer;
    }

    /**
     * The year's families and people: all filed, those not yet out of poverty (curr), those with a policy
     * solution (policy), and per solution: {collects, details: [{_id, name, families, members}]}.
     */
    static Object statistics(Call call) {
        String year = year(call);
        int[] collects = new int[6];
        int[][] details = new int[SOLUTIONS.length][2];
        for (JSONObject family : call.store().select("families", f -> ofYear(f, year))) {
            int members = membersOf(family);
            int solution = family.getIntValue("solution");
            collects[0]++;
            collects[1] += members;
            if (family.getIntValue("status") != 1) {
                collects[2]++;
                collects[3] += members;
            }
            if (solution >= 0 && solution < SOLUTIONS.length) {
                collects[4]++;
                collects[5] += members;
                details[solution][0]++;
                details[solution][1] += members;
            }
        }
        JSONObject collectsView = new JSONObject();
        String[] keys = {"all_families", "all_members", "curr_families", "curr_members", "policy_families", "policy_members"};
        for (int i = 0; i < keys.length; i++) {
            collectsView.put(keys[i], collects[i]);
        }
        JSONArray detailViews = new JSONArray();
        for (int i = 0; i < SOLUTIONS.length; i++) {
            JSONObject detail = new JSONObject();
            detail.put("_id", i);
            detail.put("name", SOLUTIONS[i]);
            detail.put("families", details[i][0]);
            detail.put("members", details[i][1]);
            detailViews.add(detail);
        }
        JSONObject answer = FamilyRoutes.wrap("collects", collectsView);
        answer.put("details", detailViews);
        return answer;
    }

    /** {results: [{_id, name}]}: the towns when town_id is absent, else that town's villages. */
    static Object villages(Call call) {
        String townId = call.query("town_id");
        JSONArray places = call.store().list(townId == null ? "towns" : "villages");
        JSONArray results = new JSONArray();
        for (int i = 0; i < places.size(); i++) {
            if (townId == null || townId.equals(places.getJSONObject(i).getString("town_id"))) {
                results.add(RegionNewsRoutes.pick(places.getJSONObject(i), "_id", "name"));
            }
        }
        return FamilyRoutes.wrap("results", results);
    }
}
