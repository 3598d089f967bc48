/*
 * Covers family records, members, visits, balances, trades, earnings, withdrawals and bank cards
 * through one lazily created instance. Each method expands a /family/ path with ApiPaths, puts the
 * family id and any other ids into the path with String.replace, and calls ApiClient, whose
 * response reaches only the given callback. Reads use get, with paging values passed as a String
 * map; writes use postJson with an Object map, and member removal uses delete with no parameter
 * map.
 */
package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;
import java.util.HashMap;
import java.util.Map;

/**
 * 家庭相关API
 *
 */
public class FamilyApi {

    /**
     * The JVM creates this instance once, on the first getInstance call.
     */
    private static class FamilyApiHolder {
        private static FamilyApi instance = new FamilyApi();
    }

    private FamilyApi() {
    }

    public static FamilyApi getInstance() {
        return FamilyApiHolder.instance;
    }

    public void getFamilies(ApiCallback callback) {
        String apiUrl = ApiPaths.getInstance().buildUrl( "/family/families/" );
        ApiClient.get(callback, apiUrl, null);
    }

    public void getFamily(String fmid, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        ApiClient.get(callback, apiUrl, null);
    }

    public void updateFamily(String fmid, Map<String, Object> params, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        // Shares the getFamily URL; postJson instead of get makes it an update, and the caller's
        // map is sent unchanged.
        ApiClient.postJson(callback, apiUrl, params);
    }

    public void addFamilyMember(String fmid, Map<String, Object> params, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/member/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        ApiClient.postJson(callback, apiUrl, params);
    }

    public void removeFamilyMember(String fmid, String userId, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/member/[:member_id]/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid).replace("[:member_id]", userId);
        // This two-argument delete takes no parameter map, unlike ChatApi's deleteJson; both ids
        // are carried in the path.
        ApiClient.delete(callback, apiUrl);
    }

    public void getVisits(String fmid, String pageNo, String pageSize, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/visits/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        // The map is String to String for get; pageNo is sent under next_start and pageSize under
        // item_count, the same paging keys getTrades uses.
        Map<String, String> params = new HashMap<String, String>();
        params.put("next_start", pageNo);
        params.put("item_count", pageSize);
        ApiClient.get(callback, apiUrl, params);
    }

    public void createVisit(String fmid, Map<String, Object> params, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/visits/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        ApiClient.postJson(callback, apiUrl, params);
    }

    public void getBalances(ApiCallback callback) {
        String apiUrl = ApiPaths.getInstance().buildUrl( "/family/balances/" );
        ApiClient.get(callback, apiUrl, null);
    }

    public void getTrades( String fmid, String createdBefore, int countPerPage, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/trades/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        Map<String, String> params = new HashMap<>();
        params.put("next_start", createdBefore);
        // The count becomes text by concatenation, so 20 is sent as 20 in string form;
        // createdBefore fills the same next_start key that getVisits fills with pageNo.
        params.put("item_count", countPerPage+"");
        ApiClient.get(callback, apiUrl, params);
    }

    public void getTrade( String fmid, String tradeIdOrNo, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/trades/[:trade_id]/" );
        // tradeIdOrNo is inserted unchanged as the second path segment; a null for either id makes
        // String.replace throw NullPointerException.
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid).replace("[:trade_id]", tradeIdOrNo);
        ApiClient.get(callback, apiUrl, null);
    }

    public void getEarnings(String fmid, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/earning/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        ApiClient.get(callback, apiUrl, null);
    }

    public void updateEarning(String fmid, Map<String, Object> params, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/earning/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        // Same URL as getEarnings; only the ApiClient method distinguishes reading from updating.
        ApiClient.postJson(callback, apiUrl, params);
    }

    public void withdraw(String fmid, float money, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/withdraw/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        Map<String, Object> params = new HashMap<String, Object>();
        // The float amount is autoboxed to a Float, so it keeps float precision, e.g. 0.1f is held
        // as a value slightly above 0.1.
        params.put("amount", money);
        ApiClient.postJson(callback, apiUrl, params);
    }

    public void addBankCard(String fmid, String cardName, String bankName, String cardNo, ApiCallback callback) {
        String apiUrlTpl = ApiPaths.getInstance().buildUrl( "/family/[:family_id]/bank_card/" );
        String apiUrl = apiUrlTpl.replace("[:family_id]", fmid);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("card_name", cardName);
        params.put("bank_name", bankName);
        // cardNo is sent under the card_id key, while cardName and bankName go under card_name and
        // bank_name.
        params.put("card_id", cardNo);
        ApiClient.postJson(callback, apiUrl, params);
    }
}
