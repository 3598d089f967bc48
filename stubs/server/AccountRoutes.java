/*
 * The backend stand-in (see BackendServer): accounts (login bound to the caller's device, SMS codes,
 * first-login confirmation, password reset and change, logout, web login by QR code), the profile
 * (/mine/profile/), feedback and reverse geocoding. At start it registers each user's IM account, and
 * each government's team, in the IM stand-in's cloud (com.netease.nimlib.ImCloud), as the real
 * backend does with NetEase's server API.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {

    /** An SMS code is good for ten minutes and for one use. */
    private static final long SMS_TTL = 10 * 60;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        server.route("POST", "/account/login/", AccountRoutes::login);
        server.route("GET", "/account/sms/[:type]/[:phone]/", AccountRoutes::sendSms);
        server.route("POST", "/account/first_confirm/", AccountRoutes::firstConfirm);
        server.route("POST", "/account/forget_password/", AccountRoutes::forgetPassword);
        server.route("POST", "/account/change_password/", AccountRoutes::changePassword);
        server.route("GET", "/account/logout/", AccountRoutes::logout);
        server.route("POST", "/account/qrcode/login/", AccountRoutes::qrcodeLogin);
        server.route("GET", "/mine/profile/", call -> loginView(call.store(), call.user()));
        server.route("POST", "/mine/profile/", AccountRoutes::updateProfile);
        server.route("POST", "/misc/feed_back/", AccountRoutes::feedback);
        server.route("GET", "/misc/geocode/regeo/[:lat],[:lng]/", AccountRoutes::reverseGeocode);
        registerIm(server.getStore());
    }

    /** Each user's IM account with its name and avatar, and each government's team of its users. */
    private static void registerIm(Store store) {
        Map<String, List<String>> teamMembers = new HashMap<>();
        for (int i = 0; i < store.list("users").size(); i++) {
            JSONObject user = store.list("users").getJSONObject(i);
            JSONObject im = user.getJSONObject("im_account");
            registerImUser(user);
            JSONArray govIds = user.getJSONArray("gov_ids");
            for (int j = 0; govIds != null && j < govIds.size(); j++) {
                if (!teamMembers.containsKey(govIds.getString(j))) {
                    teamMembers.put(govIds.getString(j), new ArrayList<String>());
                }
                teamMembers.get(govIds.getString(j)).add(im.getString("accid"));
            }
        }
        for (int i = 0; i < store.list("governments").size(); i++) {
            JSONObject gov = store.list("governments").getJSONObject(i);
            List<String> accounts = teamMembers.get(gov.getString("_id"));
            JSONObject team = gov.getJSONObject("im_team");
            if (team != null && accounts != null) {
                ImCloud.createTeam(team.getString("accid"), gov.getString("name"), TeamTypeEnum.Advanced,
                        accounts.get(0), accounts);
            }
        }
    }

    private static void registerImUser(JSONObject user) {
        JSONObject im = user.getJSONObject("im_account");
        Map<String, Object> extension = new HashMap<>();
        extension.put("title", user.getString("title"));
        ImCloud.registerAccount(im.getString("accid"), im.getString("token"), user.getString("name"),
                user.getString("avatar"), extension);
    }

    /** The compact user other records embed: {_id, name, avatar, title, sex, phone}. */
    static JSONObject userView(JSONObject user) {
        JSONObject view = new JSONObject();
        for (String key : new String[]{"_id", "name", "avatar", "title", "sex", "phone"}) {
            view.put(key, user.get(key));
        }
        return view;
    }

    /** The LoginBean: the user, their governments (with their department in each), the current one's region and apps. */
    static JSONObject loginView(Store store, JSONObject user) {
        String curr = user.getString("curr_govern");
        JSONArray governments = new JSONArray();
        JSONObject current = null;
        JSONArray govIds = user.getJSONArray("gov_ids");
        for (int i = 0; govIds != null && i < govIds.size(); i++) {
            JSONObject gov = store.find("governments", "_id", govIds.getString(i));
            if (gov == null) {
                continue;
            }
            gov = gov.clone();
            JSONObject departments = user.getJSONObject("departments");
            gov.put("department", departments == null ? null : departments.getJSONObject(gov.getString("_id")));
            governments.add(gov);
            if (gov.getString("_id").equals(curr)) {
                current = gov;
            }
        }
        JSONObject view = new JSONObject();
        view.put("user", userView(user));
        view.put("governments", governments);
        view.put("curr_govern", curr);
        view.put("region", current == null ? null : current.get("region"));
        view.put("facilitate_apps", current == null ? new JSONArray() : current.get("facilitate_apps"));
        view.put("receiver", user.get("receiver"));
        view.put("first_login", user.getBooleanValue("first_login"));
        view.put("im_account", user.get("im_account"));
        return view;
    }

    /** Checks account (the phone) and password, binds the user to the caller's device and stores the push regid. */
    static Object login(Call call) {
        JSONObject body = call.body();
        JSONObject user = call.store().find("users", "phone", body.getString("account"));
        if (user == null || !user.getString("password").equals(body.getString("password"))) {
            throw new ApiError(400, "账号或密码错误");
        }
        JSONObject device = call.device();
        if (device == null) {
            throw new ApiError(401, "会话已失效，请重新打开应用");
        }
        device.put("user_id", user.getString("_id"));
        user.put("regid", body.getString("regid"));
        return loginView(call.store(), user);
    }

    /** Issues a six-digit code for the phone and type ("confirm" at first login, "forget" for a reset). */
    static Object sendSms(Call call) {
        String type = call.param("type");
        String phone = call.param("phone");
        if (!type.equals("confirm") && !type.equals("forget")) {
            throw new ApiError(400, "验证码类型无效");
        }
        if (call.store().find("users", "phone", phone) == null) {
            throw new ApiError(404, "该手机号未注册");
        }
        JSONObject sms = new JSONObject();
        sms.put("phone", phone);
        sms.put("type", type);
        sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        call.store().insert("sms_codes", "s", sms);
        return new JSONObject();
    }

    /** The code last issued for the phone (any type), or null: what the user reads on the phone. */
    static String lastSmsCode(Store store, String phone) {
        JSONArray codes = store.list("sms_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (phone.equals(codes.getJSONObject(i).getString("phone"))) {
                return codes.getJSONObject(i).getString("code");
            }
        }
        return null;
    }

    /** The user of the phone, when the code is the last one issued for the phone and type and still good; the code is used up. */
    private static JSONObject checkSms(Call call, String type) {
        JSONObject body = call.body();
        String phone = body.getString("phone");
        JSONArray codes = call.store().list("sms_codes");
        JSONObject last = null;
        for (int i = 0; i < codes.size(); i++) {
            JSONObject sms = codes.getJSONObject(i);
            if (sms.getString("phone").equals(phone) && sms.getString("type").equals(type)) {
                last = sms;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        if (last == null || !last.getString("code").equals(body.getString("sms_code"))
                || last.getBooleanValue("used") || now - last.getLongValue("timed") > SMS_TTL) {
            throw new ApiError(400, "验证码错误或已过期");
        }
        last.put("used", true);
        return newPassword(call, call.store().find("users", "phone", phone));
    }

    /** Sets the body's newer_password on the user. */
    private static JSONObject newPassword(Call call, JSONObject user) {
        String password = call.body().getString("newer_password");
        if (user == null) {
            throw new ApiError(404, "该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiError(400, "请输入新密码");
        }
        user.put("password", password);
        return user;
    }

    static Object firstConfirm(Call call) {
        checkSms(call, "confirm").put("first_login", false);
        return new JSONObject();
    }

    static Object forgetPassword(Call call) {
        checkSms(call, "forget");
        return new JSONObject();
    }

    static Object changePassword(Call call) {
        JSONObject user = call.user();
        if (!user.getString("password").equals(call.body().getString("curr_password"))) {
            throw new ApiError(400, "原密码错误");
        }
        newPassword(call, user);
        return new JSONObject();
    }

    /** Unbinds the user from the caller's device. */
    static Object logout(Call call) {
        JSONObject device = call.device();
        if (device != null) {
            device.remove("user_id");
        }
        return new JSONObject();
    }

    /** The scanned web login {token, sign, status}: status 0 confirms it for the user, -1 is a stale code. */
    static Object qrcodeLogin(Call call) {
        JSONObject user = call.user();
        JSONObject body = call.body();
        if (body.getString("token") == null || body.getString("sign") == null) {
            throw new ApiError(400, "二维码无效");
        }
        if (body.getIntValue("status") != 0) {
            throw new ApiError(400, "二维码已过期，请刷新后重新扫描");
        }
        JSONObject login = new JSONObject();
        login.put("token", body.getString("token"));
        login.put("sign", body.getString("sign"));
        login.put("user_id", user.getString("_id"));
        call.store().insert("web_logins", "w", login);
        return new JSONObject();
    }

    /** Merges the body's name, sex, avatar and rec_address into the user; the IM card follows. */
    static Object updateProfile(Call call) {
        JSONObject user = call.user();
        JSONObject body = call.body();
        for (String key : new String[]{"name", "sex", "avatar"}) {
            if (body.get(key) != null) {
                user.put(key, body.get(key));
            }
        }
        if (body.getString("rec_address") != null) {
            JSONObject receiver = new JSONObject();
            receiver.put("address", body.getString("rec_address"));
            user.put("receiver", receiver);
        }
        registerImUser(user);
        return loginView(call.store(), user);
    }

    static Object feedback(Call call) {
        JSONObject user = call.user();
        String content = call.body().getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(400, "请输入信息再提交");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("user_id", user.getString("_id"));
        feedback.put("content", content);
        feedback.put("contact_information", call.body().getString("contact_information"));
        return call.store().insert("feedback", "fb", feedback);
    }

    /** {address} of the village nearest to the point. */
    static Object reverseGeocode(Call call) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("lat"));
            lng = Double.parseDouble(call.param("lng"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "坐标无效");
        }
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        JSONArray villages = call.store().list("villages");
        for (int i = 0; i < villages.size(); i++) {
            JSONObject village = villages.getJSONObject(i);
            double dLat = village.getDoubleValue("lat") - lat;
            double dLng = (village.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = village;
            }
        }
        if (nearest == null) {
            throw new ApiError(404, "无法解析该位置");
        }
        JSONObject answer = new JSONObject();
        answer.put("address", nearest.getString("address"));
        return answer;
    }
}
