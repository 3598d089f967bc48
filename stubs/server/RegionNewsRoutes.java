/*
 * The backend stand-in (see BackendServer): the public region reads of RegionApi: news columns and
 * articles, aid projects, public-affairs exposures, governments, towns and villages with their news.
 * Records (ids in the seed; times in epoch seconds; images are upload keys, shown relative to image_server):
 *   news        {_id, column_id, gov_id, village_id?, user_id?, title, content (html), cover, views, timed}
 *               (column_id "" for a village's own news; article "gov" is {_id, name, icon} of gov_id)
 *   projects    {_id, column_id (1 capital, 2 project, 3 material), gov_id, title, content, status, views, timed,
 *                steps: [{_id, name, gov_id, timed, result: {content, desc, images: [keys], timed}}],
 *                progresses: [{_id, title, content, cover, gov_id, views, timed}]}
 *   exposures   {_id, content, images: [keys], views, disposaled, disposal: {timed, result, gov_name, comment}, timed}
 *   governments (seeded by the account routes) here also read: content (html introduction), leaders: [{name, title, phone, photo}]
 *   towns       {_id, name, gov_id, content, leaders}; villages {_id, name, town_id, town, gov_id, lat, lng, address,
 *               desc: {content}, leaders}
 * Column 110 (帮扶部门) lists the governments themselves; a column answer's first page also carries banners:
 * up to three of its articles with a cover.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class RegionNewsRoutes {

    private RegionNewsRoutes() {
    }

    static void register(BackendServer server) {
        server.route("GET", "/region/news/detail/[:art_id]/", call -> article(call, call.param("art_id")));
        server.route("GET", "/region/news/government/[:govern_id]/", RegionNewsRoutes::governmentNews);
        server.route("POST", "/region/news/add_news/", RegionNewsRoutes::addNews);
        server.route("GET", "/region/news/[:column_id]/search/", RegionNewsRoutes::columnNews);
        server.route("GET", "/region/news/[:column_id]/", RegionNewsRoutes::columnNews);

        server.route("GET", "/region/projects/[:column_id]/search/", RegionNewsRoutes::projects);
        server.route("GET", "/region/projects/[:project_id]/info/", RegionNewsRoutes::projectInfo);
        server.route("GET", "/region/projects/[:project_id]/steps/[:step_id]/", RegionNewsRoutes::projectStep);
        server.route("GET", "/region/projects/[:project_id]/steps/", RegionNewsRoutes::projectSteps);
        server.route("GET", "/region/projects/[:project_id]/progress/", RegionNewsRoutes::projectProgress);
        server.route("GET", "/region/projects/[:column_id]/", RegionNewsRoutes::projects);

        server.route("GET", "/region/exposures/search/", RegionNewsRoutes::exposures);
        server.route("GET", "/region/exposures/[:exposure_id]/", RegionNewsRoutes::exposure);
        server.route("GET", "/region/exposures/", RegionNewsRoutes::exposures);

        server.route("GET", "/region/governments/", RegionNewsRoutes::governments);
        server.route("GET", "/region/towns/", RegionNewsRoutes::towns);
        server.route("GET", "/region/villages/[:keyword]/", RegionNewsRoutes::villages);
        server.route("GET", "/region/villages/", RegionNewsRoutes::villages);
        server.route("GET", "/region/village/news/[:art_id]/", call -> article(call, call.param("art_id")));
        server.route("GET", "/region/village/[:village_id]/news_search/", RegionNewsRoutes::villageNews);
        server.route("GET", "/region/village/[:village_id]/news/", RegionNewsRoutes::villageNews);
        server.route("GET", "/region/village/[:village_id]/", RegionNewsRoutes::village);
    }

    // ---- shared by the region routes ----

    /** A copy of the record's keys (absent keys stay absent). */
    static JSONObject pick(JSONObject record, String... keys) {
        JSONObject view = new JSONObject();
        for (String key : keys) {
            if (record.containsKey(key)) {
                view.put(key, record.get(key));
            }
        }
        return view;
    }

    /** The record of the collection with the id; 404 with the message when there is none. */
    static JSONObject require(Store store, String collection, String id, String message) {
        JSONObject record = store.find(collection, "_id", id);
        if (record == null) {
            throw new ApiError(404, message);
        }
        return record;
    }

    /** Whether the text holds the keyword (a null keyword holds for every text). */
    static boolean matches(String text, String keyword) {
        return keyword == null || (text != null && text.contains(keyword));
    }

    /** The government (or town) as embedded in records: {_id, name, icon}, or null. */
    static JSONObject govView(Store store, String govId) {
        JSONObject gov = store.find("governments", "_id", govId);
        if (gov == null) {
            gov = store.find("towns", "_id", govId);
        }
        return gov == null ? null : pick(gov, "_id", "name", "icon");
    }

    // ---- news ----

    private static JSONObject articleView(Store store, JSONObject article) {
        JSONObject view = pick(article, "_id", "title", "cover", "views", "timed");
        view.put("gov", govView(store, article.getString("gov_id")));
        return view;
    }

    private static List<JSONObject> articleViews(Store store, List<JSONObject> articles) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject article : articles) {
            views.add(articleView(store, article));
        }
        return views;
    }

    /** A column's articles, of one government when gov_id is given, with the keyword in the title when given. */
    static Object columnNews(Call call) {
        Store store = call.store();
        String column = call.param("column_id");
        if ("110".equals(column)) {
            List<JSONObject> govs = new ArrayList<>();
            for (int i = 0; i < store.list("governments").size(); i++) {
                govs.add(govView(store, store.list("governments").getJSONObject(i).getString("_id")));
            }
            return call.page(govs, "govs");
        }
        String govId = call.query("gov_id");
        String keyword = call.query("keyword");
        List<JSONObject> articles = store.select("news", a -> column.equals(a.getString("column_id"))
                && (govId == null || govId.equals(a.getString("gov_id"))) && matches(a.getString("title"), keyword));
        JSONObject answer = call.page(articleViews(store, articles), "articles");
        if (call.query("next_start") == null) {
            List<JSONObject> banners = new ArrayList<>();
            for (int i = 0; i < articles.size() && banners.size() < 3; i++) {
                if (articles.get(i).getString("cover") != null && !articles.get(i).getString("cover").isEmpty()) {
                    banners.add(articleView(store, articles.get(i)));
                }
            }
            answer.put("banners", banners);
        }
        return answer;
    }

    /** {article} with its content; each read counts one view. */
    static Object article(Call call, String id) {
        JSONObject article = require(call.store(), "news", id, "文章不存在");
        article.put("views", article.getIntValue("views") + 1);
        JSONObject view = articleView(call.store(), article);
        view.put("content", article.getString("content"));
        return FamilyRoutes.wrap("article", view);
    }

    /** A government's (or town's) introduction: {content, leaders}. */
    static Object governmentNews(Call call) {
        String id = call.param("govern_id");
        JSONObject gov = call.store().find("governments", "_id", id);
        if (gov == null) {
            gov = require(call.store(), "towns", id, "单位不存在");
        }
        JSONObject answer = pick(gov, "content", "leaders");
        if (answer.get("leaders") == null) {
            answer.put("leaders", new JSONArray());
        }
        return answer;
    }

    /**
     * 帮村发布: an article of column 416 (科技帮村, whose screen opens the release) by the caller, of the given
     * gov_id or the caller's current government; the text and the uploaded photos make its html content.
     */
    static Object addNews(Call call) {
        JSONObject user = call.user();
        JSONObject body = call.body();
        String title = body.getString("title");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError(400, "请输入标题");
        }
        StringBuilder content = new StringBuilder();
        for (String line : String.valueOf(body.getString("content") == null ? "" : body.getString("content")).split("\n")) {
            content.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;")).append("</p>");
        }
        JSONArray images = body.getJSONArray("images");
        for (int i = 0; images != null && i < images.size(); i++) {
            content.append("<p><img src=\"").append(call.origin()).append("/files/").append(images.getString(i)).append("\"/></p>");
        }
        JSONObject article = new JSONObject();
        article.put("column_id", "416");
        article.put("gov_id", body.getString("gov_id") != null ? body.getString("gov_id") : user.getString("curr_govern"));
        article.put("region_id", body.getString("region_id"));
        article.put("user_id", user.getString("_id"));
        article.put("title", title);
        article.put("content", content.toString());
        article.put("cover", body.getString("cover"));
        article.put("images", images);
        article.put("image_ratios", body.getJSONArray("image_ratios"));
        article.put("views", 0);
        call.store().insert("news", "n", article);
        return FamilyRoutes.wrap("article", articleView(call.store(), article));
    }

    // ---- projects ----

    private static JSONObject projectView(Store store, JSONObject project) {
        JSONObject view = pick(project, "_id", "title", "status", "views", "timed");
        view.put("gov", govView(store, project.getString("gov_id")));
        return view;
    }

    /** A column's projects, of one government when gov_id is given, with the keyword in the title when given. */
    static Object projects(Call call) {
        Store store = call.store();
        String column = call.param("column_id");
        String govId = call.query("gov_id");
        String keyword = call.query("keyword");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject project : store.select("projects", p -> column.equals(p.getString("column_id"))
                && (govId == null || govId.equals(p.getString("gov_id"))) && matches(p.getString("title"), keyword))) {
            views.add(projectView(store, project));
        }
        return call.page(views, "projects");
    }

    /** {project} with its content and the views before this read (the screen adds this one); each read counts one view. */
    static Object projectInfo(Call call) {
        JSONObject project = require(call.store(), "projects", call.param("project_id"), "项目不存在");
        JSONObject view = projectView(call.store(), project);
        view.put("content", project.getString("content"));
        project.put("views", project.getIntValue("views") + 1);
        return FamilyRoutes.wrap("project", view);
    }

    private static JSONObject stepView(Store store, JSONObject step) {
        JSONObject view = pick(step, "_id", "name", "result", "timed");
        view.put("gov", govView(store, step.getString("gov_id")));
        return view;
    }

    private static JSONObject progressView(Store store, JSONObject progress) {
        JSONObject view = pick(progress, "_id", "title", "cover", "views", "timed");
        view.put("gov", govView(store, progress.getString("gov_id")));
        return view;
    }

    private static JSONArray embedded(JSONObject project, String key) {
        return project.getJSONArray(key) == null ? new JSONArray() : project.getJSONArray(key);
    }

    /** {steps}: the project's completion standards, in order. */
    static Object projectSteps(Call call) {
        JSONObject project = require(call.store(), "projects", call.param("project_id"), "项目不存在");
        JSONArray steps = new JSONArray();
        for (int i = 0; i < embedded(project, "steps").size(); i++) {
            steps.add(stepView(call.store(), embedded(project, "steps").getJSONObject(i)));
        }
        return FamilyRoutes.wrap("steps", steps);
    }

    /** The project's progress reports, newest first. */
    static Object projectProgress(Call call) {
        JSONObject project = require(call.store(), "projects", call.param("project_id"), "项目不存在");
        List<JSONObject> views = new ArrayList<>();
        for (int i = 0; i < embedded(project, "progresses").size(); i++) {
            views.add(progressView(call.store(), embedded(project, "progresses").getJSONObject(i)));
        }
        views.sort((a, b) -> Long.compare(b.getLongValue("timed"), a.getLongValue("timed")));
        return call.page(views, "progresses");
    }

    /**
     * One step ({step}) or one progress report ({progress}, with its content; a read counts one view) of the
     * project, by id: getProjectStep and getStepProgress both send /steps/<id>/.
     */
    static Object projectStep(Call call) {
        JSONObject project = require(call.store(), "projects", call.param("project_id"), "项目不存在");
        String id = call.param("step_id");
        for (int i = 0; i < embedded(project, "steps").size(); i++) {
            if (id.equals(embedded(project, "steps").getJSONObject(i).getString("_id"))) {
                return FamilyRoutes.wrap("step", stepView(call.store(), embedded(project, "steps").getJSONObject(i)));
            }
        }
        for (int i = 0; i < embedded(project, "progresses").size(); i++) {
            JSONObject progress = embedded(project, "progresses").getJSONObject(i);
            if (id.equals(progress.getString("_id"))) {
                progress.put("views", progress.getIntValue("views") + 1);
                JSONObject view = progressView(call.store(), progress);
                view.put("content", progress.getString("content"));
                return FamilyRoutes.wrap("progress", view);
            }
        }
        throw new ApiError(404, "项目进展不存在");
    }

    // ---- exposures ----

    /** The exposures, with the keyword in the content when given. */
    static Object exposures(Call call) {
        String keyword = call.query("keyword");
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject exposure : call.store().select("exposures", e -> matches(e.getString("content"), keyword))) {
            views.add(pick(exposure, "_id", "content", "images", "views", "disposaled", "timed"));
        }
        return call.page(views, "exposures");
    }

    /** One exposure with its disposal and the views before this read (the list adds this one); each read counts one view. */
    static Object exposure(Call call) {
        JSONObject exposure = require(call.store(), "exposures", call.param("exposure_id"), "曝光信息不存在");
        JSONObject view = pick(exposure, "_id", "content", "images", "views", "disposaled", "disposal", "timed");
        exposure.put("views", exposure.getIntValue("views") + 1);
        return view;
    }

    // ---- governments, towns, villages ----

    static Object governments(Call call) {
        JSONArray govs = new JSONArray();
        for (int i = 0; i < call.store().list("governments").size(); i++) {
            govs.add(pick(call.store().list("governments").getJSONObject(i), "_id", "name"));
        }
        return FamilyRoutes.wrap("govs", govs);
    }

    static Object towns(Call call) {
        JSONArray towns = new JSONArray();
        for (int i = 0; i < call.store().list("towns").size(); i++) {
            JSONObject town = pick(call.store().list("towns").getJSONObject(i), "_id", "name");
            town.put("town_id", town.getString("_id"));
            towns.add(town);
        }
        return FamilyRoutes.wrap("towns", towns);
    }

    private static JSONObject villageView(JSONObject village) {
        return pick(village, "_id", "name", "town_id", "desc", "leaders");
    }

    /** The villages of town_id (all when absent), with the keyword in the name when given. */
    static Object villages(Call call) {
        String townId = call.query("town_id");
        String keyword = call.param("keyword") != null ? call.param("keyword") : call.query("keyword");
        JSONArray villages = new JSONArray();
        for (int i = 0; i < call.store().list("villages").size(); i++) {
            JSONObject village = call.store().list("villages").getJSONObject(i);
            if ((townId == null || townId.equals(village.getString("town_id"))) && matches(village.getString("name"), keyword)) {
                villages.add(villageView(village));
            }
        }
        return FamilyRoutes.wrap("villages", villages);
    }

    static Object village(Call call) {
        return FamilyRoutes.wrap("village", villageView(require(call.store(), "villages", call.param("village_id"), "村不存在")));
    }

    /** A village's news, with the keyword in the title when given. */
    static Object villageNews(Call call) {
        Store store = call.store();
        String villageId = call.param("village_id");
        String keyword = call.query("keyword");
        return call.page(articleViews(store, store.select("news", a -> villageId.equals(a.getString("village_id"))
                && matches(a.getString("title"), keyword))), "articles");
    }
}
