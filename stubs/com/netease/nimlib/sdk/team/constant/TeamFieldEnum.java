// Stand-in for the NetEase IM SDK's TeamFieldEnum: the fields of a team's profile.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, InviteMode
}
