/*
 * Wraps two team flows of the NIM SDK. createTeam2 shows a loading dialog and asks TeamService for
 * an advanced team that any member may invite to. On success, notifyTeamCreated closes the dialog,
 * saves a local tip in the new team's session and, 30 ms later on the main thread, opens that
 * session and finishes the calling Activity; on failure, it closes the dialog and shows a toast.
 * joinTeam records the team id in CacheStore and, only when no recent team session with that id
 * exists, queries the team and saves a local joined tip if the user is a member.
 */
package com.ixrario.app.ui.session.team;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.nim.userinfo.TeamMemberOps;
import com.ixrario.app.ui.session.SessionHelper;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamHelper {

    private static final String TAG                  = TeamHelper.class.getSimpleName();
    /**
     * Used only to fill the member limit into the error text for code 801; it sets no limit on the
     * request.
     */
    private static final int    MAX_TEAM_MEMBERS     = 200; // 初始最大群成员数

    /**
     * 创建群组
     */
    public static void createTeam2(final Context context,
                                   String teamName,
                                   List<String> selected) {

        // 基本资料
        LoadingDialog.showLoadingWithMessage(context, "创建中...", null);
        TeamTypeEnum type;
        type = TeamTypeEnum.Advanced;
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, teamName);
        // 邀请方式
        fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);
        // selected is passed as the initial member list; the result arrives later through the
        // callback.
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", selected)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The untyped callback delivers the result as Object, which is cast to
                        // Team here.
                        onTeamCreated((Team) object);
                    }

                    public void onTeamCreated(Team team) {
                        Log.i(TAG,
                                "create team success, team id =" + team.getId() + ", now begin to update property...");
                        notifyTeamCreated(context, team);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The dialog is closed before the message is chosen, so it closes for
                        // every failure code.
                        LoadingDialog.dismissLoading();
                        String error = "";
                        // Code 801 gets the member-capacity text with 200 filled in, 806 gets the
                        // team-capacity text, and any other code gets the generic text with the
                        // code appended, e.g. code 500 gives the create-failed text plus ",
                        // code=500".
                        if (code == 801) {
                            error = context.getString(R.string.over_team_member_capacity, MAX_TEAM_MEMBERS);
                        } else if (code == 806) {
                            error = context.getString(R.string.over_team_capacity);
                        } else {
                            error = context.getString(R.string.create_team_failed) + ", code=" + code;
                        }

                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();                    }

                    @Override
                    public void onException(Throwable exception) {
                        // The exception is logged, the dialog is closed and the generic failure text is shown.
                        Log.e(TAG, "create team exception", exception);
                        LoadingDialog.dismissLoading();
                        Toast.makeText(context, context.getString(R.string.create_team_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static void notifyTeamCreated(final Context context, final Team team) {
        // All work, including closing the dialog, is skipped for a null team.
        if(team != null) {
            LoadingDialog.dismissLoading();
            // 本地保存一条建群提示消息
            Map<String, Object> content = new HashMap<>(1);
            content.put("content", "成功创建群");
            // The tip belongs to the team's session and carries its text in the remote extension
            // under the key content.
            IMMessage msg = MessageBuilder.createTipMessage(team.getId(), SessionTypeEnum.Team);
            msg.setRemoteExtension(content);
            CustomMessageConfig config = new CustomMessageConfig();
            // Turning off the unread count keeps this locally made tip from marking the session as
            // unread.
            config.enableUnreadCount = false;
            msg.setConfig(config);
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
            // The Handler posts to the main looper of context, and the Runnable casts context to
            // Activity, so callers must pass an Activity.
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(context != null) {
                        SessionHelper.startTeamSession(context, team.getId());
                        ((Activity)context).finish();
                    }
                }
            }, 30);
        }
    }



    /** ---------------------------------------------------- 加群时检测群是否加入 ---------------------------------------------------- */
    public static void joinTeam(final String teamId) {
        // The id is stored before any check, so it is recorded even when no tip is saved.
        CacheStore.getInstance().setMyTeam(teamId);
        boolean stillInTeam = true;
        List<RecentContact> list = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (!CollectionUtils.isEmpty(list)) {
            for (RecentContact c : list) {
                // stillInTeam starts true, turns false once any recent contact is a team session
                // with this id, and then stays false; for contacts [a one-to-one chat, team
                // teamId] it ends false and no query runs, while a null or empty list keeps it
                // true.
                stillInTeam = c.getSessionType() == SessionTypeEnum.Team && TextUtils.equals(c.getContactId(), teamId) ? false : stillInTeam;
            }
        }

        if (stillInTeam) {
            // The tip is saved only if the queried team exists and isMyTeam reports the user as a
            // member; code and exception are not inspected.
            TeamMemberOps.queryTeam(teamId, new RequestCallbackWrapper<Team>()  {
                @Override
                public void onResult(int code, Team team, Throwable exception) {
                    if (team != null && team.isMyTeam()) {
                        Map<String, Object> content = new HashMap<>(1);
                        content.put("content", "加入群");
                        // Same local tip shape as after creation, with a joined text and no unread
                        // count.
                        IMMessage msg = MessageBuilder.createTipMessage(team.getId(), SessionTypeEnum.Team);
                        msg.setRemoteExtension(content);
                        CustomMessageConfig config = new CustomMessageConfig();
                        config.enableUnreadCount = false;
                        msg.setConfig(config);
                        msg.setStatus(MsgStatusEnum.success);
                        NIMClient.getService(MsgService.class).saveMessageToLocal(msg, true);
                    }
                }
            });
        }
    }

}
