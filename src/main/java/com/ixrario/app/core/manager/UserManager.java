/*
 * Keeps the logged-in user in the shared AppState fields and mirrors it to preferences, with the
 * user stored as JSON under "userinfo" and the login flag as a string under "islogin". login and
 * logout update memory and preferences together. getLocalUser reloads the user from preferences
 * when memory holds none.
 */
package com.ixrario.app.core.manager;

import com.alibaba.fastjson.JSON;
import com.ixrario.app.application.AppState;
import com.ixrario.app.core.utils.JsonUtils;
import com.ixrario.app.core.utils.network.PrefsHelper;
import com.ixrario.app.ui.model.user.LocalUser;

import java.io.File;

/**
 * 用户相关管理器
 */

public class UserManager {
    // 单例模式
    private UserManager() {
    }

    private static class UserHolder {
        private static final UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return UserHolder.instance;
    }

    // 用户相关方法
    /**
     * 获取本地用户信息，注意与服务器返回的用户信息格式可能不一致
     *
     * @return LocalUser对象
     */
    public LocalUser getLocalUser() {
        if (AppState.currentUser == null) {
            // Loaded only while memory is empty, so the saved JSON is read once until logout sets
            // it back to null; if nothing usable is stored, an empty LocalUser takes its place.
            AppState.currentUser = JsonUtils.fromJson(PrefsHelper.getString("userinfo", ""), LocalUser.class);
            if (AppState.currentUser == null) {
                AppState.currentUser = new LocalUser();
            }
        }
        return AppState.currentUser;
    }

    /**
     * 判断当前确实登陆了,而且当前用户是你 判断是否是当前登陆用户
     *
     * @param userId
     */
    public boolean isCurrentUser(long userId) {
        try {
            // Requires the in-memory login flag and a numeric id equal to userId; a null or
            // non-numeric id throws inside the try and gives false.
            if (AppState.isLoggedIn && getLocalUser() != null
                    && Long.parseLong(AppState.currentUser.get_id()) == userId) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是当前登陆用户
     *
     * @param userId 用户id
     */
    public boolean isCurrentUserOnline(long userId) {
        // Same check as isCurrentUser.
        try {
            if (AppState.isLoggedIn && getLocalUser() != null
                    && Long.parseLong(AppState.currentUser.get_id()) == userId) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void saveLocalUser(LocalUser user) {
        // Saves to preferences before updating memory, so a reload after a restart returns this
        // user.
        PrefsHelper.saveString("userinfo", JSON.toJSONString(user));
        AppState.currentUser = user;
    }

    public void clearLocalUser() {
        PrefsHelper.clearString("userinfo");
    }

    public void login(LocalUser user) {
        AppState.isLoggedIn = true;
        PrefsHelper.saveString("islogin", "true");
        saveLocalUser(user);
    }

    public boolean isLoggedIn() {
        // Reads the persisted flag rather than AppState.isLoggedIn, so it stays true across a
        // process restart until logout.
        return Boolean.parseBoolean(PrefsHelper.getString("islogin", "false"));
    }

    public void logout() {
        PrefsHelper.saveString("islogin", "false");
        AppState.isLoggedIn = false;
        AppState.currentUser = null;
        AppState.isDebugMode = false;
        // The cached avatar is deleted only when a cache folder exists, since getUserIconFile
        // returns null otherwise.
        File userIconFile = CacheManager.getInstance().getUserIconFile();
        if (userIconFile != null && userIconFile.exists()) {
            userIconFile.delete();
        }
        clearLocalUser();
    }
}
