/*
 * Sets up the process at start: onCreate stores the context, main thread, looper and handler in
 * static fields for the global getters, then resolves the API environment from the CHANNEL
 * manifest meta-data. If no environment matches, it calls ActivityStack.finishAllQuietly and skips
 * all other setup. Otherwise it initializes the IM account helper, the NIM SDK with push, UI kit,
 * message filter and logout observer, then the session store, the greenDAO database, crash logging
 * and file logging. Several NIM steps run only in the main process, because Android creates this
 * Application again in every other process of the app.
 */
package com.ixrario.app.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.ixrario.app.R;
import com.ixrario.app.api.ApiEnvironment;
import com.ixrario.app.base.util.process.ProcessUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DeviceUtils;
import com.ixrario.app.base.util.log.FileLogger;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.main.WelcomeActivity;
import com.ixrario.app.ui.model.greendao.dao.DaoMaster;
import com.ixrario.app.ui.model.greendao.dao.DaoSession;
import com.ixrario.app.ui.receiver.HxycBroadcastReceiver;
import com.ixrario.app.ui.session.SessionHelper;
import com.ixrario.app.ui.session.SessionLocationProvider;
import com.ixrario.app.ui.session.cache.ImAccountHelper;
import com.ixrario.app.ui.session.cache.storage.preference.NimAccountCache;
import com.ixrario.app.ui.session.cache.storage.preference.NotificationCache;
import com.lidroid.xutils.util.LogUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefalutUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

public class HxycApp extends Application
{
    /**
     * Also the Logcat tag for the lines forwarded from the Xiaomi push logger in initXiaomiPush.
     */
    public final static String LOG_TAG = "com.ixrario.app";

    /**
     * Stays null when the CHANNEL meta-data maps to no environment; callers of getAppConfig must
     * expect that.
     */
    private static ApiEnvironment appConfig;

    /**
     * 全局Application
     */
    private static HxycApp instance = null;

    /**
     * These statics are filled in onCreate and are null or zero before it runs; the public setters
     * let other code replace them.
     */
    private static Context appContext;
    private static Thread mainThread;
    private static long mainThreadId;
    private static Looper mainLooper;
    private static Handler mainHandler;

    public static ApiEnvironment getAppConfig() {
        return appConfig;
    }

