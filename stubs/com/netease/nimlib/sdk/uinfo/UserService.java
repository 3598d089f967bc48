// Stand-in for the NetEase IM SDK's UserService: user cards in the in-memory cloud, and updates of one's own.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserService {
    public NimUserInfo getUserInfo(String account) {
        synchronized (ImCloud.class) {
            return ImCloud.users.get(account);
        }
    }

    /** The cards of the accounts the cloud knows, in the order asked. */
    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    public List<NimUserInfo> getAllUserInfo() {
        synchronized (ImCloud.class) {
            return new ArrayList<>(ImCloud.users.values());
        }
    }

    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return ImCloud.Call.ok(getUserInfoList(accounts));
    }

    /** Updates the logged-in account's card; UserServiceObserve observers see the new card. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        NimUserInfo info = getUserInfo(ImCloud.account);
        if (info == null) {
            return ImCloud.Call.failed(404);
        }
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : field.getValue().toString();
            if (field.getKey() == UserInfoFieldEnum.Name) {
                info.setName(value);
            } else if (field.getKey() == UserInfoFieldEnum.AVATAR) {
                info.setAvatar(value);
            }
        }
        ImCloud.post("userInfo", Collections.singletonList(info));
        return ImCloud.Call.ok(null);
    }
}
