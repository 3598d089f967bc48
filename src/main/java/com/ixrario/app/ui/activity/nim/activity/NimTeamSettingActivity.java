/*
 * Shows a chat team's name, member count and member grid, and lets an owner or manager invite,
 * remove, transfer ownership or dismiss the team. The team arrives as the "team" intent extra, and
 * updateTeamInfo stores its id. refreshMembers uses that id to fetch members from TeamDataCache
 * and hands them to updateMembers, which fetches user profiles, builds sorted UserInfoBean rows
 * and sets the adapter flags that decide which grid cells act. Chooser screens answer through
 * onActivityResult, keyed by the three request codes, and each outcome calls the team service.
 * Cache observers registered in loadData and removed in onDestroy keep memberList and the title
 * current.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.nim.comparator.FriendComparator;
import com.ixrario.app.ui.activity.nim.adapter.NimTeamFriendsGridAdapter;
import com.ixrario.app.ui.activity.nim.userinfo.TeamMemberOps;
import com.ixrario.app.ui.activity.nim.userinfo.UserInfoHelper2;
import com.ixrario.app.ui.activity.nim.widget.MeasureGridView;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.AppConfigConstants;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.ixrario.app.ui.session.cache.ImAccountHelper;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.SimpleCallback;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * IM 群设置页面
 */

public class NimTeamSettingActivity extends BaseRedNavActivity {

    /**
     * Result extra key and value set when this screen closes after a successful ownership transfer
     * or dismissal, so the caller receives the same reason for both.
     */
    public static final String RESULT_EXTRA_REASON = "RESULT_EXTRA_REASON";
    public static final String RESULT_EXTRA_REASON_DISMISS = "RESULT_EXTRA_REASON_DISMISS";

    /**
     * Request codes for the chooser screens; onActivityResult switches on them, so each must stay
     * distinct.
     */
    private static final int REQUEST_CODE_REMOVE = 1;// 踢人
    private static final int REQUEST_CODE_INVITE = 2;// 邀请群成员
    private static final int REQUEST_CODE_TRANSFER = 3;// 群转移

    @Bind(R.id.et_new_team_name)
    TextView etNewTeamName;//群聊名字

    @Bind(R.id.grid_nim_teams_create)
    MeasureGridView gridNimTeamsCreate;//群成员

    @Bind(R.id.tv_team_setting_member_count)
    TextView tvTeamSettingMemberCount;//群成员人数

    /**
     * Set only by updateTeamInfo, and used as the key for every fetch, member operation and
     * observer match; it stays null if the "team" extra is absent.
     */
    private String teamId;
    private Team team;

    private NimTeamFriendsGridAdapter adapter;

    /**
     * Rebuilt from scratch on each updateMembers call, holding the accounts whose type is Manager.
     */
    private List<String> managerAccounts = new ArrayList<>();// 管理员账号列表

    /**
     * Last fetched members; the observers edit this list in place and pass it back to
     * updateMembers.
     */
    private List<TeamMember> memberList;// 群成员列表

    /**
     * True when the current account is a Manager or Owner; it decides whether the grid offers the
     * remove cell and whether the settings button appears.
     */
    private boolean isMyTeam;

    @Override
    public void initTitleBar() {
        // The extra must be read before updateTeamInfo below, which takes teamId from it;
        // refreshMembers later depends on that teamId.
        team = (Team) getIntent().getSerializableExtra("team");
        setNavLeftVisibility(View.VISIBLE);
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        updateTeamInfo(team);// 更新 team ui
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_team_setting;
    }

