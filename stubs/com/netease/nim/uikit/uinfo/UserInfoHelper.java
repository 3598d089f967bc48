// Stand-in for the NetEase IM UI kit's UserInfoHelper: session titles and the user-card observers.
package com.netease.nim.uikit.uinfo;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class UserInfoHelper {
    private static final UserInfoObservable observable = new UserInfoObservable();

    /** A P2P session's title is the other party's name, a team session's the team's name (else its id). */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            return team != null && team.getName() != null ? team.getName() : id;
        }
        return NimUserInfoCache.getInstance().getUserDisplayName(id);
    }

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        observable.registerObserver(observer, true);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        observable.registerObserver(observer, false);
    }
}
