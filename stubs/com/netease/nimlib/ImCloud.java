// Stand-in for NetEase's IM cloud and the IM SDK's local database, shared by the stand-in services of
// com.netease.nimlib.sdk: accounts with their tokens, user cards, friends, teams with members, and for each account
// its messages, recent contacts and system messages, all in this process's memory. The app's backend stand-in
// plays the part of the real backend, which calls NetEase's server API: registerAccount when it issues an IM
// account and token, and makeFriends, requestFriend, createTeam, sendText and sendFile;
// kickOut is another client's login to the same account. reset() empties the cloud
// (a fresh backend); NIMClient.init starts a fresh client (a new app process): no login, no observers.
// Callbacks and observer events reach the app on the main Looper, as the SDK delivers them.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImCloud {
    // the cloud
    public static final Map<String, String> tokens = new HashMap<>();
    public static final Map<String, NimUserInfo> users = new LinkedHashMap<>();
    public static final Map<String, Set<String>> friends = new HashMap<>();
    public static final Map<String, Team> teams = new LinkedHashMap<>();
    public static final Map<String, Map<String, TeamMember>> members = new HashMap<>();
    // each account's local data
    public static final Map<String, List<IMMessage>> messages = new HashMap<>();
    public static final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    public static final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    private static long lastId;
    // this client
    public static Context context;
    public static SDKOptions options = new SDKOptions();
    /** The logged-in account, null when logged out. */
    public static String account;
    public static StatusCode status = StatusCode.UNLOGIN;
    /** An automatic login whose account the cloud did not know yet; done when it is registered. */
    private static LoginInfo pendingLogin;
    public static boolean synced;
    public static boolean notificationOn;
    public static StatusBarNotificationConfig notificationConfig;
    public static NimStrings strings = new NimStrings();
    public static IMMessageFilter filter;
    /** The session on screen: it gathers no unread count and raises no notification. */
    public static String chattingId;
    public static SessionTypeEnum chattingType;
    private static final Map<String, List<Observer>> observers = new HashMap<>();

    private ImCloud() {
    }

    // ---------------------------------------------------------------- the backend's side

    /** Empties the cloud and every account's local data. */
    public static synchronized void reset() {
        tokens.clear();
        users.clear();
        friends.clear();
        teams.clear();
        members.clear();
        messages.clear();
        recents.clear();
        systemMessages.clear();
    }

    /** Issues (or updates) an IM account: its token and user card; extension holds e.g. "title". */
    public static synchronized void registerAccount(String accid, String token, String name, String avatar,
                                                    Map<String, Object> extension) {
        tokens.put(accid, token);
        NimUserInfo info = users.get(accid);
        if (info == null) {
            info = new NimUserInfo(accid);
            users.put(accid, info);
        }
        info.setName(name);
        info.setAvatar(avatar);
        info.setExtensionMap(extension);
        if (pendingLogin != null && accid.equals(pendingLogin.getAccount())) {
            login(pendingLogin);
        } else if (account != null) {
            post("userInfo", Collections.singletonList(info));
        }
    }

    public static synchronized void makeFriends(String a, String b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        if (a.equals(account) || b.equals(account)) {
            post("friendAdded", Collections.singletonList(a.equals(account) ? b : a));
        }
    }

    public static synchronized void breakFriends(String a, String b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
        if (a.equals(account) || b.equals(account)) {
            post("friendDeleted", Collections.singletonList(a.equals(account) ? b : a));
        }
    }

    /** A friend request from one account to another: a system message the receiver may accept. */
    public static SystemMessage requestFriend(String from, String to, String message) {
        return friendNotice(to, from, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, message);
    }

    /** A friend system message to account "to" about account "from". */
    public static synchronized SystemMessage friendNotice(String to, String from, AddFriendNotify.Event event,
                                                          String content) {
        SystemMessage sm = new SystemMessage(++lastId, SystemMessageType.AddFriend, from, to, content,
                new AddFriendNotify(event));
        list(systemMessages, to).add(sm);
        if (to.equals(account)) {
            post("system", sm);
        }
        return sm;
    }

    /** A team owned by owner with the given members; tid is the backend's team id. */
    public static synchronized Team createTeam(String tid, String name, TeamTypeEnum type, String owner,
                                               List<String> accounts) {
        Team team = new Team(tid, type, name, owner);
        teams.put(tid, team);
        Map<String, TeamMember> map = new LinkedHashMap<>();
        members.put(tid, map);
        map.put(owner, new TeamMember(owner, TeamMemberType.Owner));
        for (String a : accounts) {
            if (!map.containsKey(a)) {
                map.put(a, new TeamMember(a, TeamMemberType.Normal));
            }
        }
        if (map.containsKey(account)) {
            post("teamUpdated", Collections.singletonList(team));
        }
        return team;
    }

    /** Returns 200, or the code the send fails with. */
    public static int sendText(String from, String sessionId, SessionTypeEnum type, String text) {
        return sendFor(new IMMessage(from, sessionId, type, MsgTypeEnum.text, text, null));
    }

    /** A file message whose file the receivers download from url. */
    public static int sendFile(String from, String sessionId, SessionTypeEnum type, String displayName, String url,
                               long size) {
        return sendFor(new IMMessage(from, sessionId, type, MsgTypeEnum.file, null,
                new FileAttachment(displayName, url, size)));
    }

    /** A message the server sends for an account: delivered, and synced to that account's own online client too. */
    private static synchronized int sendFor(IMMessage msg) {
        int code = deliver(msg);
        if (code == 200 && msg.getFromAccount().equals(account)) {
            post("receive", Collections.singletonList(msg));
        }
        return code;
    }

    // ---------------------------------------------------------------- the client

    public static synchronized void start(Context c, LoginInfo info, SDKOptions o) {
        context = c.getApplicationContext();
        options = o != null ? o : new SDKOptions();
        notificationConfig = options.statusBarNotificationConfig;
        account = null;
        status = StatusCode.UNLOGIN;
        synced = false;
        filter = null;
        chattingId = null;
        pendingLogin = null;
        synchronized (observers) {
            observers.clear();
        }
        if (info != null) {
            if (tokens.containsKey(info.getAccount())) {
                login(info);
            } else {
                // The real SDK tries the automatic login as soon as it is initialized. Here a
                // login for an account the cloud does not know yet is held until registerAccount
                // issues that account.
                pendingLogin = info;
            }
        }
    }

    /**
     * The real SDK logs in over the network and reports its steps, such as LOGINING and LOGINED,
     * to the online status observers. Here the result is known at once: status jumps straight to
     * LOGINED or PWD_ERROR, no onlineStatus event is posted, and only the synced event follows.
     */
    public static synchronized Call<LoginInfo> login(LoginInfo info) {
        String token = tokens.get(info.getAccount());
        pendingLogin = null;
        if (token == null) {
            return new Call<LoginInfo>().complete(404, null);
        }
        if (!token.equals(info.getToken())) {
            status = StatusCode.PWD_ERROR;
            return new Call<LoginInfo>().complete(302, null);
        }
        account = info.getAccount();
        status = StatusCode.LOGINED;
        synced = true;
        post("synced", null);
        return new Call<LoginInfo>().complete(200, info);
    }

    public static synchronized void logout() {
        account = null;
        pendingLogin = null;
        status = StatusCode.UNLOGIN;
        synced = false;
    }

    /** Another client logged in to the account: this client, if logged in on it, is kicked out (status KICKOUT). */
    public static synchronized void kickOut(String accid) {
        if (accid.equals(account)) {
            account = null;
            synced = false;
            status = StatusCode.KICKOUT;
            post("onlineStatus", status);
        }
    }

    public static Set<String> friendsOf(String a) {
        Set<String> set = friends.get(a);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(a, set);
        }
        return set;
    }

    public static synchronized Map<String, TeamMember> membersOf(String tid) {
        Map<String, TeamMember> map = members.get(tid);
        return map != null ? map : Collections.<String, TeamMember>emptyMap();
    }

    public static <T> List<T> list(Map<String, List<T>> map, String owner) {
        List<T> list = map.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            map.put(owner, list);
        }
        return list;
    }

    public static synchronized Map<String, RecentContact> recentsOf(String owner) {
        Map<String, RecentContact> map = recents.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(owner, map);
        }
        return map;
    }

    /** The owner's recent contacts, the latest first. */
    public static synchronized List<RecentContact> recentList(String owner) {
        List<RecentContact> list = new ArrayList<>(recentsOf(owner).values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    /** Sends a message to its session's accounts; returns 200 or the failure code. */
    public static synchronized int deliver(IMMessage msg) {
        List<String> to = new ArrayList<>();
        if (msg.getSessionType() == SessionTypeEnum.Team) {
            Map<String, TeamMember> map = members.get(msg.getToAccount());
            if (map == null) {
                return 803;
            }
            if (!map.containsKey(msg.getFromAccount())) {
                return 804;
            }
            to.addAll(map.keySet());
        } else {
            if (!tokens.containsKey(msg.getToAccount())) {
                return 404;
            }
            to.add(msg.getToAccount());
            if (!to.contains(msg.getFromAccount())) {
                to.add(msg.getFromAccount());
            }
        }
        msg.setStatus(MsgStatusEnum.success);
        for (String owner : to) {
            boolean incoming = !owner.equals(msg.getFromAccount());
            // The real SDK hands only notification messages to a registered message filter. Here
            // every incoming message for the logged-in account is offered to it, and an ignored
            // one is neither stored nor posted.
            if (incoming && owner.equals(account) && filter != null && filter.shouldIgnore(msg)) {
                continue;
            }
            save(owner, msg, incoming && msg.getConfig().enableUnreadCount);
            if (incoming && owner.equals(account)) {
                post("receive", Collections.singletonList(msg));
                notifyBar(msg);
            }
        }
        return 200;
    }

    /** Stores a message in the owner's local data and puts it on top of its recent contact. */
    public static synchronized void save(String owner, IMMessage msg, boolean countUnread) {
        list(messages, owner).add(msg);
        String contact = msg.sessionIdFor(owner);
        String key = msg.getSessionType() + "/" + contact;
        Map<String, RecentContact> map = recentsOf(owner);
        RecentContact recent = map.get(key);
        if (recent == null) {
            recent = new RecentContact(contact, msg.getSessionType());
            map.put(key, recent);
        }
        recent.setMessage(msg);
        if (countUnread && !isChatting(owner, contact, msg.getSessionType())) {
            recent.setUnreadCount(recent.getUnreadCount() + 1);
        }
        if (owner.equals(account)) {
            post("recent", Collections.singletonList(recent));
        }
    }

    private static boolean isChatting(String owner, String contact, SessionTypeEnum type) {
        return owner.equals(account) && contact.equals(chattingId) && type == chattingType;
    }

    /** The messages of one of the logged-in account's sessions, oldest first. */
    public static synchronized List<IMMessage> sessionMessages(String sessionId, SessionTypeEnum type) {
        List<IMMessage> result = new ArrayList<>();
        if (account != null) {
            for (IMMessage m : list(messages, account)) {
                if (m.getSessionType() == type && m.sessionIdFor(account).equals(sessionId)) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /** Downloads a file attachment under the SDK's storage root; the status observers see the outcome. */
    public static Call<Void> download(final IMMessage msg) {
        final Call<Void> call = new Call<>();
        final FileAttachment attachment = (FileAttachment) msg.getAttachment();
        msg.setAttachStatus(AttachStatusEnum.transferring);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(options.sdkStorageRootPath != null ? options.sdkStorageRootPath
                            : context.getFilesDir().getPath(), "file");
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        dir = context.getCacheDir();
                    }
                    File out = new File(dir, msg.getUuid() + "_" + attachment.getDisplayName());
                    InputStream in = new URL(attachment.getUrl()).openStream();
                    OutputStream os = new FileOutputStream(out);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                    os.close();
                    in.close();
                    attachment.setPath(out.getPath());
                    msg.setAttachStatus(AttachStatusEnum.transferred);
                    call.complete(200, null);
                } catch (Exception e) {
                    msg.setAttachStatus(AttachStatusEnum.fail);
                    call.fail(e);
                }
                post("status", msg);
            }
        }).start();
        return call;
    }

    /** A status bar notification for an incoming message, as the SDKOptions and NIMClient settings ask. */
    private static void notifyBar(IMMessage msg) {
        StatusBarNotificationConfig config = notificationConfig;
        if (!notificationOn || config == null || context == null
                || isChatting(account, msg.getSessionId(), msg.getSessionType())) {
            return;
        }
        UserInfoProvider.UserInfo user = options.userInfoProvider != null
                ? options.userInfoProvider.getUserInfo(msg.getFromAccount()) : null;
        String nick = user != null && user.getName() != null ? user.getName() : msg.getFromAccount();
        String text = options.messageNotifierCustomization != null
                ? options.messageNotifierCustomization.makeNotifyContent(nick, msg) : null;
        if (text == null) {
            text = msg.getMsgType() == MsgTypeEnum.file ? strings.status_bar_file_message : msg.getContent();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId
                        : android.R.drawable.stat_notify_chat)
                .setContentTitle(nick)
                .setContentText(text)
                .setTicker(strings.status_bar_ticker_text)
                .setAutoCancel(true);
        if (config.notificationEntrance != null) {
            Intent intent = new Intent(context, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (config.notificationSound != null) {
            builder.setSound(Uri.parse(config.notificationSound));
        }
        if (config.ledARGB != -1) {
            builder.setLights(config.ledARGB, config.ledOnMs, config.ledOffMs);
        }
        Notification notification = builder.build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(msg.getSessionId().hashCode(), notification);
    }

    // ---------------------------------------------------------------- observers

    public static void observe(String event, Observer<?> observer, boolean register) {
        synchronized (observers) {
            List<Observer> list = observers.get(event);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(event, list);
            }
            if (!register) {
                list.remove(observer);
            } else if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    /** Hands data to the event's observers on the main Looper. */
    public static void post(final String event, final Object data) {
        runOnMain(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                List<Observer> list;
                synchronized (observers) {
                    list = observers.containsKey(event) ? new ArrayList<>(observers.get(event))
                            : Collections.<Observer>emptyList();
                }
                for (Observer o : list) {
                    o.onEvent(data);
                }
            }
        });
    }

    public static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The future every service call returns: its callback runs on the main Looper once the call is done. */
    public static class Call<T> implements AbortableFuture<T> {
        private boolean done;
        private boolean aborted;
        private int code;
        private T result;
        private Throwable exception;
        private RequestCallback<T> callback;

        public static <T> Call<T> ok(T result) {
            return new Call<T>().complete(200, result);
        }

        public static <T> Call<T> failed(int code) {
            return new Call<T>().complete(code, null);
        }

        public synchronized Call<T> complete(int code, T result) {
            this.done = true;
            this.code = code;
            this.result = result;
            deliver();
            return this;
        }

        synchronized void fail(Throwable e) {
            this.done = true;
            this.exception = e;
            deliver();
        }

        /**
         * Calls here are often complete before setCallback runs, so the stored outcome is posted
         * at once. In the real SDK the result follows a network round trip.
         */
        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            deliver();
        }

        @Override
        public synchronized boolean abort() {
            aborted = true;
            return true;
        }

        private void deliver() {
            if (!done || callback == null) {
                return;
            }
            final RequestCallback<T> cb = callback;
            callback = null;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (aborted) {
                        return;
                    }
                    if (exception != null) {
                        cb.onException(exception);
                    } else if (code == 200) {
                        cb.onSuccess(result);
                    } else {
                        cb.onFailed(code);
                    }
                }
            });
        }
    }
}