    @Override
    public void initViews() {
        adapter = new NimTeamFriendsGridAdapter(context);
        gridNimTeamsCreate.setAdapter(adapter);
        gridNimTeamsCreate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Work-team grids ignore clicks. For a manager or owner the last cell removes and
                // the second-last invites: with a count of 7, position 6 removes and position 5
                // invites. For other members only the last cell, the invite one, acts, and earlier
                // positions do nothing here.
                if (!adapter.isWorkTeam()) {
                    if (adapter.isMyTeam()) {
                        if (position == adapter.getCount() - 1) {
                            // 删除群成员
                            List<UserInfoBean> list = adapter.getList();
                            // The current user is taken out so they are not offered for removal.
                            list.remove(selfInfo);// 移除当前成员
                            Intent intent = new Intent(context, NimTeamFriendsChooseActivity.class);
                            intent.putExtra("friends", (Serializable) list);
                            startActivityForResult(intent, REQUEST_CODE_REMOVE);
                        } else if (position == adapter.getCount() - 2) {
                            // 邀请群成员
                            Intent intent = new Intent(context, NimFriendsChooseActivity.class);
                            // Current members are passed under "friends", and the picked result
                            // comes back under the same key in onActivityResult.
                            intent.putExtra("friends", (Serializable) adapter.getList());
                            startActivityForResult(intent, REQUEST_CODE_INVITE);
                        }
                    } else {
                        if (position == adapter.getCount() - 1) {
                            // 邀请群成员
                            Intent intent = new Intent(context, NimFriendsChooseActivity.class);
                            intent.putExtra("friends", (Serializable) adapter.getList());
                            startActivityForResult(intent, REQUEST_CODE_INVITE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        registerObservers(true);
        refreshMembers();// 获取群成员然后刷新群成员
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    // 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser gives nothing to act on, so every branch below needs RESULT_OK, then
        // non-null data and a non-empty list.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_REMOVE:
                // 删除成员
                if (data != null) {
                    final List<UserInfoBean> friends = (List<UserInfoBean>) data.getSerializableExtra("friends");
                    if (!CollectionUtils.isEmpty(friends)) {
                        LoadingDialog.showLoading(context, null);
                        // Only accounts are sent to the server; the UserInfoBean list is kept in
                        // friends so the adapter can drop the same rows once removal succeeds.
                        List<String> list = new ArrayList<String>();
                        for (UserInfoBean info : friends) {
                            list.add(info.getAccount());
                        }
                        TeamMemberOps.removeMembers(teamId, list, new RequestCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                onRemoved((Void) param);
                            }

                            public void onRemoved(Void result) {
                                LoadingDialog.dismissLoading();
                                // Local rows change only on success; a failure or exception leaves
                                // the grid as it was and only closes the dialog with a toast.
                                adapter.deleteData(friends);// 删除请求成功后删除本地数据
                            }

                            @Override
                            public void onFailed(int code) {
                                UiUtils.showToastSafely("删除失败");
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                UiUtils.showToastSafely("删除失败");
                                LoadingDialog.dismissLoading();
                            }
                        });
                    }
                }
                break;
            case REQUEST_CODE_INVITE:
                // 邀请成员
                if (data != null) {
                    List<UserInfoBean> list = (List<UserInfoBean>) data.getSerializableExtra("friends");
                    if (!CollectionUtils.isEmpty(list)) {
                        LoadingDialog.showLoading(context, null);
                        List<String> accounts = new ArrayList<String>();
                        for (UserInfoBean info : list) {
                            accounts.add(info.getAccount());
                        }
                        TeamMemberOps.addMembers(teamId, accounts, new RequestCallback() {
                            @Override
                            public void onSuccess(Object param) {
                                onInvited((Void) param);
                            }

                            public void onInvited(Void result) {
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onFailed(int code) {
                                // Failure code 810 shows the success toast, while every other code
                                // and any exception report the invite as failed. On success this
                                // callback only closes the loading dialog.
                                if (code == 810) {
                                    UiUtils.showToastSafely("邀请成功");
                                } else {
                                    UiUtils.showToastSafely("邀请失败");
                                }
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                UiUtils.showToastSafely("邀请失败");
                                LoadingDialog.dismissLoading();
                            }
                        });
                    }
                }
                break;
            case REQUEST_CODE_TRANSFER:
                // 转让群主
                if (data != null) {
                    List<UserInfoBean> list = (List<UserInfoBean>) data.getSerializableExtra("friends");
                    if (!CollectionUtils.isEmpty(list)) {
                        // Transfer uses only the first picked friend; the chooser was opened in
                        // radio mode.
                        UserInfoBean friend = list.get(0);
                        if (friend != null) {
                            // The member must exist in the local cache and must not be muted;
                            // otherwise a toast is shown and no transfer is requested.
                            TeamMember teamMember = TeamDataCache.getInstance().getTeamMember(teamId, friend.getAccount());
                            if (teamMember == null) {
                                UiUtils.showToastSafely("成员不存在");
                                return;
                            }
                            if (teamMember.isMute()) {
                                UiUtils.showToastSafely("该成员已被禁言，请先取消禁言");
                                return;
                            }
                            NIMClient.getService(TeamService.class)
                                    .transferTeam(teamId, friend.getAccount(), true)
                                    .setCallback(new RequestCallback() {

                                        @Override
                                        public void onSuccess(Object param) {
                                            onTransferred((List<TeamMember>) param);
                                        }

                                        public void onTransferred(List<TeamMember> list) {
                                            UiUtils.showToastSafely("群转移成功");
                                            // After a transfer the screen closes with the dismiss
                                            // reason, so the caller handles it the same as a
                                            // dismissed team.
                                            setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_EXTRA_REASON, RESULT_EXTRA_REASON_DISMISS));
                                            finish();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            UiUtils.showToastSafely("群转移失败");
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            UiUtils.showToastSafely("群转移失败");
                                        }
                                    });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 群操作：群移交和解散群
     */
    private void showTeamActions() {
        // The click handler switches on position, not on these ids, so the order items are added
        // in decides which action runs.
        List<ActionSheetBean> list = new ArrayList<>();
        ActionSheetBean action0 = new ActionSheetBean("0", "群移交");
        ActionSheetBean action1 = new ActionSheetBean("1", "解散该群");
        list.add(action0);
        list.add(action1);
        ActionSheetDialog.showSheet(context, null, list, new ActionSheetDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object action) {
                ActionSheetDialog.hideSheet();
                switch (position) {
                    case 0: // 群移交给一个成员
                        List<UserInfoBean> list = adapter.getList();// 过滤自己
                        // The current user is filtered out so ownership cannot be handed to
                        // oneself.
                        list.remove(selfInfo);
                        Intent intent_transfer = new Intent(context, NimTeamFriendsChooseActivity.class);
                        intent_transfer.putExtra("friends", (Serializable) list);
                        // Unlike the remove flow, the transfer flow passes TYPE_RADIO to the chooser.
                        intent_transfer.putExtra("type", AppConfigConstants.TYPE_RADIO);
                        startActivityForResult(intent_transfer, REQUEST_CODE_TRANSFER);
                        break;
                    case 1: // 解散群
                        dismissTeam();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 解散群
     */
    private void dismissTeam() {
        // On success the dialog closes, the dismiss reason is returned and the screen finishes; on
        // failure or exception only the dialog closes, with a toast on failure.
        LoadingDialog.showLoading(context, null);
        NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object param) {
                        onDismissed((Void) param);
                    }

                    public void onDismissed(Void result) {
                        LoadingDialog.dismissLoading();
                        setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_EXTRA_REASON, RESULT_EXTRA_REASON_DISMISS));
                        UiUtils.showToastSafely("解已解散");
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        LoadingDialog.dismissLoading();
                        UiUtils.showToastSafely("解散群失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LoadingDialog.dismissLoading();
                    }
                });
    }

    /**
     * Set when teamId equals the cached CacheStore.getMyTeam() value; it makes the grid ignore
     * clicks and hides the settings button.
     */
    private boolean isWorkTeam;//是否为工作群

    /**
     * Sorted member rows last given to the adapter; their size is the member total shown.
     */
    private List<UserInfoBean> userInfoList;

    /**
     * Row of the logged-in account, matched with ImAccountHelper.getAccount() and left out of
     * lists sent to choosers. It stays null if that account's profile had no name or was not
     * returned.
     */
    private UserInfoBean selfInfo;

    /**
     * 更新Team信息
     *
     * @param team
     */
    private void updateTeamInfo(Team team) {
        // A null team changes nothing, leaving teamId and the title as they were.
        if (team != null) {
            teamId = team.getId();
            setNavTitle(team.getName());// 更新标题
            etNewTeamName.setText(team.getName());// 更新群名
        }
    }

    /**
     * 刷新群成员
     */
    private void refreshMembers() {
        // The dialog shown here is closed on fetch failure or later by the profile callbacks in
        // updateMembers. An empty member list counts as a failure.
        LoadingDialog.showLoading(context, null);
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result) {
                onMembersFetched(success, result);
            }

            public void onMembersFetched(final boolean success, List<TeamMember> members) {
                if (success && !CollectionUtils.isEmpty(members)) {
                    memberList = members;
                    updateMembers(memberList);// 更新群成员
                } else {
                    UiUtils.showToastSafely("获取群成员失败");
                    LoadingDialog.dismissLoading();
                }
            }
        });
    }

    /**
     * 更新群成员
     *
     * @param members
     */
    private void updateMembers(final List<TeamMember> members) {
        List<String> accounts = new ArrayList<String>();
        // The role flag and managerAccounts are reset before the loop, so a demoted user loses
        // owner controls on the next refresh.
        isMyTeam = false;
        managerAccounts.clear();
        for (TeamMember member : members) {
            accounts.add(member.getAccount());
            if (member.getType() == (TeamMemberType.Manager)) {
                managerAccounts.add(member.getAccount());
            }
            // The role check compares against NimUIKit's account, while selfInfo below is matched
            // with ImAccountHelper's account.
            if (member.getAccount().equals(NimUIKit.getAccount())) {
                if (member.getType() == TeamMemberType.Manager) {
                    isMyTeam = true;
                } else if (member.getType() == TeamMemberType.Owner) {
                    isMyTeam = true;
                }
            }
        }
        // 获取群成员信息，刷新UI
        UserInfoHelper2.fetchUserInfoList(accounts, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                onUserInfosFetched((List<NimUserInfo>) param);
            }

            public void onUserInfosFetched(List<NimUserInfo> infos) {
                LoadingDialog.dismissLoading();
                if (infos != null && !infos.isEmpty()) {
                    List<UserInfoBean> friends = new ArrayList<UserInfoBean>();
                    PinyinHelper pinyinHelper = PinyinHelper.getInstance();
                    for (NimUserInfo info : infos) {
                        String nickName = info.getName();
                        // Profiles with an empty name get no row, so they are neither shown nor
                        // counted: six members with one unnamed profile show "群成员：5".
                        if (TextUtils.isEmpty(nickName)) {
                            continue;
                        }
                        UserInfoBean bean = null;
                        //处理用户数据信息
                        bean = new UserInfoBean();
                        // The sort letter is the first pinyin character upper-cased: a name
                        // rendered as "zhang" files under "Z", and one starting with a digit falls
                        // under "#".
                        String str = pinyinHelper.toPinyin(nickName);
                        String letter = str.substring(0, 1).toUpperCase();
                        if (letter.matches("[A-Z]")) {
                            bean.setSortLetters(letter.toUpperCase());
                        } else {
                            bean.setSortLetters("#");
                        }
                        bean.setUserInfo(info);
                        bean.setAccount(info.getAccount());
                        bean.setName(nickName);

                        //保存当前用户信息
                        if (info.getAccount().equals(ImAccountHelper.getAccount())) {
                            selfInfo = bean;
                        }
                        friends.add(bean);
                    }
                    // 排序
                    Collections.sort(friends, new FriendComparator());
                    userInfoList = friends;

                    //更新群成员人数
                    if (tvTeamSettingMemberCount != null && userInfoList != null) {
                        tvTeamSettingMemberCount.setText("群成员：" + userInfoList.size());
                    }

                    //初始化群聊
                    if (!TextUtils.isEmpty(CacheStore.getInstance().getMyTeam()) && TextUtils.equals(teamId, CacheStore.getInstance().getMyTeam())) {
                        hideNavRightButton();
                        isWorkTeam = true;
                    } else if (isMyTeam) {
                        setNavRightButton(R.mipmap.ic_team_setting, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTeamActions();
                            }
                        });
                    } else {
                        hideNavRightButton();
                    }

                    //设置群组状态
                    adapter.setMyTeam(isMyTeam);
                    adapter.setWorkTeam(isWorkTeam);
                    //刷新ui
                    adapter.setData(userInfoList);
                }
            }

