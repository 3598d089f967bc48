package com.ixrario.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.fragment.BaseTitleBarFragment;
import com.ixrario.app.ui.activity.help.filing.activity.HelpFilingActivity;
import com.ixrario.app.ui.activity.nim.activity.NimFriendsActivity;
import com.ixrario.app.ui.model.account.GovernmentsBean;
import com.ixrario.app.ui.model.account.LoginBean;
import com.ixrario.app.ui.session.SessionHelper;
import com.ixrario.app.ui.session.extension.GuessAttachment;
import com.ixrario.app.ui.session.extension.RTSAttachment;
import com.ixrario.app.ui.session.extension.SnapChatAttachment;
import com.ixrario.app.ui.session.extension.StickerAttachment;
import com.ixrario.app.ui.session.recent.RecentContactsCallback;
import com.ixrario.app.ui.session.recent.RecentContactsFragment;
import com.ixrario.app.ui.session.reminder.ReminderCenter;
import com.ixrario.app.ui.session.reminder.ReminderCounter;
import com.ixrario.app.ui.session.reminder.ReminderItem;
import com.ixrario.app.ui.session.team.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class IMFragment extends BaseTitleBarFragment{
    /**
     * Child fragment that shows the recent contacts list. It is created in initRecentContacts.
     */
    private RecentContactsFragment recentContactsFragment;
    /**
     * Accid of the current government's IM team. Stays null when no team accid is set.
     */
    private String imTeamAccid;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_im, container, false);
    }

    /**
     * Sets up the title bar actions, then reads the IM team accid of the government matching
     * curr_govern.
     */
    @Override
    protected void initContentView(View view, Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.main_tab_name_im));
        setFilingButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HelpFilingActivity.class);
                startActivity(intent);
            }
        });
        setRightImage(R.drawable.nim_ic_message_actionbar_team,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startPageFromLeft(getContext(), NimFriendsActivity.class);
            }
        });

        LoginBean loginBean = UserStore.getInstance().getLoginInfo();
        if (loginBean != null) {
            String curr_govern = loginBean.getCurr_govern();
            List<GovernmentsBean> governments = loginBean.getGovernments();
            if (governments != null && !governments.isEmpty()) {
                for (GovernmentsBean governmentsBean : governments) {
                    // A null id is skipped, so later governments are still checked.
                    if (governmentsBean.get_id() == null)
                        continue;
                    if (governmentsBean != null && governmentsBean.get_id().equals(curr_govern)) {
                        GovernmentsBean.ImTeamBean imTeam = governmentsBean.getIm_team();
                        // An empty accid is ignored and leaves imTeamAccid unset.
                        if (imTeam != null && !TextUtils.isEmpty(imTeam.getAccid())) {
                            imTeamAccid = imTeam.getAccid();
                        }
                        return;
                    }
                }
            }
        }
    }


    /**
     * Shows the title dot from the current unread total, then follows later changes.
     */
    @Override
    public void loadData() {
        // 查询未读消息数
        updateReminderVisibility(ReminderCounter.getInstance().getTotalUnread());
        ReminderCenter.getInstance().addOnReminderChangedListener(new ReminderCenter.OnReminderChangedListener() {
            @Override
            public void onReminderChanged(ReminderItem item) {
                // Only unread-message reminder items change the dot.
                if (item.getType() == ReminderItem.TYPE_UNREAD_MESSAGE) {
                    updateReminderVisibility(item.getUnreadCount());
                }
            }
        });

    }

    @Override
    public void initListeners() {
        initRecentContacts();
    }

    /**
     * Any positive count shows the dot. Zero or a negative count hides it.
     */
    private void updateReminderVisibility(int unreadCount) {
        if (unreadCount > 0) {
            setTitleDotVisibility(View.VISIBLE);
        } else {
            setTitleDotVisibility(View.GONE);
        }

    }

    private void initRecentContacts() {
        recentContactsFragment = new RecentContactsFragment();
        // The list goes into the messages_fragment container of fragment_im.
        getChildFragmentManager().beginTransaction().add(R.id.messages_fragment, recentContactsFragment).commit();

        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onDataLoaded() {

            }

            @Override
            public void onUnreadCountChanged(int unreadCount) {
                // Forwards the list's unread total to ReminderCenter, which drives the title dot
                // through the listener added in loadData.
                ReminderCenter.getInstance().updateUnreadCount(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only P2P and Team sessions open a chat. Other session types are ignored.
                switch (recent.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                        break;
                }
            }

            @Override
            public String getAttachmentDigest(MsgAttachment attachment) {
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof RTSAttachment) {
                    return "[白板]";
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                } else if (attachment instanceof SnapChatAttachment) {
                    return "[阅后即焚]";
                }

                return null;
            }

            @Override
            public String getRecentMessageContent(RecentContact recentContact) {
                // The blocking query runs synchronously for the single most recent message id.
                String uuid = recentContact.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(uuid);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs == null || msgs.isEmpty()) {
                    return null;
                }
                IMMessage msg = msgs.get(0);
                Map<String, Object> content = msg.getRemoteExtension();
                if (content != null && !content.isEmpty()) {
                    // The "content" extension value must be a String, or this cast throws.
                    return (String) content.get("content");
                }

                return null;
            }
        });
        // Uses imTeamAccid as read in initContentView. When it is empty, no filter is set and no
        // team is joined.
        if (!TextUtils.isEmpty(imTeamAccid)) {
            List<String> filterAccount = new ArrayList<>();
            filterAccount.add(imTeamAccid);
            recentContactsFragment.setFilterAccounts(filterAccount);
            // The flag is cleared before joining, so one set flag leads to exactly one join.
            if (CacheStore.getInstance().isMyUnitTeam()) {
                CacheStore.getInstance().setMyUnitTeam(false);
                TeamHelper.joinTeam(imTeamAccid);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made for this fragment.
        ButterKnife.unbind(this);
    }
}
