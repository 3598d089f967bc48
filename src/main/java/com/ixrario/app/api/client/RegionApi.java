/*
 * Builds and sends the HTTP requests for the region section: news columns, projects and their
 * steps, labor and employment listings, mall goods, supplies and donation demands, inspections,
 * policy-help families, exposures, villages, towns and governments. Each request method takes a
 * path template from ApiPaths.buildUrl and swaps any bracketed tokens such as [:coulumn_id] for
 * caller values with String.replace. It then optionally fills a parameter map and hands the URL,
 * map and ApiCallback to ApiClient.get or ApiClient.postJson. No request state is kept between
 * calls, every request method returns void, and results reach the caller only through the
 * callback.
 */
package com.ixrario.app.api.client;

import android.text.TextUtils;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 地区页面模块
 */
public class RegionApi {

    /**
     * Returns the instance held by SingletonHolder; the holder class is initialized by the JVM on
     * this first call, so the RegionApi is created lazily and only once.
     */
    public static RegionApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that getInstance is the only way to obtain a RegionApi.
     */
    private RegionApi(){}

    private static class SingletonHolder {
        private static final RegionApi instance = new RegionApi();
    }

    /**
     * 获取栏目新闻分页
     * @param columnId 栏目ID
     * @param nextStart 起始页
     * @param itemCount 每页数量
     * @param callback
     */
    public void getColumnNewsPage(ApiCallback callback, String columnId, String gov_id, String nextStart, int itemCount) {
        // String.replace swaps every occurrence of the literal token for columnId, so the token
        // text must match the template exactly or it stays in the URL; a null columnId makes
        // replace throw NullPointerException before any request is sent.
        String url = ApiPaths.getInstance().buildUrl("/region/news/[:coulumn_id]/");
        url = url.replace("[:coulumn_id]", columnId);

        Map<String, String> params = new HashMap<>();
        // gov_id, next_start and item_count are passed to ApiClient.get as request parameters;
        // itemCount is turned into its decimal text, so 20 becomes "20".
        params.put("gov_id",gov_id);
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取栏目新闻分页
     * @param columnId 栏目ID
     * @param params
     * @param callback
     */
    public void getColumnNews(String columnId, Map<String, String> params, ApiCallback callback) {
        // Same path as getColumnNewsPage, but the caller supplies the whole parameter map, so
        // paging and filter keys must already be in params.
        String url = ApiPaths.getInstance().buildUrl("/region/news/[:coulumn_id]/");
        url = url.replace("[:coulumn_id]", columnId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取新闻详情
     * @param artId 新闻ID
     * @param callback
     */
    public void getNewsDetail(String artId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/news/detail/[:art_id]/");
        url = url.replace("[:art_id]", artId);

        // The article id travels only in the path, so null is passed instead of a parameter map.
        ApiClient.get(callback, url, null);
    }

    /**
     * 搜索新闻
     * @param columnId 栏目ID
     * @param params
     * @param callback
     */
    public void searchNews(String columnId, Map<String, String> params, ApiCallback callback) {
        // Search uses the column path with a trailing search/ segment; the search terms come only
        // from the caller's params.
        String url = ApiPaths.getInstance().buildUrl("/region/news/[:coulumn_id]/search/");
        url = url.replace("[:coulumn_id]", columnId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取政府新闻
     * @param governId 政府ID
     * @param callback
     */
    public void getGovernmentNews(String governId, ApiCallback callback) {
        // The government id is the only input and fills the [:govern_id] segment; no parameters
        // are sent.
        String url = ApiPaths.getInstance().buildUrl("/region/news/government/[:govern_id]/");
        url = url.replace("[:govern_id]", governId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取项目信息摘要列表
     * @param columnId
     * @param params
     * @param callback
     */
    public void getProjects(String columnId, Map<String, String> params, ApiCallback callback) {
        // Project routes use the token [:column_id], spelled differently from the news routes'
        // [:coulumn_id]; each replace must use the spelling found in its own template.
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:column_id]/");
        url = url.replace("[:column_id]", columnId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取项目信息详情
     * @param projectId 项目ID
     * @param callback
     */
    public void getProjectInfo(String projectId, ApiCallback callback) {
        // String.replace is case-sensitive, so the upper-case [:PROJECT_ID] token must be matched
        // exactly as written.
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:PROJECT_ID]/info/");
        url = url.replace("[:PROJECT_ID]", projectId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 搜索项目
     * @param columnId 栏目ID
     * @param params
     * @param callback
     */
    public void searchProjects(String columnId, Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:column_id]/search/");
        url = url.replace("[:column_id]", columnId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取项目完工标准列表
     * @param projectId 项目ID
     * @param callback
     */
    public void getProjectSteps(String projectId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:PROJECT_ID]/steps/");
        url = url.replace("[:PROJECT_ID]", projectId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取项目完工标准条目详情
     * @param projectId 项目ID
     * @param callback
     */
    public void getProjectStep(String projectId,String stepId, ApiCallback callback) {
        // The two tokens are replaced in turn; each replace touches only its own token, so with
        // projectId "12" and stepId "3" the path part becomes /region/projects/12/steps/3/
        // whichever order is used.
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:PROJECT_ID]/steps/[:step_id]/");
        url = url.replace("[:PROJECT_ID]", projectId);
        url = url.replace("[:step_id]", stepId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取项目进展列表
     * @param projectId 项目ID
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getProjectProgress(String projectId, String nextStart, int itemCount, ApiCallback callback) {
        // Unlike getProjects, paging here is built from explicit arguments rather than a caller
        // map, and no column id is needed because the project id fills the path.
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:PROJECT_ID]/progress/");
        url = url.replace("[:PROJECT_ID]", projectId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        // itemCount is converted to text, for example 10 becomes "10", while nextStart is passed
        // as given.
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取项目进展列表
     * @param projectId 项目ID
     * @param stepId
     * @param callback
     */
    public void getStepProgress(String projectId, String stepId, ApiCallback callback) {
        // Builds the same path as getProjectStep and also sends no parameters, so both methods
        // issue the same GET.
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:PROJECT_ID]/steps/[:step_id]/");
        url = url.replace("[:PROJECT_ID]", projectId);
        url = url.replace("[:step_id]", stepId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 搜索项目
     * @param columnId 栏目ID
     * @param params
     * @param callback
     */
    public void searchProjectsById(String columnId, Map<String, String> params, ApiCallback callback) {
        // Builds the same search path as searchProjects; columnId fills [:column_id] and every
        // filter comes from params.
        String url = ApiPaths.getInstance().buildUrl("/region/projects/[:column_id]/search/");
        url = url.replace("[:column_id]", columnId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取劳务需求分页
     * @param status 劳务状态
     * @param nextStart 下页起始ID
     * @param itemCount 每页数量
     * @param callback
     */
    public void getLabors(String status, String nextStart, int itemCount, ApiCallback callback) {
        // Labor listings use a fixed path; the status filter and the paging cursor are sent as
        // parameters instead of path segments.
        String url = ApiPaths.getInstance().buildUrl("/region/jobmall/labors/");

        Map<String, String> params = new HashMap<>();
        params.put("status",status);
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取劳务需求详情
     * @param laborId 劳务需求ID
     * @param callback
     */
    public void getLaborDetail(String laborId, ApiCallback callback) {
        // The labor id fills the path and null is passed as the map.
        String url = ApiPaths.getInstance().buildUrl("/region/jobmall/labors/[:labor_id]/");
        url = url.replace("[:labor_id]", laborId);
        ApiClient.get(callback, url, null);
    }

    /**
     * 获取雇佣信息分页
     * @param nextStart 下页起始ID
     * @param itemCount 每页数量
     * @param callback
     */
    public void getEmploys(String nextStart, int itemCount, ApiCallback callback) {
        // Employ listings take only the paging cursor and page size.
        String url = ApiPaths.getInstance().buildUrl("/region/jobmall/employs/");

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取雇佣信息详情
     * @param employId 雇佣信息ID
     * @param callback
     */
    public void getEmployDetail(String employId, ApiCallback callback) {
        // The employ id is placed in the path; no parameters are sent.
        String url = ApiPaths.getInstance().buildUrl("/region/jobmall/employs/[:employ_id]/");
        url = url.replace("[:employ_id]", employId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 参与劳务需求
     * @param laborId
     * @param entName
     * @param callback
     */
    public void joinLabor(String laborId, String entName, ApiCallback callback) {
        // Joining is a POST under /mine/ rather than /region/; the labor id is sent twice, in the
        // path and again as labor_id in the JSON body.
        String url = ApiPaths.getInstance().buildUrl("/mine/labors/[:labor_id]/join/");
        url = url.replace("[:labor_id]", laborId);

        // An Object-valued map is built here because postJson is given one, which also lets
        // methods such as buyGoods put numbers into the body.
        Map<String, Object> params = new HashMap<>();
        params.put("labor_id", laborId);
        // TextUtils.isEmpty is true for null and for "", so a missing name sends type "0" with an
        // empty ent_name, while any other text, for example "X", sends type "1" with ent_name "X".
        if(TextUtils.isEmpty(entName)) {
            params.put("type", "0");
            params.put("ent_name", "");
        } else {
            params.put("type", "1");
            params.put("ent_name", entName);
        }

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取商品卡片信息列表（分页）
     * @param categoryId
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getGoods(int categoryId, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/goods/");

        Map<String, String> params = new HashMap<>();
        // categoryId is an int and is always sent, converted to text, so 5 becomes "5"; nextStart
        // and itemCount follow the usual paging keys.
        params.put("category_id",  "" + categoryId);
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 搜索商品
     * @param keyword
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void searchGoods(String keyword, String nextStart, int itemCount, ApiCallback callback) {
        // The keyword is placed into the path as given, with no encoding done in this method, and
        // a null keyword makes replace throw NullPointerException.
        String url = ApiPaths.getInstance().buildUrl("/region/mall/search/[:keyword]/");
        url = url.replace("[:keyword]", keyword);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取商品详细信息
     * @param goodsId
     * @param callback
     */
    public void getGoodsDetail(String goodsId, int type, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/[:goods_id]/detail/");
        url = url.replace("[:goods_id]", goodsId);

        Map<String, String> params = new HashMap<>();
        // type is an int forwarded as text, for example 1 becomes "1"; the goods id itself travels
        // only in the path.
        params.put("type", "" + type);

        ApiClient.get(callback, url, params);
    }

    /**
     * 购买商品
     * @param goodsId
     * @param nums
     * @param recName
     * @param recPhone
     * @param recAddr
     * @param callback
     */
    public void buyGoods(String goodsId, int nums, String recName, String recPhone, String recAddr, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/[:goods_id]/buy/");
        url = url.replace("[:goods_id]", goodsId);

        Map<String, Object> params = new HashMap<>();
        // nums goes into the body as an Integer and the recipient name, phone and address as
        // Strings; unlike the paging methods, nothing here is converted to text first.
        params.put("nums", nums);
        params.put("rec_name", recName);
        params.put("rec_phone", recPhone);
        params.put("rec_addr", recAddr);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取产业扶贫商品列表
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getProduceGoods(String nextStart, int itemCount, ApiCallback callback) {
        // Fixed path with paging only; no goods or category id is needed.
        String url = ApiPaths.getInstance().buildUrl("/region/mall/produce_goods/");

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取商品产业贫困户列表
     * @param goodsId
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getGoodsProducers(String goodsId, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/[:goods_id]/producers/");
        // The goods id fills the path and the producers list is paged with next_start and
        // item_count.
        url = url.replace("[:goods_id]", goodsId);

        Map<String, String> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }


    /**
     * 获取商品产业贫困户详情
     * @param goodsId
     * @param callback
     */
    public void getProduceInfo(String goodsId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/[:goods_id]/produce_info/");
        // The goods id is the only input; null is passed as the map.
        url = url.replace("[:goods_id]", goodsId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 申请加入商品生产贫困户计划
     * @param goodsId
     * @param familyId
     * @param count
     * @param callback
     */
    public void joinProduce(String goodsId, String familyId, int count, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/[:goods_id]/produce_join/");
        url = url.replace("[:goods_id]", goodsId);

        Map<String, Object> params = new HashMap<>();
        params.put("family_id", familyId);
        // count goes into the body map as an Integer, not text, beside family_id as a String; the
        // goods id is only in the path.
        params.put("count", count);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取督查记录聚合单位名称
     * @param year 年份
     * @param nextStart 起始页
     * @param itemCount 每页数量
     * @param callback
     */
    public void getInspectionGovernments(String year, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/inspection/governments/");

        Map<String, String> params = new HashMap<>();
        // year and the paging values are sent as text parameters on a fixed path.
        params.put("year",year);
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取安居物资合作单位列表
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getSupplies(String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/supplies/");

        // These supply and demand reads go through postJson rather than get, yet item_count is
        // still converted to text before it goes into the Object map.
        Map<String, Object> params = new HashMap<>();
        params.put("next_start",nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取安居物资合作单位详情
     * @param supplyId 安居物资单位ID
     * @param callback
     */
    public void getSupplyDetail(String supplyId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/supplies/[:supply_id]/");
        url = url.replace("[:supply_id]", supplyId);

        // postJson is given null as the body, so the supply id travels only in the path.
        ApiClient.postJson(callback, url, null);
    }

    /**
     * 搜索物资合作单位列表
     * @param keyword
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void searchSupplies(String keyword, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/supplies/search/[:keyword]/");
        // The keyword fills the path while the paging values go into the POST body.
        url = url.replace("[:keyword]", keyword);
        Map<String, Object> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取捐赠需求列表
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getDemands(String nextStart, int itemCount, ApiCallback callback) {
        // Same shape as getSupplies on the demands path: paging in a POST body, with item_count as
        // text.
        String url = ApiPaths.getInstance().buildUrl("/region/mall/demands/");

        Map<String, Object> params = new HashMap<>();
        params.put("next_start",nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 获取捐赠需求详情
     * @param demandId
     * @param callback
     */
    public void getDemandDetail(String demandId, ApiCallback callback) {
        // The demand id is only in the path and the body is null.
        String url = ApiPaths.getInstance().buildUrl("/region/mall/demands/[:demand_id]/");
        url = url.replace("[:demand_id]", demandId);

        ApiClient.postJson(callback, url, null);
    }

    /**
     * 搜索捐赠需求列表
     * @param keyword
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void searchDemands(String keyword, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/mall/demands/search/[:keyword]/");
        // The keyword is placed into the demands search path as given; paging travels in the POST
        // body.
        url = url.replace("[:keyword]", keyword);
        Map<String, Object> params = new HashMap<>();
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.postJson(callback, url, params);
    }

    /**
     * 搜索政策帮扶家庭摘要信息
     * @param params
     * @param callback
     */
    public void searchFamilies(Map<String, String> params, ApiCallback callback) {
        // The family search path has no token; all filters come from the caller's params.
        String url = ApiPaths.getInstance().buildUrl("/region/inspection/families/search/");

        ApiClient.get(callback, url, params);
    }

    /**
     * 查看督查下派的帮扶人
     * @param govId 政府ID
     * @param year 年鉴
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getHelpers(String govId, String year, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/inspection/[:govern_id]/helpers/");
        // govId fills [:govern_id], while year and paging become parameters.
        url = url.replace("[:govern_id]", govId);

        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 搜索督查下派的帮扶人
     * @param keyword 搜索关键字
     * @param params
     * @param callback
     */
    public void searchHelpers(String keyword, Map<String, String> params, ApiCallback callback) {
        // keyword is substituted into the "[:keyword]" token, so its value becomes the path segment
        // after "helpers/".
        String url = ApiPaths.getInstance().buildUrl("/region/inspection/helpers/[:keyword]/");
        // With keyword "abc" the path part ends in /region/inspection/helpers/abc/, and a null
        // keyword makes replace throw NullPointerException.
        url = url.replace("[:keyword]", keyword);

        ApiClient.get(callback, url, params);
    }

    /**
     * 查看镇级政策宣传统计信息
     * @param year 年份
     * @param callback
     */
    public void getPolicyStatistics(String year, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/policyhelp/statistics/");

        Map<String, String> params = new HashMap<>();
        // year is the only parameter and is passed as given, including when it is null.
        params.put("year",year);

        ApiClient.get(callback, url, params);
    }

    /**
     * 查看镇下政策宣传村列表
     * @param townId 村镇ID
     * @param callback
     */
    public void getPolicyVillages(String townId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/policyhelp/villages/");

        Map<String, String> params = new HashMap<>();
        // The town id is sent as a parameter, not as a path segment.
        params.put("town_id",townId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取政策宣传帮扶家庭列表
     * @param solution 政策解决方案
     * @param keyword
     * @param year
     * @param townId 政策ID（乡镇ID）
     * @param villageId 政策ID（村ID）
     * @param quitted
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getPolicyFamilies(String solution, String keyword, String year, String townId, String villageId, int quitted, String nextStart, int itemCount, ApiCallback callback) {
        // solution fills the path segment, while the remaining seven values become parameters.
        String url = ApiPaths.getInstance().buildUrl("/region/policyhelp/[:solution]/families/");
        url = url.replace("[:solution]", solution);

        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("year", year);
        params.put("town_id", townId);
        params.put("village_id", villageId);
        // quitted is an int sent as text, for example 0 becomes "0"; String values, including null
        // ones, are put into the map unchanged.
        params.put("quitted", "" + quitted);
        params.put("next_start", nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取政策宣传帮扶家庭详情
     * @param familyId 帮扶家庭ID
     * @param callback
     */
    public void getPolicyFamily(String familyId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/policyhelp/family/[:family_id]/");
        // The family id is only in the path and no parameters are sent.
        url = url.replace("[:family_id]", familyId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取曝光台信息列表
     * @param params
     * @param callback
     */
    public void getExposures(Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/exposures/");

        // The path has no token, so everything that narrows the list must be in params.
        ApiClient.get(callback, url, params);
    }

    /**
     * 搜索曝光台信息列表
     * @param params
     * @param callback
     */
    public void searchExposures(Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/exposures/search/");

        // Search differs from getExposures only by the search/ segment; the criteria still come
        // from params.
        ApiClient.get(callback, url, params);
    }

    /**
     * 获取曝光台信息列表详情
     * @param exposureId 曝光台信息ID
     * @param callback
     */
    public void getExposure(String exposureId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/exposures/[:exposure_id]/");
        // The exposure id fills the path; null is passed as the map.
        url = url.replace("[:exposure_id]", exposureId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取村信息摘要
     * GET /region/villages/
     * @param params
     * @param callback
     */
    public void getVillages(Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/villages/");

        // Same /region/villages/ path as getTownVillages; here the caller decides every parameter.
        ApiClient.get(callback, url, params);
    }

    /**
     * 获取城镇内村信息摘要
     * GET /region/villages/
     * @param townId 城镇ID
     * @param callback
     */
    public void getTownVillages(String townId, ApiCallback callback) {
        // Shares the path of getVillages and builds a map holding only town_id.
        String url = ApiPaths.getInstance().buildUrl("/region/villages/");

        Map<String, String> params = new HashMap<>();
        params.put("town_id",townId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 村关键字搜索获取搜索名称相匹配的村信息摘要
     * GET /region/villages/[:keyword]/
     * @param keyword 关键字
     * @param callback
     */
    public void searchVillages(String keyword, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/villages/[:keyword]/");
        // The keyword is sent twice, as a path segment and again as the keyword parameter.
        url = url.replace("[:keyword]", keyword);

        Map<String, String> params = new HashMap<>();
        params.put("keyword",keyword);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取村信息新闻
     * GET /region/village/[:village_id]/news/
     * @param villageId 村ID
     * @param nextStart
     * @param itemCount
     * @param callback
     */
    public void getVillageNews(String villageId, String nextStart, int itemCount, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/village/[:village_id]/news/");
        url = url.replace("[:village_id]", villageId);

        Map<String, String> params = new HashMap<>();
        // The village id is sent both in the path and as the village_id parameter, beside the
        // paging values.
        params.put("village_id",villageId);
        params.put("next_start",nextStart);
        params.put("item_count", "" + itemCount);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取村新闻详情
     * GET /region/village/news/[:art_id]/
     * @param artId 新闻ID
     * @param callback
     */
    public void getVillageNewsDetail(String artId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/village/news/[:art_id]/");
        url = url.replace("[:art_id]", artId);

        Map<String, String> params = new HashMap<>();
        // The article id appears both in the path and as the art_id parameter.
        params.put("art_id",artId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 搜索村新闻
     * GET /region/village/[:village_id]/news_search/
     * @param villageId 村ID
     * @param params 文章标题关键字
     * @param callback
     */
    public void searchVillageNews(String villageId, Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/village/[:village_id]/news_search/");
        url = url.replace("[:village_id]", villageId);

        // params is the caller's own map and is changed here: village_id is added to it, so the
        // map must be non-null and mutable, and the key stays in it after the call.
        params.put("village_id", villageId);

        ApiClient.get(callback, url, params);
    }

    /**
     * 获取政府单位信息列表
     * GET /region/governments/
     * @param callback
     */
    public void getGovernments(ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/governments/");

        // No token and no parameters; null is passed as the map.
        ApiClient.get(callback, url, null);
    }

    /**
     * 获取村信息详情
     * GET /region/village/[:village_id]/
     * @param villageId 村ID
     * @param callback
     */
    public void getVillage(String villageId, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/village/[:village_id]/");
        // The village id fills the path and no parameters are sent.
        url = url.replace("[:village_id]", villageId);

        ApiClient.get(callback, url, null);
    }

    /**
     * 获取指定区县下的城镇信息
     * GET /region/towns/
     * @param params 区县ID
     * @param callback
     */
    public void getTowns(Map<String, String> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/towns/");

        // The path has no token, so the district selection must arrive inside params.
        ApiClient.get(callback, url, params);
    }

    /**
     * 添加新闻
     * POST /region/news/add_news/
     * @param params
     * @param callback
     */
    public void addNews(Map<String, Object> params, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/region/news/add_news/");

        // The caller's Object map is posted unchanged as the body; no fields are added or checked
        // here.
        ApiClient.postJson(callback, url, params);
    }

}
