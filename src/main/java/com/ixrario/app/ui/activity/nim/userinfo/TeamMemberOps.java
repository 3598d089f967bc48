/*
 * Static wrappers around the NIM SDK's team service that add members to a team, remove them or
 * look up the team by its id. Each call returns at once, and its result arrives later through the
 * given callback.
 */
package com.ixrario.app.ui.activity.nim.userinfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 云信群成员操作
 */
public class TeamMemberOps {

    public static void addMembers(String teamId, List<String> accounts, RequestCallback<Void> callback) {
        NIMClient.getService(TeamService.class).addMembers(teamId, accounts).setCallback(callback);
    }

    public static void removeMembers(String teamId, List<String> accounts, RequestCallback<Void> callback) {
        NIMClient.getService(TeamService.class).removeMembers(teamId, accounts).setCallback(callback);
    }

    /**
     * Single-account form of removeMembers, for when only one member is taken out.
     */
    public static void removeMember(String teamId, String account, RequestCallback<Void> callback) {
        NIMClient.getService(TeamService.class).removeMember(teamId, account).setCallback(callback);
    }

    public static void queryTeam(String teamId, RequestCallback<Team> callback) {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(callback);
    }
}
