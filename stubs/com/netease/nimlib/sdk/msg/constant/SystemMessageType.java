// Stand-in for the NetEase IM SDK's SystemMessageType: what a system message is about. The stand-in sends friend
// messages (requests and their answers); its teams take members without invitations or applications.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    AddFriend, TeamInvite, DeclineTeamInvite, ApplyJoinTeam, RejectTeamApply
}
