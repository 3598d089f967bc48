// Stand-in for the NetEase IM SDK's TeamService: teams and their members in the in-memory cloud, as the logged-in
// account sees and changes them. Failure codes: 803 no such team, 802 no permission, 804 not a member.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TeamService {
    private static int lastId = 10000;

    /** A team owned by the logged-in account with the given members; the callback gets the Team. */
    public InvocationFuture<Team> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                             String postscript, List<String> members) {
        // Team ids come from a static counter that starts at 10001 and skips ids already in use;
        // in the real SDK the server assigns them.
        synchronized (ImCloud.class) {
            String tid;
            do {
                tid = String.valueOf(++lastId);
            } while (ImCloud.teams.containsKey(tid));
            Team team = ImCloud.createTeam(tid, (String) fields.get(TeamFieldEnum.Name), type, ImCloud.account,
                    members);
            if (fields.get(TeamFieldEnum.ICON) != null) {
                team.setIcon((String) fields.get(TeamFieldEnum.ICON));
            }
            if (fields.get(TeamFieldEnum.InviteMode) != null) {
                team.setInviteMode((TeamInviteModeEnum) fields.get(TeamFieldEnum.InviteMode));
            }
            return ImCloud.Call.ok(team);
        }
    }

    /** The logged-in account's teams of the type. */
    public List<Team> queryTeamListByTypeBlock(TeamTypeEnum type) {
        List<Team> list = new ArrayList<>();
        synchronized (ImCloud.class) {
            for (Team team : ImCloud.teams.values()) {
                if (team.getType() == type && team.isMyTeam()) {
                    list.add(team);
                }
            }
        }
        return list;
    }

    public Team queryTeamBlock(String teamId) {
        synchronized (ImCloud.class) {
            return ImCloud.teams.get(teamId);
        }
    }

    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return team != null ? ImCloud.Call.ok(team) : ImCloud.Call.<Team>failed(803);
    }

    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        return ImCloud.membersOf(teamId).get(account);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        synchronized (ImCloud.class) {
            if (!ImCloud.teams.containsKey(teamId)) {
                return ImCloud.Call.failed(803);
            }
            return ImCloud.Call.ok((List<TeamMember>) new ArrayList<>(ImCloud.membersOf(teamId).values()));
        }
    }

    /** Any member may add when the team's invite mode is All, else only the owner and managers. */
    public InvocationFuture<Void> addMembers(String teamId, List<String> accounts) {
        synchronized (ImCloud.class) {
            Team team = ImCloud.teams.get(teamId);
            int code = check(team, team != null && team.getInviteMode() == TeamInviteModeEnum.All);
            if (code != 200) {
                return ImCloud.Call.failed(code);
            }
            Map<String, TeamMember> map = ImCloud.members.get(teamId);
            List<TeamMember> added = new ArrayList<>();
            for (String account : accounts) {
                if (!map.containsKey(account)) {
                    TeamMember member = new TeamMember(account, TeamMemberType.Normal);
                    map.put(account, member);
                    added.add(member);
                }
            }
            ImCloud.post("memberUpdated", added);
            ImCloud.post("teamUpdated", Collections.singletonList(team));
            return ImCloud.Call.ok(null);
        }
    }

    public InvocationFuture<Void> removeMember(String teamId, String account) {
        return removeMembers(teamId, Collections.singletonList(account));
    }

    /** Only the owner and managers remove members; the owner cannot be removed. */
    public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
        synchronized (ImCloud.class) {
            Team team = ImCloud.teams.get(teamId);
            int code = check(team, false);
            if (code != 200 || accounts.contains(team.getCreator())) {
                return ImCloud.Call.failed(code != 200 ? code : 802);
            }
            for (String account : accounts) {
                TeamMember member = ImCloud.members.get(teamId).remove(account);
                if (member != null) {
                    ImCloud.post("memberRemoved", member);
                }
            }
            ImCloud.post("teamUpdated", Collections.singletonList(team));
            return ImCloud.Call.ok(null);
        }
    }

    /** The owner hands the team to a member and, with quit, leaves it; the callback gets the changed members. */
    public InvocationFuture<List<TeamMember>> transferTeam(String teamId, String account, boolean quit) {
        synchronized (ImCloud.class) {
            Team team = ImCloud.teams.get(teamId);
            int code = check(team, false);
            Map<String, TeamMember> map = ImCloud.membersOf(teamId);
            if (code == 200 && (!ImCloud.account.equals(team.getCreator()) || !map.containsKey(account))) {
                code = map.containsKey(account) ? 802 : 804;
            }
            if (code != 200) {
                return ImCloud.Call.failed(code);
            }
            TeamMember owner = map.get(account);
            owner.setType(TeamMemberType.Owner);
            team.setCreator(account);
            TeamMember me = map.get(ImCloud.account);
            me.setType(TeamMemberType.Normal);
            List<TeamMember> changed = new ArrayList<>();
            changed.add(owner);
            changed.add(me);
            ImCloud.post("memberUpdated", changed);
            if (quit) {
                map.remove(ImCloud.account);
                ImCloud.post("teamRemoved", team);
            } else {
                ImCloud.post("teamUpdated", Collections.singletonList(team));
            }
            return ImCloud.Call.ok(changed);
        }
    }

    /** Only the owner dismisses a team. */
    public InvocationFuture<Void> dismissTeam(String teamId) {
        synchronized (ImCloud.class) {
            Team team = ImCloud.teams.get(teamId);
            int code = check(team, false);
            if (code == 200 && !ImCloud.account.equals(team.getCreator())) {
                code = 802;
            }
            if (code != 200) {
                return ImCloud.Call.failed(code);
            }
            ImCloud.teams.remove(teamId);
            ImCloud.members.remove(teamId);
            ImCloud.post("teamRemoved", team);
            return ImCloud.Call.ok(null);
        }
    }

    /** 200 when the logged-in account may change the team: its owner or a manager, or any member if anyMember. */
    private static int check(Team team, boolean anyMember) {
        if (team == null) {
            return 803;
        }
        TeamMember me = ImCloud.membersOf(team.getId()).get(ImCloud.account);
        if (me == null) {
            return 804;
        }
        return anyMember || me.getType() != TeamMemberType.Normal ? 200 : 802;
    }
}
