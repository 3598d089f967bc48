/*
 * Shows the user's friends from the local friend cache as a sorted, letter-indexed list, with a
 * search header and entries for groups and system messages. initViews inflates the header, adds it
 * to the ListView and then sets the adapter. loadData fills userList once and registers the
 * observers that later call reloadFriends. filterFriends always reads userList, the full sorted
 * list, so reloadFriends refills it in place and then reapplies the current search text. A long
 * press deletes a friend through FriendDeleter and then ChatApi. onDestroy removes the observers
 * and the reminder listener registered during setup.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.api.client.ChatApi;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.my.contact.PinyinHelper;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.ixrario.app.ui.activity.nim.comparator.FriendComparator;
import com.ixrario.app.ui.activity.nim.adapter.NimFriendsAdapter;
import com.ixrario.app.ui.activity.nim.userinfo.FriendDeleter;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.ixrario.app.ui.session.reminder.ReminderCenter;
import com.ixrario.app.ui.session.reminder.ReminderCounter;
import com.ixrario.app.ui.session.reminder.ReminderItem;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.LoadingDialog;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.cache.FriendDataCache;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NimFriendsActivity extends BaseRedNavActivity {
    /**
     * Added to lvNimFriends as a header row, so the header is list position 0 and every adapter
     * index is the list position minus one.
     */
    private View headerView;

    private EditText searchEditText;

    //mygroup icon
    private RelativeLayout teamsLayout;

    //system message entry
    private RelativeLayout systemMessageLayout;

    //system message notification tip
    private TextView redDotView;

    /**
     * Converts names to pinyin so filterFriends can match them by pinyin prefix.
     */
    private PinyinHelper characterParser;
    /**
     * Orders the filtered results in filterFriends.
     */
    private FriendComparator userComparator;
    private NimFriendsAdapter adapter;

    //displayed when the search finds no friend
    private TextView noResultView;

    /**
     * Full sorted friend list, the source for every filter. It stays null until a load finds at
     * least one friend; reloadFriends clears and refills the same instance.
     */
    private List<UserInfoBean> userList;

    /**
     * The four bound views are set by NimFriendsActivity$$ViewBinder. initHeaderView uses sideBar,
     * tvDialog and lvNimFriends, so binding must have happened before initViews runs.
     */
    @Bind(R.id.sideBar)
    SideBar sideBar;

    @Bind(R.id.tv_dialog)
    TextView tvDialog;

    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;


    @Bind(R.id.lv_nim_friends)
    ListView lvNimFriends;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_friends;
    }

    @Override
    public void initTitleBar() {
        ActivityStack.getInstance().pushTemp(this);
        setTitleBarStyle(View.VISIBLE);
        setTitleText("\u8054\u7cfb\u4eba");
        setLefterButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right button opens NimSearchUserActivity.
        setRighterButton("\u6dfb\u52a0", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startPageFromLeft((Context) NimFriendsActivity.this, NimSearchUserActivity.class);
            }
        });
    }

    @Override
    public void initViews() {
        // The header is added inside initHeaderView, before setAdapter below; on older Android
        // releases ListView accepts header views only before an adapter is set.
        initHeaderView();

        adapter = new NimFriendsAdapter(mContext);

        lvNimFriends.setAdapter(adapter);

        //item click listener to start personal info page
        lvNimFriends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header row. For example, a tap on list position 1 reads adapter
                // item 0, the first friend.
                UserInfoBean user = (UserInfoBean) adapter.getItem(position - 1);

                if (user != null && user.getUserInfo() != null) {
                    Intent intent = new Intent(mContext, NimUserInfoActivity.class);
                    intent.putExtra("account", user.getUserInfo().getAccount());
                    // Passes the friend's account, plus a fixed type of 3, to NimUserInfoActivity.
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });

        //item long click listener to delete friend list item
        lvNimFriends.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the search header, so long presses on it do nothing.
                if (position != 0) {
                    final UserInfoBean friend = (UserInfoBean) adapter.getItem(position - 1);
                    if (friend != null && friend.getUserInfo() != null) {
                        ConfirmDialog.showTwoButtons(mContext, "\u5220\u9664\u597d\u53cb", "\u786e\u5b9a\u5220\u9664\uff1f", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.dismissDialog();
                                // The loading dialog stays up while the delete request is pending;
                                // each of the three callbacks dismisses it.
                                LoadingDialog.showLoading(mContext, null);
                                FriendDeleter.deleteFriend(friend.getUserInfo().getAccount(), new RequestCallback() {
                                    @Override
                                    public void onSuccess(Object param) {
                                        // The SDK hands back a plain Object here; it is cast to
                                        // Void before being passed on.
                                        onDeleteSucceeded((Void) param);
                                    }

                                    // After the SDK delete succeeds, also tells ChatApi, with a
                                    // null callback. The adapter is not changed here; the list
                                    // changes only when an observer below calls reloadFriends.
                                    public void onDeleteSucceeded(Void param) {
                                        LoadingDialog.dismissLoading();
                                        if (adapter != null) {
                                            ChatApi.getInstance().deleteFriend(friend.getUserInfo().getAccount(), null);
                                        }
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        LoadingDialog.dismissLoading();
                                        UiUtils.showToastSafely("\u5220\u9664\u5931\u8d25");
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        LoadingDialog.dismissLoading();
                                        UiUtils.showToastSafely("\u5220\u9664\u5931\u8d25");
                                    }
                                });
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.dismissDialog();
                            }
                        });
                    }
                }
                // Returning true consumes the long press, so the item click listener does not also
                // open the profile.
                return true;
            }
        });

        //hide the loading view
        loadingView.setState(UniversalLoadingView.State.GONE);
    }

    @Override
    public void loadData() {
        //get data from cache
        List<NimUserInfo> nimUserInfoList = NimUserInfoCache.getInstance().getAllUsersOfMyFriend();

        // On a null or empty cache, userList stays null and filterFriends returns early until
        // reloadFriends fills it.
        if (nimUserInfoList != null && !nimUserInfoList.isEmpty()) {
            userList = UserInfoBean.getSortList(nimUserInfoList);
            adapter.updateListView(userList);
        }

        // Registered after the first fill; onDestroy removes them with registerObservers(false).
        registerObservers(true);
    }

    private void initHeaderView() {
        characterParser = PinyinHelper.getInstance();
        userComparator = new FriendComparator();
        // Inflated with no parent; the ListView supplies its layout params when the view is added
        // as a header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.view_friends_choose_header,
                null);
        searchEditText = (EditText) headerView.findViewById(R.id.et_search);
        teamsLayout = (RelativeLayout) headerView.findViewById(R.id.layout_mygroup_rl);
        systemMessageLayout = (RelativeLayout) headerView.findViewById(R.id.layout_mygroup_rl1);
        redDotView = (TextView) headerView.findViewById(R.id.tv_red_dot);
        noResultView = (TextView) headerView.findViewById(R.id.tv_no_result);

        // Both entries are shown by default; filterFriends hides them while search text is present
        // and shows them again when it is cleared.
        teamsLayout.setVisibility(View.VISIBLE);
        systemMessageLayout.setVisibility(View.VISIBLE);

        // singleClick below switches on these two ids.
        teamsLayout.setOnClickListener(this);
        systemMessageLayout.setOnClickListener(this);

        //设置SideBar高度为2/3屏幕高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
        // Multiplies before dividing so integer arithmetic keeps the fraction. For example, a 1920
        // px screen gives 3840 / 3 = 1280 px.
        lp.height = ScreenUtils.getScreenHeight(mContext) * 2 / 3;
        sideBar.setLayoutParams(lp);
        sideBar.setTextView(tvDialog);

        // jump to the first friend of the touched letter
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter returns -1 when no friend falls under the letter. Otherwise it
                // returns an adapter index, and the header count is added to turn it into a
                // ListView position; for example, index 4 with one header selects row 5.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvNimFriends.setSelection(position + lvNimFriends.getHeaderViewsCount());
                }
            }
        });

        //search friend by the search editText's text
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every edit, including the one that clears the field.
                filterFriends(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The header is selectable and takes position 0, which is why the click handlers subtract
        // one.
        lvNimFriends.addHeaderView(headerView, null, true);

        //update system message tip
        updateRedDot(ReminderCounter.getInstance().getUnreadCount());

        // Kept in a field, so onDestroy can unregister it from the singleton.
        reminderListener = new ReminderCenter.OnReminderChangedListener() {
            @Override
            public void onReminderChanged(ReminderItem item) {
                // Only unread-message reminders drive this red dot; other types are ignored.
                if (item.getType() == ReminderItem.TYPE_UNREAD_MESSAGE) {
                    updateRedDot(item.getCount());
                }

            }
        };
        ReminderCenter.getInstance().registerListener(reminderListener);
    }

    private ReminderCenter.OnReminderChangedListener reminderListener;

    //show the red dot when there are unread reminders
    private void updateRedDot(int count) {
        // A count of zero or less hides the dot.
        if (count > 0) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.GONE);
        }
    }

    @Override
    public void singleClick(View v) {
        // Only the two header entry ids are handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.layout_mygroup_rl1:
                //goto system message
                ActivityStack.startPageFromLeft((Context) this, NimSystemMessageActivity.class);
                break;
            case R.id.layout_mygroup_rl:
                ActivityStack.startPageFromLeft((Context) this, NimTeamsActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the observers before super.onDestroy so no reload reaches this activity after it
        // is gone.
        registerObservers(false);
        ReminderCenter.getInstance().unregisterListener(reminderListener);
        super.onDestroy();
    }

    /**
     * true adds the user info and friend data observers and false removes them. The login sync
     * observer is handed over only when registering.
     */
    private void registerObservers(boolean register) {
        if (register) {
            UserInfoHelper.registerObserver(userInfoObserver);
        } else {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
        // The boolean is passed straight through, so one call covers both adding and removing the
        // friend data observer.
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, register);
        if (register) {
            LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(loginSyncObserver);
        }
    }

    /**
     * Each of the four callbacks goes through onFriendsChanged, which skips the friend check. Any
     * non-empty account list therefore reloads the list, including blacklist changes.
     */
    FriendDataCache.FriendDataChangedObserver friendDataChangedObserver = new FriendDataCache.FriendDataChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            onFriendsChanged(accounts,
                    "onAddedOrUpdatedFriends", true);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            onFriendsChanged(accounts,
                    "onDeletedFriends", true);
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            onFriendsChanged(account,
                    "onAddUserToBlackList", true);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            onFriendsChanged(account,
                    "onRemoveUserFromBlackList", true);
        }
    };

    /**
     * Profile changes reload the list only when at least one changed account is a friend. For
     * example, with accounts a and b where only b is a friend, the list reloads; with neither a
     * friend, it does not.
     */
    private UserInfoObservable.UserInfoObserver userInfoObserver = new UserInfoObservable.UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            onFriendsChangedChecked(accounts,
                    "onUserInfoChanged", true, false);
        }
    };

    private Observer<Void> loginSyncObserver = new Observer<Void>() {
        @Override
        public void onEvent(Void aVoid) {
            handleSyncCompleted(aVoid);
        }

        // Waits 50 ms on the main handler before reloading, so reloadFriends and the adapter
        // update run on the main thread.
        public void handleSyncCompleted(Void param) {
            // delay the refresh after sync completed.
            UiUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadFriends();
                }
            }, 50);
        }
    };

    private void onFriendsChanged(List<String> accounts, String from, boolean reload) {
        // Passes checkFriend as true, which makes onFriendsChangedChecked skip the friend lookup.
        onFriendsChangedChecked(accounts, from, reload, true);
    }

    private void onFriendsChangedChecked(List<String> accounts, String from, boolean reload, boolean checkFriend) {
        // A null or empty account list never triggers a reload.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        // Starts true, so the loop runs only for callers that ask for the friend check.
        boolean needReload = true;
        if (!checkFriend) {
            needReload = false;

            for (String account : accounts) {
                if (FriendDataCache.getInstance().isMyFriend(account)) {
                    needReload = true;
                    break;
                }
            }
        }

        if (!needReload) {
            Log.d("CONTACT", "no need to reload contact");
            return;
        }

        reloadFriends();
    }

    private void reloadFriends() {
        // Skips calls that arrive while mContext or the adapter is null.
        if (mContext == null || adapter == null) {
            return;
        }

        List<UserInfoBean> sortList = UserInfoBean.getSortList(NimUserInfoCache.getInstance()
                .getAllUsersOfMyFriend());

        // When the cache yields no friends, userList and the shown list are left as they were.
        if (sortList != null && sortList.size() > 0) {
            if (userList == null) {
                userList = new ArrayList<UserInfoBean>();
            }
            userList.clear();
            userList.addAll(sortList);

            // Reapplies the current search text so a background refresh does not replace the
            // filtered view with the full list.
            String input = searchEditText.getText().toString();
            if (TextUtils.isEmpty(input)) {
                adapter.updateListView(userList);
            } else {
                filterFriends(input);
            }
        }
    }

    private void filterFriends(String input) {
        // Nothing can be filtered before the first successful load.
        if (userList == null) return;
        if (TextUtils.isEmpty(input)) {
            adapter.updateListView(userList);
            noResultView.setVisibility(View.GONE);
            teamsLayout.setVisibility(View.VISIBLE);
            systemMessageLayout.setVisibility(View.VISIBLE);
            //the search text was cleared: hide the keyboard and clear focus
            UiUtils.hideKeyboardAndClearFocus(searchEditText);
        } else {
            // A user matches when the name contains the input, which is case-sensitive, or when
            // the name's pinyin starts with the input, which ignores case. For example, input "Li"
            // matches the name "Lily" through the contains check.
            List<UserInfoBean> newUsers = new ArrayList<UserInfoBean>();
            //keep users whose name contains the input or whose pinyin starts with it
            for (UserInfoBean user : userList) {
                String name = user.getName();
                if (name.indexOf(input) != -1 || characterParser.getPinyin(name).toLowerCase().startsWith(input.toString().toLowerCase())) {
                    newUsers.add(user);
                }
            }

            //sort the filter list
            Collections.sort(newUsers, userComparator);
            // The group and system message entries stay hidden while search text is present.
            teamsLayout.setVisibility(View.GONE);
            systemMessageLayout.setVisibility(View.GONE);
            adapter.updateListView(newUsers);
            //if newUsers has not content(size == 0),display no result view
            if (newUsers.size() == 0) {
                noResultView.setVisibility(View.VISIBLE);
            } else {
                noResultView.setVisibility(View.GONE);
            }
        }
    }
}
