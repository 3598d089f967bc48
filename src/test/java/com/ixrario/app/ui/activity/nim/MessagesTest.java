/*
 * Robolectric tests that drive the messaging screens the way a user would. Each test logs in
 * through the shared base, then feeds friends, teams or messages straight into the in-process
 * ImCloud and the fake backend store. It then starts or taps into screens and polls until the
 * expected text is shown. next(...) picks up the activity the previous screen started, and
 * returnResult passes a finished child's result back to its parent. The helpers at the end walk
 * the view tree by class or by visible text and tap the nearest clickable ancestor or list row, so
 * tests address widgets by what they show.
 */
package com.ixrario.app.ui.activity.nim;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.AppTestBase;
import com.ixrario.app.R;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.nim.activity.NimCreateTeamActivity;
import com.ixrario.app.ui.activity.nim.activity.NimFriendsActivity;
import com.ixrario.app.ui.activity.nim.activity.NimFriendsChooseActivity;
import com.ixrario.app.ui.activity.nim.activity.NimRecentContactSearchActivity;
import com.ixrario.app.ui.activity.nim.activity.NimSearchUserActivity;
import com.ixrario.app.ui.activity.nim.activity.NimSystemMessageActivity;
import com.ixrario.app.ui.activity.nim.activity.NimTeamFriendsChooseActivity;
import com.ixrario.app.ui.activity.nim.activity.NimTeamSettingActivity;
import com.ixrario.app.ui.activity.nim.activity.NimTeamsActivity;
import com.ixrario.app.ui.activity.nim.activity.NimUserInfoActivity;
import com.ixrario.app.ui.fragment.IMFragment;
import com.ixrario.app.ui.session.reminder.ReminderCenter;
import com.ixrario.app.ui.session.activity.file.FileDownloadActivity;
import com.ixrario.app.ui.session.activity.file.NimFileActivity;
import com.ixrario.app.ui.session.activity.file.NimFilingActivity;
import com.netease.nim.uikit.session.SessionActivity;
import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab, what a chat opens (group settings, stored files to send, a file message's download, a
 * sender's profile) and the recent-chat search nothing in the app opens; a tall screen shows whole lists.
 */
@Config(qualifiers = "h1600dp")
public class MessagesTest extends AppTestBase {

    /**
     * Sends a P2P text from hx_u3 to the logged-in hx_u1 through ImCloud after the tab is already
     * open. So the recent-chats list has to pick the message up while showing, not only on its
     * first load.
     */
    @Test
    public void aColleaguesMessageTopsTheRecentChatsWithADotAndOpensInTheChat() throws Exception {
        // The returned MainActivity is the parent that next(...) later checks for the chat it
        // starts.
        MainActivity main = logIn("13812340001", "hxyc1234");
        final View tab = openTab(main, R.id.tv_tab_im, IMFragment.class);
        // the first open joins the unit's team
        assertEquals("team_g1", CacheStore.getInstance().getMyTeam());
        // The message goes in only after the tab has joined the team, so the team session already
        // holds its join notice when index 0 is read below.
        ImCloud.sendText("hx_u3", "hx_u1", SessionTypeEnum.P2P, "张书记，枫林村的走访名单发您了");
        final ListView recents = find(ListView.class, tab.findViewById(R.id.messages_fragment));
        // Polled because the recent list fills asynchronously. The row title is the sender's name
        // followed by the unread count in full-width parentheses, here 1 for the single message.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return recents.getChildCount() > 0 && "王志强（1）".equals(text(recents.getChildAt(0), android.R.id.text1));
            }
        });
        // text2 of the top row is the last message's text, shown unshortened for this length.
        assertEquals("张书记，枫林村的走访名单发您了", text(recents.getChildAt(0), android.R.id.text2));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.title_dot).getVisibility());
        // Index 0 of the team session is the notice written when the tab first opened. Its text
        // lives in the remote extension under "content", not in the message body.
        assertEquals("加入群", ImCloud.sessionMessages("team_g1", SessionTypeEnum.Team).get(0).getRemoteExtension().get("content"));
        tap(recents, "王志强（1）");
        // The row tap must have started a SessionActivity from main. A chat line shows the
        // sender's name and the text joined by a full-width colon.
        SessionActivity chat = next(main, SessionActivity.class);
        waitUntilShown(chat, "王志强：张书记，枫林村的走访名单发您了");
    }

    @Test
    public void contactsListMyFriendsAndOpenAFriendsProfile() throws Exception {
        logIn("13812340001", "hxyc1234");
        NimFriendsActivity friends = start(NimFriendsActivity.class, null);
        waitUntilShown(friends, "李秀梅");
        tap(friends, "李秀梅");
        // getNextStartedActivity reads the intent without launching it, so only the extras handed
        // to NimUserInfoActivity are checked here.
        Intent profile = shadowOf(friends).getNextStartedActivity();
        assertEquals(NimUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("hx_u2", profile.getStringExtra("account"));
        // Type 3 is the value this friends list passes for a friend. A missing extra would give
        // the default 0 and fail.
        assertEquals(3, profile.getIntExtra("type", 0));
    }

    @Test
    public void theContactsRedDotFollowsTheUnreadCountUntilTheScreenCloses() throws Exception {
        logIn("13812340001", "hxyc1234");
        // ReminderCenter is a singleton that outlives activities and tests, so the count is reset
        // before the screen subscribes.
        ReminderCenter.getInstance().updateUnreadCount(0);
        // setup() runs create, start, resume and visible, so the screen is listening before the
        // count changes.
        ActivityController<NimFriendsActivity> screen = Robolectric.buildActivity(NimFriendsActivity.class).setup();
        View dot = screen.get().findViewById(R.id.tv_red_dot);
        ReminderCenter.getInstance().updateUnreadCount(2);
        // A count of 2 makes the dot visible while the screen is alive.
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Back to 0 before the screen is destroyed, so the dot is GONE at that point; the count of
        // 3 below then shows whether the destroyed screen still reacts.
        ReminderCenter.getInstance().updateUnreadCount(0);
        screen.pause().stop().destroy();
        // a closed screen hears no more counts
        ReminderCenter.getInstance().updateUnreadCount(3);
        assertEquals(View.GONE, dot.getVisibility());
        // Leaves the shared count at 0 for the tests that follow.
        ReminderCenter.getInstance().updateUnreadCount(0);
    }

    @Test
    public void aUserFoundByPhoneGetsAFriendRequestButNotMyself() throws Exception {
        logIn("13812340001", "hxyc1234");
        NimSearchUserActivity search = start(NimSearchUserActivity.class, null);
        // Searching for the logged-in user's own number still shows the result card, but with the
        // add-friend button hidden.
        find(search, "13812340001");
        assertEquals(View.GONE, search.findViewById(R.id.tv_add_friends).getVisibility());

        find(search, "13812340003");
        // The second search reuses the same box and button; find waits for the card to be visible
        // again, and tv_position holds the found user's post.
        assertEquals("村支书", ((TextView) search.findViewById(R.id.tv_position)).getText().toString());
        tap(search, "加为好友");
        waitUntilShown(search, "等待验证");
        // The backend record has user_id as the requester and friend_id as the target, and stays
        // unconfirmed until the target accepts.
        JSONObject request = server.getStore().find("friends", "friend_id", "u3");
        assertEquals("u1", request.getString("user_id"));
        assertFalse(request.getBooleanValue("confirmed"));
        // the request reaches the user's IM account as a system message
        assertEquals("hx_u1", ImCloud.list(ImCloud.systemMessages, "hx_u3").get(0).getFromAccount());
    }

    @Test
    public void aFriendsProfileStartsAChatAndUnfriends() throws Exception {
        logIn("13812340001", "hxyc1234");
        // Type 3 opens the profile in its friend mode, which offers chat and unfriend actions.
        NimUserInfoActivity profile = start(NimUserInfoActivity.class, new Intent()
                .putExtra("account", "hx_u2").putExtra("type", 3));
        waitUntilShown(profile, "解除好友");
        // The profile shows the friend's phone number from the account's user data.
        assertEquals("13812340002", ((TextView) profile.findViewById(R.id.tv_nim_userinfo_number)).getText().toString());
        tap(profile, "发起聊天");
        // The chat is started with the friend's IM account as its EXTRA_ACCOUNT.
        assertEquals("hx_u2", next(profile, SessionActivity.class).getIntent().getStringExtra(SessionActivity.EXTRA_ACCOUNT));

        // A second profile screen with the same extras, used for the unfriend half of the test.
        profile = start(NimUserInfoActivity.class, new Intent().putExtra("account", "hx_u2").putExtra("type", 3));
        waitUntilShown(profile, "解除好友");
        tap(profile, "解除好友");
        // ShadowDialog returns the most recently shown dialog, which here is the unfriend
        // confirmation; its sure button does the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_sure).performClick();
        // The button switching to 加为好友 marks the screen's change of state; the ImCloud friend list
        // is checked right after.
        waitUntilShown(profile, "加为好友");
        assertFalse(ImCloud.friendsOf("hx_u1").contains("hx_u2"));
        // The backend record with _id fr1 is deleted asynchronously, so the test polls until the
        // store's find returns null.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getStore().find("friends", "_id", "fr1") == null;
            }
        });
        // After unfriending, the same button sends a fresh request, which is confirmed only
        // through its toast.
        tap(profile, "加为好友");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "添加成功，等待验证".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void myGroupsOpenTheirChatAndANewGroupIsListed() throws Exception {
        logIn("13812340001", "hxyc1234");
        NimTeamsActivity teams = start(NimTeamsActivity.class, null);
        // The seeded team is listed by its name, and tapping it opens the team chat with the team
        // id as the account.
        waitUntilShown(teams, "青山县扶贫办");
        tap(teams, "青山县扶贫办");
        assertEquals("team_g1", next(teams, SessionActivity.class).getIntent().getStringExtra(SessionActivity.EXTRA_ACCOUNT));

        tap(teams, "新建");
        NimCreateTeamActivity create = next(teams, NimCreateTeamActivity.class);
        // Create is refused in a fixed order: an empty name first, then no members, each with its
        // own toast.
        tap(create, "创建");
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_new_team_name)).setText("柳树村帮扶群");
        tap(create, "创建");
        assertEquals("请选择群成员", ShadowToast.getTextOfLatestToast());
        AdapterView<?> grid = (AdapterView<?>) create.findViewById(R.id.grid_nim_teams_create);
        // The grid's last cell opens the friend chooser. performItemClick needs the cell view, its
        // position and an id.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        NimFriendsChooseActivity choose = next(create, NimFriendsChooseActivity.class);
        waitUntilShown(choose, "李秀梅");
        tap(choose, "李秀梅");
        tap(choose, "确定");
        // choose must have finished after 确定; returnResult gives its selection to create, which
        // can then build the team.
        returnResult(choose, create);
        tap(create, "创建");
        // A successful create moves straight into the new team's chat, whose first line is the
        // creation notice.
        SessionActivity chat = next(create, SessionActivity.class);
        waitUntilShown(chat, "成功创建群");
        // the open list keeps all my groups
        waitUntilShown(teams, "柳树村帮扶群");
        assertTrue(shownText(teams).contains("青山县扶贫办"));
    }

    @Test
    public void anAcceptedFriendRequestMakesAFriend() throws Exception {
        // 王志强 asked, as the search screen does (the backend records it and tells the IM account)
        JSONObject request = new JSONObject();
        // The requester is u3 and the target u1, the same shape the search screen stores.
        request.put("user_id", "u3");
        request.put("friend_id", "u1");
        request.put("message", "");
        request.put("confirmed", false);
        // The test later reads confirmed from this same object, so it relies on the store keeping
        // and updating the inserted instance.
        server.getStore().insert("friends", "fr", request);
        // The IM side of the request, which the system-message screen lists.
        ImCloud.requestFriend("hx_u3", "hx_u1", "");

        logIn("13812340001", "hxyc1234");
        NimFriendsActivity friends = start(NimFriendsActivity.class, null);
        tap(friends, "系统消息");
        NimSystemMessageActivity messages = next(friends, NimSystemMessageActivity.class);
        // The request shows with an accept button; once accepted the row reads 已同意 and the backend
        // record flips to confirmed.
        waitUntilShown(messages, "请求添加好友");
        tap(messages, "同意");
        waitUntilShown(messages, "已同意");
        assertTrue(request.getBooleanValue("confirmed"));
        // The friends screen behind the system messages lists the new friend without being
        // reopened.
        waitUntilShown(friends, "王志强");
    }

    // ---------------------------------------------------------------- what a chat opens

    @Test
    public void aGroupChatsSettingsShowTheMembersAndInviteAFriend() throws Exception {
        MainActivity main = logIn("13812340001", "hxyc1234");
        SessionActivity chat = openGroupChat(main);
        // The first ImageButton found depth-first in the chat window is the button that opens team
        // settings.
        find(ImageButton.class, chat.getWindow().getDecorView()).performClick();
        NimTeamSettingActivity settings = next(chat, NimTeamSettingActivity.class);
        // The member count is 2 for the owner hx_u1 and hx_u3 from openGroupChat.
        waitUntilShown(settings, "群成员：2");
        AdapterView<?> grid = (AdapterView<?>) settings.findViewById(R.id.grid_nim_teams_create);
        // the owner's last two cells: invite, remove
        int invite = grid.getCount() - 2;
        grid.performItemClick(grid.getChildAt(invite), invite, 0);
        NimFriendsChooseActivity choose = next(settings, NimFriendsChooseActivity.class);
        waitUntilShown(choose, "李秀梅");
        tap(choose, "李秀梅");
        tap(choose, "确定");
        returnResult(choose, settings);
        // After inviting one friend the count reads 3.
        waitUntilShown(settings, "群成员：3");

        // Recomputed after the invite, because the grid gained a member cell; remove is still the
        // last cell.
        int remove = grid.getCount() - 1;
        grid.performItemClick(grid.getChildAt(remove), remove, 0);
        NimTeamFriendsChooseActivity members = next(settings, NimTeamFriendsChooseActivity.class);
        waitUntilShown(members, "王志强");
        tap(members, "确定");
        // Confirming removal with nobody chosen is refused with a toast, and the screen stays
        // open.
        assertEquals("请选择一个朋友", ShadowToast.getTextOfLatestToast());

        // 解散该群 from the settings' title row: the group's chat closes
        settings.findViewById(R.id.iv_right).performClick();
        // Picks entry 1 of the sheet opened by the settings title's right icon.
        chooseInSheet(1);
        // The settings finish with a result that returnWhenFinished passes to the chat.
        returnWhenFinished(settings, chat);
        // Dissolving removes team t9 from ImCloud, and the chat finishes on receiving the
        // settings' result.
        assertFalse(ImCloud.teams.containsKey("t9"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aSendersAvatarInAGroupChatShowsTheirProfile() throws Exception {
        SessionActivity chat = openGroupChat(logIn("13812340001", "hxyc1234"));
        // The message text view's parent is the message row, and the row's first child is the
        // sender's avatar.
        View row = (View) find(chat.getWindow().getDecorView(), "王志强：下午三点开会").getParent();
        ((ViewGroup) row).getChildAt(0).performClick();
        NimUserInfoActivity profile = next(chat, NimUserInfoActivity.class);
        // The profile loads the sender's phone number, and because hx_u1 owns t9 it also offers
        // removal from the group.
        waitUntilShown(profile, "13812340003");
        // I own the group
        waitUntilShown(profile, "移出本群");
    }

    @Test
    public void clearingAChatFromTheFriendsAvatarClosesItWithItsHistory() throws Exception {
        // The chat row for hx_u2 shows one unread message, which is the line the avatar is taken
        // from below.
        SessionActivity chat = openChat(logIn("13812340001", "hxyc1234"), "李秀梅（1）");
        View row = (View) find(chat.getWindow().getDecorView(), "李秀梅：张书记，周大海家的危房改造材料整理好了，明天送到村部。").getParent();
        ((ViewGroup) row).getChildAt(0).performClick();
        NimUserInfoActivity profile = next(chat, NimUserInfoActivity.class);
        waitUntilShown(profile, "清空聊天");
        tap(profile, "清空聊天");
        // Clearing finishes the profile with a result. Once handed back, the chat finishes and the
        // P2P history with hx_u2 is empty in ImCloud.
        returnResult(profile, chat);
        assertTrue(chat.isFinishing());
        assertTrue(ImCloud.sessionMessages("hx_u2", SessionTypeEnum.P2P).isEmpty());
    }

    @Test
    public void storedFilesSentInAChatAreDownloadedOnTheFriendsSide() throws Exception {
        // 20 older files in 扶贫政策 besides its 2: a second page of 2
        for (int i = 1; i <= 20; i++) {
            // Each record belongs to u1 in folder fd2, with timed rising with i, so 走访记录1 is the
            // oldest and 走访记录20 the newest.
            JSONObject file = new JSONObject();
            file.put("user_id", "u1");
            file.put("folder_id", "fd2");
            file.put("filename", "走访记录" + i + ".docx");
            file.put("type", 1);
            file.put("size", 1024);
            file.put("url", "store/u1/visit" + i + ".docx");
            file.put("timed", 1700000000 + i);
            server.getStore().insert("files", "fl", file);
        }
        SessionActivity chat = openChat(logIn("13812340001", "hxyc1234"), "李秀梅（1）");
        tap(chat, "文件");
        NimFilingActivity filing = next(chat, NimFilingActivity.class);
        waitUntilShown(filing, "扶贫政策");
        tap(filing, "扶贫政策");
        NimFileActivity folder = next(filing, NimFileActivity.class);
        waitUntilShown(folder, "教育资助申请表.xlsx");
        // a pull up at the end of the first 20 adds the last 2 below them
        RecyclerView rows = (RecyclerView) folder.findViewById(R.id.rv_help_folder);
        // The first page holds 20 rows before any pull.
        waitForCount(rows, 20);
        // Fetching row 19 scrolls to the end of the first page, so the pull-up starts at the
        // list's bottom.
        rowView(rows, 19);
        pull(folder.findViewById(R.id.layout_folder_ptr), true);
        waitForCount(rows, 22);
        // Rows 0 and 21 show the list running newest first. The seed's file heads it and 走访记录1,
        // with the smallest timed, closes it after the second page adds the last 2.
        assertEquals("走访记录1.docx", rowText(rows, 21, R.id.iv_help_folder_title));
        assertEquals("教育资助申请表.xlsx", rowText(rows, 0, R.id.iv_help_folder_title));
        tap(folder, "2024年产业扶贫补贴政策.docx");
        // Two files are ticked before sending, and the messages below arrive in this tap order.
        tap(folder, "教育资助申请表.xlsx");
        tap(folder, "发送");
        // Results go back up the chain, folder to filing and then filing to chat, and the chat
        // sends the chosen files.
        returnResult(folder, filing);
        returnResult(filing, chat);
        waitUntilToast("发送成功");
        waitUntilShown(chat, "我：[文件] 教育资助申请表.xlsx");
        List<IMMessage> received = ImCloud.list(ImCloud.messages, "hx_u2");
        // Three messages for hx_u2: index 0 is not one of the files, and the two files follow at 1
        // and 2 in the order they were ticked.
        assertEquals(3, received.size());
        assertEquals("2024年产业扶贫补贴政策.docx", ((FileAttachment) received.get(1).getAttachment()).getDisplayName());
        assertEquals("教育资助申请表.xlsx", ((FileAttachment) received.get(2).getAttachment()).getDisplayName());

        // the stored file's bytes, as its upload left them
        JSONObject upload = new JSONObject();
        // The upload record's key matches the stored file's url, so the download can find the
        // bytes.
        upload.put("key", "store/u1/fl2.xlsx");
        upload.put("bytes", "教育资助申请表".getBytes("UTF-8"));
        server.getStore().insert("uploads", "up", upload);
        // Logs in as the second user. The first user's row shows （2） for the two unread file
        // messages.
        chat = openChat(logIn("13812340002", "hxyc5678"), "张建国（2）");
        tap(chat, "张建国：[文件] 教育资助申请表.xlsx");
        FileDownloadActivity download = next(chat, FileDownloadActivity.class);
        waitUntilShown(download, "教育资助申请表.xlsx");
        tap(download, "下载");
        // Tapping download fetches the bytes through the upload record above, and the screen then
        // reads 已下载.
        waitUntilShown(download, "已下载");
    }

    // ---------------------------------------------------------------- screens nothing opens yet

    @Test
    public void recentChatSearchFindsAChatByName() throws Exception {
        logIn("13812340001", "hxyc1234");
        // The text gives hx_u1 a recent chat with hx_u3 for the search to find.
        ImCloud.sendText("hx_u3", "hx_u1", SessionTypeEnum.P2P, "收到");
        NimRecentContactSearchActivity search = start(NimRecentContactSearchActivity.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ((EditText) search.findViewById(R.id.et_search)).setText("王");
                return find(search.getWindow().getDecorView(), "王志强") != null;
            }
        });
        tap(search, "王志强");
        // The search result opens the chat with the matched contact's account.
        assertEquals("hx_u3", next(search, SessionActivity.class).getIntent().getStringExtra(SessionActivity.EXTRA_ACCOUNT));
    }

    // ---------------------------------------------------------------- helpers

    /** The chat whose row on the messages tab shows the name, opened by a tap. */
    private SessionActivity openChat(MainActivity main, String name) throws Exception {
        // Opens the messages tab on main and waits until a row with the given title is shown.
        View tab = openTab(main, R.id.tv_tab_im, IMFragment.class);
        waitUntilShown(tab, name);
        tap(tab, name);
        return next(main, SessionActivity.class);
    }

    /** A group the backend made with me as its owner and 王志强, who writes in it: its chat from the messages tab. */
    private SessionActivity openGroupChat(MainActivity main) throws Exception {
        // Team t9 is owned by hx_u1, with hx_u3 as its only other member. The single message makes
        // the tab's row title end in （1）.
        ImCloud.createTeam("t9", "产业帮扶群", TeamTypeEnum.Advanced, "hx_u1", Collections.singletonList("hx_u3"));
        ImCloud.sendText("hx_u3", "t9", SessionTypeEnum.Team, "下午三点开会");
        SessionActivity chat = openChat(main, "产业帮扶群（1）");
        waitUntilShown(chat, "王志强：下午三点开会");
        return chat;
    }

    /** Types the phone into the search box and waits for the card. */
    private static void find(NimSearchUserActivity search, final String phone) throws Exception {
        ((EditText) search.findViewById(R.id.et_Content)).setText(phone);
        // The search runs only on the button, not while typing.
        search.findViewById(R.id.btn_search).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The card turning visible marks that a result came back.
                return search.findViewById(R.id.ll_item_friend).getVisibility() == View.VISIBLE;
            }
        });
        // Idles the main looper so any work still posted for the card finishes before the caller
        // reads its views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    public static void returnResult(Activity child, Activity parent) throws Exception {
        // Fails at once if the child has not finished, since only a finished screen has a result
        // to hand back.
        assertTrue(child.isFinishing());
        returnWhenFinished(child, parent);
    }

    /**
     * Reads the text of the TextView with the id inside a row. It throws a NullPointerException if
     * the row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, pre-order search. Returns the view itself if it is an instance of the type,
     * otherwise the first match among its children left to right, or null. For a view that is not
     * a ViewGroup, the loop condition ends the search at once.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Class<T> type, View view) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(type, ((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first search, but by the exact text of a TextView that isShown. A view inside a
     * hidden parent never matches, and a partial text never matches.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void tap(Activity screen, String text) {
        // Searches the whole window, so dialogs in other windows are not reached.
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text: the part around it that takes taps, or its row. */
    public static void tap(View root, String text) {
        // The text is the assertion message, so a failure names the text that was not shown.
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs from the found view to the first view with its own click listener. If the climb
        // reaches a child of an AdapterView first, the tap becomes an item click on that row.
        while (!view.hasOnClickListeners()) {
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // The position comes from the adapter view itself, and its id from the adapter at
                // that position.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            // If neither a listener nor an AdapterView turns up before the top of the view tree,
            // this cast fails with a ClassCastException.
            view = (View) parent;
        }
        view.performClick();
    }
}
