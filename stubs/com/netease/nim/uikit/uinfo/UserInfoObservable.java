// Stand-in for the NetEase IM UI kit's UserInfoObservable: tells the kit's observers which accounts' cards changed.
package com.netease.nim.uikit.uinfo;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoObservable {
    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }

    private final Map<UserInfoObserver, Observer<?>> registered = new HashMap<>();

    public void registerObserver(final UserInfoObserver o, boolean register) {
        Observer<?> old = registered.remove(o);
        if (old != null) {
            ImCloud.observe("userInfo", old, false);
        }
        if (register) {
            Observer<List<NimUserInfo>> observer = new Observer<List<NimUserInfo>>() {
                @Override
                public void onEvent(List<NimUserInfo> infos) {
                    List<String> accounts = new ArrayList<>();
                    for (NimUserInfo info : infos) {
                        accounts.add(info.getAccount());
                    }
                    o.onUserInfoChanged(accounts);
                }
            };
            registered.put(o, observer);
            ImCloud.observe("userInfo", observer, true);
        }
    }
}
