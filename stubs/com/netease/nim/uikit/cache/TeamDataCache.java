// Stand-in for the NetEase IM UI kit's TeamDataCache: teams and members from TeamService, and the kit's observers of
// team and member changes.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamDataCache {
    public interface TeamDataChangedObserver {
        void onUpdateTeams(List<Team> teams);

        void onRemoveTeam(Team team);
    }

    public interface TeamMemberDataChangedObserver {
        void onUpdateTeamMember(List<TeamMember> members);

        void onRemoveTeamMember(TeamMember member);
    }

    private static final TeamDataCache instance = new TeamDataCache();
    /** The kit's observer → its SDK observers, under the events "...Updated" and "...Removed". */
    private final Map<Object, Observer<?>[]> registered = new HashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public TeamMember getTeamMember(String teamId, String account) {
        // Each call queries TeamService, whereas the kit's TeamDataCache first looks in its own
        // member map and keeps what it fetches.
        return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
    }

    public void fetchTeamMemberList(String teamId, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(
                new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        // Members are passed straight through and not kept, whereas the kit's
                        // cache also stores the fetched list.
                        callback.onResult(true, members);
                    }

                    @Override
                    public void onFailed(int code) {
                        callback.onResult(false, null);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        callback.onResult(false, null);
                    }
                });
    }

    public void registerTeamDataChangedObserver(final TeamDataChangedObserver o) {
        observe("team", o, new Observer<List<Team>>() {
            @Override
            public void onEvent(List<Team> teams) {
                o.onUpdateTeams(teams);
            }
        }, new Observer<Team>() {
            @Override
            public void onEvent(Team team) {
                o.onRemoveTeam(team);
            }
        });
    }

    public void unregisterTeamDataChangedObserver(TeamDataChangedObserver o) {
        observe("team", o, null, null);
    }

    public void registerTeamMemberDataChangedObserver(final TeamMemberDataChangedObserver o) {
        observe("member", o, new Observer<List<TeamMember>>() {
            @Override
            public void onEvent(List<TeamMember> members) {
                o.onUpdateTeamMember(members);
            }
        }, new Observer<TeamMember>() {
            @Override
            public void onEvent(TeamMember member) {
                o.onRemoveTeamMember(member);
            }
        });
    }

    public void unregisterTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o) {
        observe("member", o, null, null);
    }

    /** Replaces o's SDK observers with the given ones (none: unregisters). */
    private void observe(String prefix, Object o, Observer<?> updated, Observer<?> removed) {
        Observer<?>[] pair = registered.remove(o);
        if (pair != null) {
            ImCloud.observe(prefix + "Updated", pair[0], false);
            ImCloud.observe(prefix + "Removed", pair[1], false);
        }
        if (updated != null) {
            registered.put(o, new Observer<?>[]{updated, removed});
            ImCloud.observe(prefix + "Updated", updated, true);
            ImCloud.observe(prefix + "Removed", removed, true);
        }
    }
}
