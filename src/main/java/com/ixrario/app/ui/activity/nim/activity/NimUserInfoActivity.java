/*
 * Shows a chat user's profile and offers friend, team and chat actions that depend on how the
 * screen was opened. initData reads the entry type from the intent, picks an account and calls
 * loadUserInfo, which fetches the user from the server and hands the result to showUserInfo.
 * showUserInfo fills the text views, then sets the labels, visibility and click handlers of the
 * two buttons for the current entry type; friend actions go through addFriend, which either
 * confirms and deletes a friend or sends a friend request. A friend-data observer, registered in
 * startObserving and removed in onDestroy, relabels the buttons when the shown IM account becomes
 * a friend. entryType, account, friend and isFriend are shared by all these steps.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.ChatApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.nim.userinfo.FriendDeleter;
import com.ixrario.app.ui.activity.nim.userinfo.TeamMemberOps;
import com.ixrario.app.ui.model.nim.FriendBean;
import com.ixrario.app.ui.model.nim.SearchFriendBean;
import com.ixrario.app.ui.session.SessionHelper;
import com.ixrario.app.ui.session.cache.ImAccountHelper;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * Two bound buttons carry every action; their text and click behaviour are decided by entryType
 * and isFriend, so the same button can mean add, unfriend, chat, remove from team or clear
 * history.
 */
public class NimUserInfoActivity extends BaseRedNavActivity implements View.OnClickListener {

    /**
     * 进入类型
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * EXTRA_FRIEND carries a serialized FriendBean and is read only for TYPE_FRIEND; EXTRA_ACCOUNT
     * carries the account id for the other entry types.
     */
    public static final String EXTRA_FRIEND = "friend";
    public static final String EXTRA_ACCOUNT = "account";
    /**
     * Filled by the generated binder; despite their names, both buttons are relabelled and rewired
     * per entry type in showUserInfo.
     */
    @Bind({R.id.iv_nim_userinfo_avatar})
    ImageView ivNimUserinfoAvatar;
    @Bind({R.id.tv_nim_userinfo_name})
    TextView tvNimUserinfoName;
    @Bind({R.id.tv_nim_userinfo_unit})
    TextView tvNimUserinfoUnit;
    @Bind({R.id.tv_nim_userinfo_number})
    TextView tvNimUserinfoNumber;
    @Bind({R.id.tv_nim_userinfo_sex})
    TextView tvNimUserinfoSex;
    @Bind({R.id.btn_nim_userinfo_add_friends})
    TextView btnNimUserinfoAddFriends;
    @Bind({R.id.btn_nim_userinfo_remove_member})
    TextView btnNimUserinfoRemoveMember;
    /**
     * Entry types read from EXTRA_TYPE; any other value, including the -1 default used in
     * initData, matches no case, so nothing is loaded and the buttons keep their layout state.
     */
    public static final int TYPE_TEAM_MEMBER = 1;
    public static final int TYPE_FRIEND = 2;
    public static final int TYPE_FROM_SEARCH = 3;
    public static final int TYPE_FROM_LIST = 4;
    public static final int TYPE_FROM_CHAT = 5;
    private int entryType;

    /**
     * Set only for TYPE_TEAM_MEMBER and used when removing the member from this team.
     */
    private String teamId;
    /**
     * Account id taken from the intent; for TYPE_FRIEND it stays null and the bean's id is used
     * instead.
     */
    private String account;
    /**
     * True only when the cached team's creator equals the current IM account; it decides whether
     * the remove-from-team button is shown.
     */
    private boolean isTeamOwner;
    /**
     * Derived in showUserInfo from whether the user bean has an IM account; later changed by a
     * successful delete or by the friend-data observer.
     */
    private boolean isFriend;
    /**
     * The last user passed to showUserInfo; onFriendDataChanged compares incoming accounts against
     * its IM account.
     */
    private FriendBean friend;

    @Override
    public void initNav() {
        // The left nav button only closes the screen; no result is set on this path.
        setNavStyle(View.VISIBLE);
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setNavTitle("详情");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_userinfo;
    }

