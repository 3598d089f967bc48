// Stand-in for the NetEase IM SDK's NimUserInfo: an account's user card (name, avatar, extension fields).
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.Map;

/**
 * Only name, avatar and extensions here; the real NimUserInfo also has signature, gender, email
 * and more.
 */
public class NimUserInfo implements UserInfoProvider.UserInfo {
    private final String account;
    private String name;
    private String avatar;
    private Map<String, Object> extensionMap;

    public NimUserInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, Object> getExtensionMap() {
        return extensionMap;
    }

    public void setExtensionMap(Map<String, Object> extensionMap) {
        this.extensionMap = extensionMap;
    }
}
