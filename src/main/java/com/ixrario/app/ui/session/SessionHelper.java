/*
 * Configures the NIM UIKit session screens and opens sessions. init must run after NimUIKit is set
 * up. It registers the custom attachment parser, the file message view holder and the avatar click
 * listener. P2P and team sessions each get their own customization from fileCustomization with a
 * send-file action, and the team one also gets a settings button. The avatar page and the settings
 * page both start with REQUEST_SETTING, and the customization finishes the session activity when
 * that result reports the dismiss reason. The start methods only forward to NimUIKit.
 */
package com.ixrario.app.ui.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ChatApi;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.nim.activity.NimTeamSettingActivity;
import com.ixrario.app.ui.activity.nim.activity.NimUserInfoActivity;
import com.ixrario.app.ui.session.activity.file.FileDownloadActivity;
import com.ixrario.app.ui.session.activity.file.NimFilingActivity;
import com.ixrario.app.ui.session.extension.CustomAttachment;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 会话窗口的定制与打开
 */
public class SessionHelper {

    /**
     * The two request codes must stay distinct. The file action's onActivityResult accepts only
     * REQUEST_FILES, and the customization's onActivityResult accepts only REQUEST_SETTING.
     */
    private static final int REQUEST_FILES = 1;
    private static final int REQUEST_SETTING = 2;

    /**
     * 在 NimUIKit.init 之后调用：注册自定义消息附件的解析器，以及会话窗口的定制：文件消息的点击、头像的点击、
     * 发送文件柜里的文件、群聊的群设置；群被解散（或移交）、聊天被清空时关闭会话窗口
     */
    public static void init() {
        // Each custom attachment JSON is handed to CustomAttachment.parse, which yields null for
        // an unknown type or bad JSON.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new MsgAttachmentParser() {
            @Override
            public MsgAttachment parse(String attach) {
                return CustomAttachment.parse(attach);
            }
        });
        // File messages render with MsgViewHolderFile, so tapping one opens the download page.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Precondition: context must be an Activity, because it is cast for
                // startActivityForResult below.
                Intent intent = new Intent(context, NimUserInfoActivity.class);
                intent.putExtra(NimUserInfoActivity.EXTRA_ACCOUNT, message.getFromAccount());
                // A team message adds the team id so the profile opens as a team member. Any other
                // session type opens it as TYPE_FROM_CHAT.
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    intent.putExtra(NimUserInfoActivity.EXTRA_TYPE, NimUserInfoActivity.TYPE_TEAM_MEMBER);
                    intent.putExtra("team_id", message.getSessionId());
                } else {
                    intent.putExtra(NimUserInfoActivity.EXTRA_TYPE, NimUserInfoActivity.TYPE_FROM_CHAT);
                }
                ((Activity) context).startActivityForResult(intent, REQUEST_SETTING);
            }
        });
        // fileCustomization builds a new object on each call. The team instance below can
        // therefore get extra buttons without changing the P2P one.
        NimUIKit.setCommonP2PSessionCustomization(fileCustomization());
        SessionCustomization team = fileCustomization();
        SessionCustomization.OptionsButton setting = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                Intent intent = new Intent(context, NimTeamSettingActivity.class);
                // In a team session the sessionId is the team id, so it serves as the key into
                // TeamDataCache.
                intent.putExtra("team", TeamDataCache.getInstance().getTeamById(sessionId));
                ((Activity) context).startActivityForResult(intent, REQUEST_SETTING);
            }
        };
        setting.iconId = R.mipmap.ic_team_setting;
        // Copies singletonList into an ArrayList because singletonList is immutable, and this
        // gives the team customization a modifiable buttons list.
        team.buttons = new ArrayList<>(Collections.singletonList(setting));
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    /**
     * 发送文件：从文件柜选择文件，发送到当前会话（好友 type 0，群 type 1）
     */
    private static SessionCustomization fileCustomization() {
        SessionCustomization customization = new SessionCustomization() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // The checks short-circuit in order, so data is read only for an OK
                // REQUEST_SETTING result. The constant goes on the left of equals, so a missing
                // reason extra gives false instead of a NullPointerException.
                if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK
                        && NimTeamSettingActivity.RESULT_EXTRA_REASON_DISMISS.equals(data.getStringExtra(NimTeamSettingActivity.RESULT_EXTRA_REASON))) {
                    activity.finish();
                }
            }
        };
        customization.actions = new ArrayList<>();
        customization.actions.add(new BaseAction(R.drawable.file_icon, R.string.input_panel_file) {
            @Override
            public void onClick() {
                // Opens the file picker. Its result comes back to this action's onActivityResult
                // under REQUEST_FILES.
                getActivity().startActivityForResult(new Intent(getActivity(), NimFilingActivity.class), REQUEST_FILES);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Results for other codes, such as REQUEST_SETTING, are left to the
                // customization's own handler.
                if (requestCode != REQUEST_FILES || resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Expects the picker to return a "file_list" serializable extra that holds the
                // selected file ids as strings, read here through an unchecked cast.
                List<String> fileIds = (List<String>) data.getSerializableExtra("file_list");
                // A team session gives 1. Any other session type, for example P2P, gives 0.
                int type = getSessionType() == SessionTypeEnum.Team ? 1 : 0;
                // The current session's account is sent as the only target in a one-element list.
                // Only success is handled here, and it shows a toast.
                ChatApi.getInstance().sendFiles(type, Collections.singletonList(getAccount()), fileIds, new ApiCallback() {
                    @Override
                    public void onSuccess(String result) {
                        UiUtils.showToastSafely("发送成功");
                    }
                });
            }
        });
        return customization;
    }

    /**
     * 文件消息：点击打开下载页面
     */
    public static class MsgViewHolderFile extends MsgViewHolderBase {
        @Override
        protected void onItemClick() {
            // context and message are the fields inherited from MsgViewHolderBase for the clicked
            // item.
            FileDownloadActivity.start(context, message);
        }
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }

    /**
     * Always opens a team session, so its argument must be a team id, never a P2P account.
     */
    public static void startSession(Context context, String teamId) {
        startTeamSession(context, teamId);
    }
}