    @Override
    public void initData() {
        // -1 is the fallback when the intent has no type, and it matches none of the cases below.
        entryType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        switch (entryType) {
            case TYPE_TEAM_MEMBER:
                account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                // The team id is read under a literal key rather than one of the EXTRA_ constants.
                teamId = getIntent().getStringExtra("team_id");
                // If the team is not in the local cache, team is null and isTeamOwner keeps its
                // default false.
                Team team = TeamDataCache.getInstance().getTeamById(teamId);
                if (team != null && team.getCreator().equals(ImAccountHelper.getCurrentAccount())) {
                    isTeamOwner = true;
                }
                // The second argument is passed through to setFriendType: TYPE_FRIEND sends 0 with
                // the bean's id, every other entry type sends 1 with the intent account.
                loadUserInfo(account, 1);
                break;
            case TYPE_FRIEND:
                friend = (FriendBean) getIntent().getSerializableExtra(EXTRA_FRIEND);
                // The passed bean is shown at once, then refreshed from the server; if the intent
                // carried no bean, showUserInfo ignores null and no request is made.
                showUserInfo(friend);
                if (friend != null) {
                    loadUserInfo(friend.get_id(), 0);
                }
                break;
            case TYPE_FROM_SEARCH:
                account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                loadUserInfo(account, 1);
                break;
            case TYPE_FROM_LIST:
                account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                loadUserInfo(account, 1);
                break;
            case TYPE_FROM_CHAT:
                account = getIntent().getStringExtra(EXTRA_ACCOUNT);
                loadUserInfo(account, 1);
                break;
        }
    }

    @Override
    public void startObserving() {
        // Paired with registerFriendObserver(false) in onDestroy so the observer does not outlive
        // the activity.
        registerFriendObserver(true);
    }