    public static HxycApp getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Process.myTid is the kernel thread id, which differs from Thread.getId on the same
        // thread.
        mainThreadId = android.os.Process.myTid();
        appContext = this.getApplicationContext();
        // A Handler built without a Looper binds to the current thread's looper, and onCreate runs
        // on the main thread, so this handler posts to the main looper.
        mainHandler = new Handler();
        mainThread = Thread.currentThread();
        mainThreadId = android.os.Process.myTid();
        mainLooper = getMainLooper();
        instance = this;
        appConfig = ApiEnvironment.fromName(DeviceUtils.getInstance().getMetaData(this, "CHANNEL"));
        // Without a config the database is never opened, so getDaoSession and getDatabase return
        // null for the rest of the process.
        if (null == appConfig) {
            LogUtils.e("环境配置有问题");
            ActivityStack.getInstance().finishAllQuietly();
        }
        else {
            // The environment's enabled flag alone decides whether LogUtils info logging is
            // allowed.
            if (appConfig.enabled) {
                LogUtils.allowI = true;
            }
            else {
                LogUtils.allowI = false;
            }
            // Must run before initNim, because buildLoginInfo and buildStatusBarConfig both call
            // ImAccountHelper.
            ImAccountHelper.init(this);
            initNim();
            // The first Glide.with call creates Glide's singleton here rather than on the first
            // image load.
            Glide.with(this);
            // Turns off HTTP keep-alive for every HttpURLConnection in this process.
            System.setProperty("http.keepAlive", "false");
            // 版本连续性检测
            SessionStore.getInstance().checkUpdate();
            SessionStore.getInstance().init();
            // 初始化GreenDao
            initDatabase();

            // 应用崩溃日志
            CrashHandler.getInstance().init(this, "hxyc/jzyfp/errors");
            // 应用日志文件
            FileLogger.init(this, "hxyc/jzyfp/logs");
        }
    }



    /**
     * initialize green dao
     */
    private void initDatabase() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so local data in this database is lost on such an upgrade.
        dbHelper = new DaoMaster.DevOpenHelper(this, "hxyc.db", null);
        // Opens, creating or upgrading as needed, synchronously on the main thread during startup.
        database = dbHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    /**
     * Set only by initDatabase; they remain null when onCreate took the no-config branch.
     */
    private DaoMaster.DevOpenHelper dbHelper;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;


    public DaoSession getDaoSession() {
        return daoSession;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Order: push registration, then NIMClient.init, which auto-logs in when buildLoginInfo finds
     * a saved account. Main-process-only UI and observer setup follows, and the share platform
     * setup runs in every process.
     */
    private void initNim() {
        initXiaomiPush();
        // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
        NIMClient.init(this, buildLoginInfo(), buildSDKOptions());

        // ipc 跨进程处理
        if (isMainPackage()) {
            // init pinyin
            PinYin.init(this);
            PinYin.validate();
            // 云信sdk相关业务初始化
            initUIKit();
            // 注册消息过滤器
            registerMessageFilter();
            // 在线状态：被踢、被禁、密码错误时发登出广播（HxycBroadcastReceiver）
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode status) {
                    // Statuses for which the SDK will not reconnect by itself end the session. The
                    // logout broadcast carries the status as its int value under the "status"
                    // extra.
                    if (status.wontAutoLogin()) {
                        sendBroadcast(new Intent(HxycBroadcastReceiver.LOGOUT_ACTION).putExtra("status", status.getValue()));
                    }
                }
            }, true);
            // 通知开关
            NIMClient.toggleNotification(NotificationCache.getNotificationToggle());
            // 注册语言变化监听
            setLocaleReceiverEnabled(true);
        }
        // 友盟第三方登录相关
        try {
            Config.DEBUG = true;

            UMShareAPI.get(this);
            Config.isJumptoAppStore = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 微信
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Only ever called with true here; calling it with false before a true call would make
     * unregisterReceiver throw IllegalArgumentException.
     */
    private void setLocaleReceiverEnabled(boolean enabled) {
        if (enabled) {
            initNimStrings();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            registerReceiver(localeReceiver, filter);
        } else {
            unregisterReceiver(localeReceiver);
        }
    }

    /**
     * Reads the status-bar notification texts in the current locale and hands them to the SDK;
     * localeReceiver reruns this when the locale changes.
     */
    private void initNimStrings() {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }

    /**
     * Drops a message only when the ignore option is on and the message has an attachment: a team
     * update whose changed fields include ICON, or any AV chat attachment. For example, a team
     * update changing name and icon is ignored, one changing only the name is kept.
     */
    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (NotificationCache.isMessageIgnoreEnabled()
                        && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                        for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(this);

        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new SessionLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();
    }

    /**
     * Secondary processes are named like package:suffix, so they fail this equality check;
     * isMainProcess reaches the same answer by scanning running processes by pid.
     */
    public boolean isMainPackage() {
        String packageName = getPackageName();
        String main = ProcessUtils.getCurrentProcessName(this);
        return packageName.equals(main);
    }

    /**
     * Returns null unless both cached account and token are non-empty, and then the SDK starts
     * without auto-login. The last account is stored lowercased while LoginInfo keeps the original
     * case.
     */
    private LoginInfo buildLoginInfo() {
        String account = NimAccountCache.getAccount();
        String token = NimAccountCache.getToken();

        LoginInfo loginInfo = null;
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            ImAccountHelper.setLastAccount(account.toLowerCase());
            loginInfo = new LoginInfo(account, token);
        }
        return loginInfo;
    }

    /**
     * A notification config saved earlier always wins over buildStatusBarConfig; the built one is
     * saved only on the first run, so later changes to the builder reach only users with no saved
     * config.
     */
    private SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给 SDK 完成，需要添加以下配置。
        StatusBarNotificationConfig config = buildStatusBarConfig();
        StatusBarNotificationConfig statusBarNotificationConfig = NotificationCache.getStatusBarNotificationConfig();
        if (statusBarNotificationConfig == null) {
            NotificationCache.saveStatusBarNotificationConfig(config);
        } else {
            config = statusBarNotificationConfig;
        }
        options.statusBarNotificationConfig = config;

        // The SDK keeps its files under the external storage root, in a folder named after the
        // package, then nim.
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.sdkStorageRootPath = sdkPath;

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。表示向服务器请求缩略图文件的大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new DefalutUserInfoProvider(this);

        // Instance field initializers run during construction, before onCreate, so this field is
        // already set here.
        options.messageNotifierCustomization = notifierCustomization;//这里将定制方式传递给 SDK

        options.sessionReadAck = true; // 设置已读回执产生方式
        return options;
    }

    /**
     * Registered in setLocaleReceiverEnabled; on each locale change it rebuilds the SDK's
     * notification strings.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                initNimStrings();
            }
        }
    };

    /**
     * Default notification config: a tap opens WelcomeActivity, and the LED shows green for 1000
     * ms then is off for 1500 ms. ImAccountHelper may change the config before it is returned.
     */
    private StatusBarNotificationConfig buildStatusBarConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.logo;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.ixrario.app/raw/msg";
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        ImAccountHelper.applyStatusBarConfig(config);
        return config;
    }

    /**
     * Returning null from both methods makes the SDK use its own default notification text and
     * ticker.
     */
    private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用 SDK 默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用 SDK 默认文案
        }
    };

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        HxycApp.appContext = appContext;
    }

    public static Thread getMainThread() {
        return mainThread;
    }

    public static void setMainThread(Thread mainThread) {
        HxycApp.mainThread = mainThread;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    public static void setMainThreadId(long mainThreadId) {
        HxycApp.mainThreadId = mainThreadId;
    }

    public static Looper getMainThreadLooper() {
        return mainLooper;
    }

    public static void setMainLooper(Looper mainLooper) {
        HxycApp.mainLooper = mainLooper;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void setMainHandler(Handler mainHandler) {
        HxycApp.mainHandler = mainHandler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 使用小米推送
     */
    private void initXiaomiPush() {
        try {
            if (isMainProcess()) {
                MiPushClient.registerPush(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
            }

            Logger.setLogger(this, new com.xiaomi.channel.commonutils.logger.LoggerInterface() {

                @Override
                public void log(String s, Throwable throwable) {

                }

                @Override
                public void log(String s) {
                    Log.d(LOG_TAG, s);
                }

                @Override
                public void setTag(String s) {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only if a running process has this pid and a name equal to the package name; no match
     * gives false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
