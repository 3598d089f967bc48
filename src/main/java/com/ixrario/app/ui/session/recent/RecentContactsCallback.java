package com.ixrario.app.ui.session.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近会话列表的回调，由 RecentContactsFragment 的使用者实现
 */
public interface RecentContactsCallback {

    /**
     * 最近会话列表加载完成
     */
    void onDataLoaded();

    /**
     * 未读数变化
     */
    void onUnreadCountChanged(int unreadCount);

    /**
     * 点击某个会话
     */
    void onItemClick(RecentContact recent);

    /**
     * 自定义附件消息的摘要，返回 null 时用默认文字
     */
    String getAttachmentDigest(MsgAttachment attachment);

    /**
     * 会话的显示内容，返回 null 时用默认文字
     */
    String getRecentMessageContent(RecentContact recent);
}
