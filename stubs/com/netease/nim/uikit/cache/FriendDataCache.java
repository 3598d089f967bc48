// Stand-in for the NetEase IM UI kit's FriendDataCache: the logged-in account's friends from FriendService, and the
// kit's observers of friends added and deleted (the stand-in has no blacklist, so its two events never come).
package com.netease.nim.uikit.cache;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendDataCache {
    public interface FriendDataChangedObserver {
        void onAddedOrUpdatedFriends(List<String> accounts);

        void onDeletedFriends(List<String> accounts);

        void onAddUserToBlackList(List<String> account);

        void onRemoveUserFromBlackList(List<String> account);
    }

    private static final FriendDataCache instance = new FriendDataCache();
    private final Map<FriendDataChangedObserver, Observer<?>[]> registered = new HashMap<>();

    public static FriendDataCache getInstance() {
        return instance;
    }

    /**
     * Asks FriendService on every call, whereas the kit's FriendDataCache answers from the friend
     * set it keeps itself.
     */
    public boolean isMyFriend(String account) {
        return NIMClient.getService(FriendService.class).isMyFriend(account);
    }

    public void registerFriendDataChangedObserver(final FriendDataChangedObserver o, boolean register) {
        Observer<?>[] pair = registered.remove(o);
        if (pair != null) {
            ImCloud.observe("friendAdded", pair[0], false);
            ImCloud.observe("friendDeleted", pair[1], false);
        }
        if (register) {
            pair = new Observer<?>[]{new Observer<List<String>>() {
                @Override
                public void onEvent(List<String> accounts) {
                    o.onAddedOrUpdatedFriends(accounts);
                }
            }, new Observer<List<String>>() {
                @Override
                public void onEvent(List<String> accounts) {
                    o.onDeletedFriends(accounts);
                }
            }};
            registered.put(o, pair);
            ImCloud.observe("friendAdded", pair[0], true);
            ImCloud.observe("friendDeleted", pair[1], true);
        }
    }
}
