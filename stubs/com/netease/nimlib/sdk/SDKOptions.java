// Stand-in for the NetEase IM SDK's SDKOptions: the settings NIMClient.init takes.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** Downloaded attachments go under it. */
    public String sdkStorageRootPath;
    /** Kept only: the stand-in's store is in memory, nothing to encrypt. */
    public String databaseEncryptKey;
    public boolean preloadAttach;
    public int thumbnailSize;
    /** Names the sender of a message in its notification. */
    public UserInfoProvider userInfoProvider;
    public MessageNotifierCustomization messageNotifierCustomization;
    public boolean sessionReadAck;
}
