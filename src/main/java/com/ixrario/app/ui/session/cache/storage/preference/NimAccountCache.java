/*
 * Persists the NIM login account and token in preferences through PrefsHelper under fixed keys,
 * for automatic login on the next start. setAccount and saveAccount do the same thing.
 */
package com.ixrario.app.ui.session.cache.storage.preference;

import com.ixrario.app.core.utils.network.PrefsHelper;

/**
 * 云信登录帐号与 token，用于下次启动自动登录
 */
public class NimAccountCache {

    private static final String KEY_ACCOUNT = "nim_account";
    private static final String KEY_TOKEN = "nim_token";

    public static void setAccount(String account) {
        PrefsHelper.saveString(KEY_ACCOUNT, account);
    }

    public static void saveAccount(String account) {
        setAccount(account);
    }

    public static String getAccount() {
        // Returns null when no account was ever saved. getToken behaves the same way for the
        // token.
        return PrefsHelper.getString(KEY_ACCOUNT, null);
    }

    public static void setToken(String token) {
        PrefsHelper.saveString(KEY_TOKEN, token);
    }

    public static String getToken() {
        return PrefsHelper.getString(KEY_TOKEN, null);
    }
}
