// Stand-in for the NetEase IM SDK's TeamMember: an account's membership of a team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public class TeamMember implements Serializable {
    private final String account;
    private TeamMemberType type;

    public TeamMember(String account, TeamMemberType type) {
        this.account = account;
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }

    /** The stand-in has no muting, so no member is muted. */
    public boolean isMute() {
        return false;
    }
}
