/*
 * Turns SDK system messages into the Chinese display text used by the message list. getContent
 * builds a line for team and friend events, needsOperation tells whether a message still awaits
 * agree or reject, and getResultText names a handled status. Team names come from TeamDataCache
 * and fall back to the raw target id when the team is not cached.
 */
package com.ixrario.app.ui.activity.nim.helper;

import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 系统通知的显示文字
 */
public class SystemMessageHelper {

    public static String getContent(SystemMessage message) {
        // Looked up for every message type, even friend events that never use it.
        String teamName = getTeamName(message.getTargetId());
        SystemMessageType type = message.getType();
        if (type == SystemMessageType.TeamInvite) {
            return "邀请你加入群 " + teamName;
        } else if (type == SystemMessageType.DeclineTeamInvite) {
            return "拒绝了群 " + teamName + " 的邀请";
        } else if (type == SystemMessageType.ApplyJoinTeam) {
            return "申请加入群 " + teamName;
        } else if (type == SystemMessageType.RejectTeamApply) {
            return "拒绝了你加入群 " + teamName + " 的申请";
        } else if (type == SystemMessageType.AddFriend) {
            // Friend events carry their kind in the attachment. A null attachment, or an event not
            // in the switch, falls through to the message's own content.
            AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
            if (notify != null) {
                switch (notify.getEvent()) {
                    case RECV_ADD_FRIEND_DIRECT:
                        return "已添加你为好友";
                    case RECV_AGREE_ADD_FRIEND:
                        return "通过了你的好友请求";
                    case RECV_REJECT_ADD_FRIEND:
                        return "拒绝了你的好友请求";
                    case RECV_ADD_FRIEND_VERIFY_REQUEST:
                        return "请求添加好友";
                }
            }
        }
        // Fallback for any type not matched above, including unmatched friend events.
        return message.getContent();
    }

    /**
     * 入群邀请、入群申请和好友验证请求需要同意或拒绝
     */
    public static boolean needsOperation(SystemMessage message) {
        SystemMessageType type = message.getType();
        if (type == SystemMessageType.TeamInvite || type == SystemMessageType.ApplyJoinTeam) {
            return true;
        }
        if (type == SystemMessageType.AddFriend) {
            AddFriendNotify notify = (AddFriendNotify) message.getAttachObject();
            // A friend message needs action only when it is a verification request. Direct adds
            // and replies to requests return false.
            return notify != null && notify.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST;
        }
        return false;
    }

    public static String getResultText(SystemMessage message) {
        SystemMessageStatus status = message.getStatus();
        if (status == SystemMessageStatus.passed) {
            return "已同意";
        } else if (status == SystemMessageStatus.declined) {
            return "已拒绝";
        } else if (status == SystemMessageStatus.ignored) {
            return "已忽略";
        } else if (status == SystemMessageStatus.expired) {
            return "已过期";
        }
        // Any status not matched above shows 未处理.
        return "未处理";
    }

    private static String getTeamName(String teamId) {
        Team team = TeamDataCache.getInstance().getTeamById(teamId);
        return team == null ? teamId : team.getName();
    }
}
