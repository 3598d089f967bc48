// Stand-in for the NetEase IM SDK's Team: a team's profile; its members live in the in-memory cloud.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

/**
 * A class here, unlike the NetEase IM SDK, where Team is an interface; member count and membership
 * are read live from the in-memory cloud.
 */
public class Team implements Serializable {
    private final String id;
    private final TeamTypeEnum type;
    private final String name;
    private String icon;
    private String creator;
    private TeamInviteModeEnum inviteMode = TeamInviteModeEnum.Manager;

    public Team(String id, TeamTypeEnum type, String name, String creator) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** The owner; a transfer hands it on. */
    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public TeamInviteModeEnum getInviteMode() {
        return inviteMode;
    }

    public void setInviteMode(TeamInviteModeEnum inviteMode) {
        this.inviteMode = inviteMode;
    }

    public int getMemberCount() {
        return ImCloud.membersOf(id).size();
    }

    /** Whether the logged-in account is a member. */
    public boolean isMyTeam() {
        return ImCloud.membersOf(id).containsKey(ImCloud.account);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Team && id.equals(((Team) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