            @Override
            public void onFailed(int code) {
                UiUtils.showToastSafely("获取群成员信息失败");
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onException(Throwable exception) {
                UiUtils.showToastSafely("获取群成员信息失败");
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * 移除群成员
     *
     * @param account
     */
    private void removeMember(String account) {
        // Nothing happens for an empty account or before any members are loaded. Only the first
        // matching member is removed, and the loop breaks right after the removal so iteration
        // does not continue over the changed list.
        if (TextUtils.isEmpty(account) || CollectionUtils.isEmpty(memberList)) {
            return;
        }
        for (TeamMember member : memberList) {
            if (member != null && member.getAccount().equals(account)) {
                memberList.remove(member);
                break;
            }
        }

        updateMembers(memberList);
    }

    /**
     * **************************** 群成员、群资料变动监听 ***************************
     */
    private void registerObservers(boolean register) {
        // Calls must pair: loadData registers and onDestroy unregisters the same two observer
        // instances.
        if (register) {
            TeamDataCache.getInstance().registerTeamMemberDataChangedObserver(memberObserver);
            TeamDataCache.getInstance().registerTeamDataChangedObserver(teamObserver);
        } else {
            TeamDataCache.getInstance().unregisterTeamMemberDataChangedObserver(memberObserver);
            TeamDataCache.getInstance().unregisterTeamDataChangedObserver(teamObserver);
        }
    }

    TeamDataCache.TeamMemberDataChangedObserver memberObserver = new TeamDataCache.TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Before the first successful fetch there is nothing to patch. Each changed member
            // replaces the entry with the same account, accounts not yet in memberList are
            // skipped, and the rows are rebuilt once after all replacements.
            if (memberList == null || memberList.isEmpty()) {
                return;
            }
            for (TeamMember member : members) {
                for (TeamMember m : memberList) {
                    if (member.getAccount().equals(m.getAccount())) {
                        memberList.set(memberList.indexOf(m), member);
                        break;
                    }
                }
            }

            updateMembers(memberList);
        }

        @Override
        public void onRemoveTeamMember(TeamMember member) {
            // Removal by account goes through removeMember, which also rebuilds the rows.
            removeMember(member.getAccount());
        }
    };

    TeamDataCache.TeamDataChangedObserver teamObserver = new TeamDataCache.TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team t : teams) {
                // Only the first team with this id is used: the title and name field are updated
                // and members are fetched anew, which shows the loading dialog again.
                if (t.getId().equals(teamId)) {
                    updateTeamInfo(t);

                    // 刷新群成员
                    refreshMembers();
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // Removal of this team closes the screen without setting a result.
            if (team.getId().equals(teamId)) {
                NimTeamSettingActivity.this.team = team;
                finish();
            }
        }
    };
}