    private void loadUserInfo(String account, int type) {
        // An empty or null account sends no request and shows no loading dialog, so the screen
        // stays as it was.
        if (!TextUtils.isEmpty(account)) {
            LoadingDialog.showLoading(context, null);
            // The loading dialog is dismissed in onFinish, so it closes whether or not the request
            // succeeds; only onSuccess updates the screen.
            ChatApi.getInstance().setFriendType(account, type, new ApiCallback() {
                @Override
                public void onSuccess(String o) {
                    SearchFriendBean searchFriendBean = parseJson(o, SearchFriendBean.class);
                    // If the response does not parse, nothing is shown and earlier content stays
                    // in place.
                    if (searchFriendBean != null) {
                        FriendBean friendBean = searchFriendBean.getFriend();
                        showUserInfo(friendBean);
                    }
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    private void showUserInfo(final FriendBean user) {
        // A null user changes nothing; otherwise the user becomes the current friend field that
        // the observer and click handlers rely on.
        if (user != null) {
            friend = user;

            // Loads the avatar into the image view with ic_nim_avatar as the placeholder; the
            // suffix string is passed through to ImageLoader2 unchanged.
            ImageLoader2.load(context, ivNimUserinfoAvatar, user.getAvatar(), R.mipmap.ic_nim_avatar, "/wh200", null);

            tvNimUserinfoName.setText(user.getName());
            tvNimUserinfoUnit.setText(user.getTitle());
            tvNimUserinfoNumber.setText(user.getPhone());
            // Only 1 and 2 set a label; any other value leaves the sex view showing whatever it
            // had before.
            switch (user.getSex()) {
                case 1:
                    tvNimUserinfoSex.setText(R.string.male);
                    break;
                case 2:
                    tvNimUserinfoSex.setText(R.string.female);
                    break;
                default:
                    break;
            }

            // Reset first so that redisplaying a user without an IM account clears a true value
            // left over from an earlier bean.
            isFriend = false;

            if (user.getIm_account() != null) {
                isFriend = true;
            }

            switch (entryType) {
                case TYPE_TEAM_MEMBER:
                    // Self check for team members compares the intent account with the current IM
                    // account; when they match, both buttons are hidden and no listeners are set.
                    if (account.equals(ImAccountHelper.getCurrentAccount()))// 自己
                    {
                        btnNimUserinfoAddFriends.setVisibility(View.GONE);
                        btnNimUserinfoRemoveMember.setVisibility(View.GONE);
                    } else {
                        // Visibility depends on ownership, but the click listener below is
                        // attached either way; it only fires when the button is visible.
                        if (isTeamOwner) {
                            btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                            btnNimUserinfoRemoveMember.setText("移出本群");
                        } else {
                            btnNimUserinfoRemoveMember.setVisibility(View.GONE);
                        }
                        btnNimUserinfoRemoveMember.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On success the button is hidden so the member cannot be removed
                                // twice; failure and exception both show the same toast and leave
                                // the button in place.
                                TeamMemberOps.removeMember(teamId, account, new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        btnNimUserinfoRemoveMember.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        UiUtils.showToastSafely("移出本群失败");
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        UiUtils.showToastSafely("移出本群失败");
                                    }
                                });
                            }
                        });
                        // The button is shown in both branches; only its label differs, and the
                        // click handler below decides the action from the user's IM account, not
                        // from the label.
                        if (isFriend) {
                            btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                            btnNimUserinfoAddFriends.setText("发起聊天");
                        } else {
                            btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                            btnNimUserinfoAddFriends.setText("加为好友");
                        }
                        btnNimUserinfoAddFriends.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a network only a toast is shown. With one, a user that
                                // has an IM account opens a one-to-one chat and closes this
                                // screen; otherwise a friend request is sent by server id with an
                                // empty second argument.
                                if (!NetUtils.isNetworkConnected()) {
                                    ToastUtils.show(getResources().getString(R.string.network_not_connected));
                                } else {
                                    if (user.getIm_account() != null) {
                                        SessionHelper.startP2PSession(context, user.getIm_account());
                                        finish();
                                    } else {
                                        //如果不是im账号,暂未添加是能变为好友
                                        ChatApi.getInstance().addFriend(user.get_id(), "", new ApiCallback() {
                                            @Override
                                            public void onSuccess(String o) {
                                                UiUtils.showToast("添加成功，等待验证");
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                    break;
                case TYPE_FRIEND:
                case TYPE_FROM_LIST:
                    // Here the self check compares the logged-in user's server id with the bean's
                    // id, unlike the team case, which compares IM accounts.
                    if (UserStore.getInstance().getUser().get_id().equals(user.get_id())) {
                        //本人
                        btnNimUserinfoAddFriends.setVisibility(View.GONE);
                        btnNimUserinfoRemoveMember.setVisibility(View.GONE);
                    } else if (isFriend) {
                        //是好友
                        btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                        btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                        btnNimUserinfoAddFriends.setText("解除好友");
                        btnNimUserinfoRemoveMember.setText("发起聊天");
                    } else {
                        btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                        btnNimUserinfoAddFriends.setText("加为好友");
                        btnNimUserinfoRemoveMember.setVisibility(View.GONE);
                    }
                    // isFriend is read at click time, so after an observer update or a delete the
                    // same handler switches between unfriending by IM account and requesting by
                    // server id. Example: isFriend true with IM account "a1" calls
                    // addFriend("a1"), which shows the delete confirmation.
                    btnNimUserinfoAddFriends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetUtils.isNetworkConnected()) {
                                ToastUtils.show(getResources().getString(R.string.network_not_connected));
                            } else {
                                if (user != null) {
                                    String account = isFriend ? user.getIm_account() : user.get_id();
                                    addFriend(account);
                                }
                            }
                        }
                    });
                    // In these entry types the remove-member button is relabelled "start chat" and
                    // opens a one-to-one session with the user's IM account, then closes this
                    // screen.
                    btnNimUserinfoRemoveMember.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NimUIKit.startP2PSession(context, user.getIm_account());
                            finish();
                        }
                    });

                    break;
                case TYPE_FROM_SEARCH:
                    // Unlike the friend and list cases there is no self check, so a user who finds
                    // themselves through search still sees the add button.
                    if (isFriend) {
                        //是好友
                        btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                        btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                        btnNimUserinfoAddFriends.setText("解除好友");
                        btnNimUserinfoRemoveMember.setText("发起聊天");
                    } else {
                        btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                        btnNimUserinfoAddFriends.setText("加为好友");
                        btnNimUserinfoRemoveMember.setVisibility(View.GONE);
                    }
                    btnNimUserinfoAddFriends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetUtils.isNetworkConnected()) {
                                ToastUtils.show(getResources().getString(R.string.network_not_connected));
                            } else {
                                if (user != null) {
                                    String account = isFriend ? user.getIm_account() : user.get_id();
                                    addFriend(account);
                                }
                            }
                        }
                    });
                    btnNimUserinfoRemoveMember.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NimUIKit.startP2PSession(context, user.getIm_account());
                            finish();
                        }
                    });
                    break;
                // Both buttons are always visible for chat entry; the second one always clears
                // history, whatever the friend state.
                case TYPE_FROM_CHAT:
                    btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                    btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                    if (isFriend) {
                        btnNimUserinfoAddFriends.setText("解除好友");
                        btnNimUserinfoRemoveMember.setText("清空聊天");
                    } else {
                        btnNimUserinfoAddFriends.setText("加为好友");
                        btnNimUserinfoRemoveMember.setText("清空聊天");
                    }
                    btnNimUserinfoAddFriends.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetUtils.isNetworkConnected()) {
                                ToastUtils.show(getResources().getString(R.string.network_not_connected));
                            } else {
                                String account = isFriend ? user.getIm_account() : user.get_id();
                                addFriend(account);
                            }
                        }
                    });
                    btnNimUserinfoRemoveMember.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the local one-to-one history for the intent account, then
                            // returns RESULT_OK with a reason extra so the caller can react, and
                            // closes.
                            NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P);
                            setResult(RESULT_OK, new Intent().putExtra("RESULT_EXTRA_REASON", "RESULT_EXTRA_REASON_DISMISS"));
                            finish();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Chooses its action from isFriend at call time: true asks for confirmation and deletes the
     * friend, false sends a friend request. The account must match that choice, an IM account for
     * delete and a server id for a request, which the click handlers ensure by picking it from the
     * same flag.
     */
    private void addFriend(final String account) {
        if (isFriend) {
            ConfirmDialog.showTwoButtons(context, "删除好友", "确定删除？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirmation dialog is closed before deleting so the loading dialog is
                    // not stacked on top of it.
                    ConfirmDialog.dismissDialog();
                    LoadingDialog.showLoading(context, null);
                    // The IM friend deletion runs first; every outcome dismisses the loading
                    // dialog, but only success changes state.
                    FriendDeleter.deleteFriend(account, new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            LoadingDialog.dismissLoading();
                            // After a delete the screen switches to add mode; in chat entry this
                            // also hides the clear-history button, because it shares the second
                            // button.
                            isFriend = false;
                            btnNimUserinfoAddFriends.setText("加为好友");
                            btnNimUserinfoRemoveMember.setVisibility(View.GONE);

                            // The server-side delete is sent only after the IM delete succeeds,
                            // with no callback, so its outcome does not affect the screen.
                            ChatApi.getInstance().deleteFriend(account, null);
                        }

                        @Override
                        public void onFailed(int code) {
                            LoadingDialog.dismissLoading();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LoadingDialog.dismissLoading();
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmDialog.dismissDialog();
                }
            });
        } else {
            LoadingDialog.showLoading(context, null);
            // Sends the request with an empty second argument; a success toast is the only
            // feedback, and isFriend stays false until the observer reports the new friend.
            ChatApi.getInstance().addFriend(account, "", new ApiCallback() {
                @Override
                public void onSuccess(String o) {
                    UiUtils.showToast("添加成功，等待验证");
                }

                @Override
                public void onFinish() {
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, so no friend change can touch views after
        // destruction.
        registerFriendObserver(false);
        super.onDestroy();
    }

    private void registerFriendObserver(boolean register) {
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataObserver, register);
    }

    /**
     * Every one of the four callbacks goes through onFriendDataChanged, so additions, deletions
     * and blacklist changes are all treated the same way.
     */
    FriendDataCache.FriendDataChangedObserver friendDataObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            onFriendDataChanged(accounts, "onAddedOrUpdatedFriends");
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            onFriendDataChanged(accounts, "onDeletedFriends");
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            onFriendDataChanged(accounts, "onAddUserToBlackList");
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            onFriendDataChanged(accounts, "onRemoveUserFromBlackList");
        }
    };

    private void onFriendDataChanged(List<String> accounts, String type) {
        // Returns early on a null or empty list, or when no user with an IM account is shown,
        // since there is nothing to compare against.
        if (accounts == null || accounts.isEmpty() || friend == null || TextUtils.isEmpty(friend.getIm_account())) {
            return;
        }
        boolean update = false;
        // Stops at the first account that the cache now reports as a friend and that equals the
        // shown IM account. Example: accounts ["a","b"], shown account "b", cache reports "b" as a
        // friend, so update becomes true.
        for (String account : accounts) {
            if (FriendDataCache.getInstance().isMyFriend(account)) {
                if (TextUtils.equals(account, friend.getIm_account())) {
                    update = true;
                    break;
                }
            }
        }

        // Only ever sets isFriend to true; losing a friend is reflected only by the success path
        // in addFriend.
        if (update) {
            isFriend = true;
            switch (entryType) {
                // For team members only the label changes; the existing click handler already
                // opens a chat whenever the captured user has an IM account.
                case TYPE_TEAM_MEMBER:
                    btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                    btnNimUserinfoAddFriends.setText("发起聊天");
                    break;
                // Only labels and visibility change here; the click handlers set in showUserInfo
                // read isFriend on each click, so they now unfriend and open chat.
                case TYPE_FRIEND:
                case TYPE_FROM_LIST:
                    btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                    btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                    btnNimUserinfoAddFriends.setText("解除好友");
                    btnNimUserinfoRemoveMember.setText("发起聊天");
                    break;
                case TYPE_FROM_SEARCH:
                    btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                    btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                    btnNimUserinfoAddFriends.setText("解除好友");
                    btnNimUserinfoRemoveMember.setText("发起聊天");
                    break;
                // Matches the friend state set by showUserInfo for chat entry: unfriend plus clear
                // history.
                case TYPE_FROM_CHAT:
                    btnNimUserinfoAddFriends.setVisibility(View.VISIBLE);
                    btnNimUserinfoRemoveMember.setVisibility(View.VISIBLE);
                    btnNimUserinfoAddFriends.setText("解除好友");
                    btnNimUserinfoRemoveMember.setText("清空聊天");
                    break;
            }
        }
    }
}
