// Stand-in for the NetEase IM SDK's TeamInviteModeEnum: who may add members to a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    Manager, All
}
