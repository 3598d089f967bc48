/*
 * Lists the signed-in user's system messages and lets the user act on friend requests or delete
 * entries. loadData fills the shared items list with up to 100 stored messages, clears the unread
 * count and registers receiveObserver, which release unregisters. Each row's
 * SystemMessageViewHolder reports agree, reject and delete through operationListener. Agree goes
 * to the app server through ChatApi.confirmFriend and reject goes to the SDK's FriendService. On
 * success, both record the new status in the SDK store and on the in-memory message. Agree and
 * reject act only on AddFriend messages.
 */
package com.ixrario.app.ui.activity.nim.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.ChatApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.nim.systemmessage.SystemMessageViewHolder;
import com.ixrario.app.widget.ConfirmDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证消息：好友申请等系统消息列表，可同意、拒绝，长按删除。进入即清除未读数。
 */
public class NimSystemMessageActivity extends BaseRedNavActivity {
    /**
     * Upper limit on the messages read at start; any beyond it are not listed.
     */
    private static final int LOAD_MESSAGE_COUNT = 100;

    /**
     * Shared by the adapter, the observer and the delete handler. Each change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<SystemMessage> items = new ArrayList<>();
    private SystemMessageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_system_message;
    }

    @Override
    public void setupNavBar() {
        setNavTitle("验证消息");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        ListView listView = (ListView) findViewById(R.id.lv_system_message);
        listView.setEmptyView(findViewById(R.id.tv_system_message_empty));
        adapter = new SystemMessageAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        // Synchronous query from offset 0 for at most LOAD_MESSAGE_COUNT messages, appended to
        // items.
        items.addAll(service.querySystemMessagesBlock(0, LOAD_MESSAGE_COUNT));
        adapter.notifyDataSetChanged();
        service.resetSystemMessageUnreadCount();
        // true registers the observer. release passes false with the same instance, which is why
        // receiveObserver is a field.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(receiveObserver, true);
    }

    @Override
    public void release() {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(receiveObserver, false);
    }

    /**
     * 新到的系统消息插到最前面
     */
    private Observer<SystemMessage> receiveObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            items.add(0, message);
            adapter.notifyDataSetChanged();
            // The unread count is reset on each arrival because the user is already viewing the
            // list.
            NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
        }
    };

    private SystemMessageViewHolder.OperationListener operationListener = new SystemMessageViewHolder.OperationListener() {
        @Override
        public void onAgree(SystemMessage message) {
            onSystemNotificationDeal(message, true);
        }

        @Override
        public void onReject(SystemMessage message) {
            onSystemNotificationDeal(message, false);
        }

        @Override
        public void onDelete(final SystemMessage message) {
            ConfirmDialog.showTwoButtons(context, "删除", "确定删除这条消息吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removed from the SDK's local store by id and from items. items.remove
                    // matches by equals against the message passed from the row.
                    NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
                    items.remove(message);
                    adapter.notifyDataSetChanged();
                    ConfirmDialog.dismissDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.dismissDialog();
                }
            });
        }
    };

    private void onSystemNotificationDeal(final SystemMessage message, final boolean pass) {
        // Any type other than AddFriend returns here with no call and no status change, so the row
        // stays as it was.
        if (message.getType() != SystemMessageType.AddFriend) {
            return;
        }
        if (pass) {
            // 同意：后台记下确认并在云信中互加好友
            ChatApi.getInstance().confirmFriend(message.getFromAccount(), new ApiCallback() {
                @Override
                public void onSuccess(String json) {
                    // On success the status is set to passed in the SDK store and on the in-memory
                    // object, so the row redraws with its result.
                    onDealt(message, SystemMessageStatus.passed);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    onDealFailed();
                }
            });
            return;
        }
        // Rejection goes straight to FriendService, with false meaning decline. No app-server call
        // is made for it.
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        onDealt(message, SystemMessageStatus.declined);
                    }

                    @Override
                    public void onFailed(int code) {
                        onDealFailed();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        onDealFailed();
                    }
                });
    }

    private void onDealt(SystemMessage message, SystemMessageStatus status) {
        // The status is written to the SDK store so later queries return it. It is also set on the
        // object in items so the open list shows it without reloading.
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        adapter.notifyDataSetChanged();
    }

    private void onDealFailed() {
        ToastUtils.show("操作失败");
        // 状态仍为未处理，刷新后重新显示同意/拒绝按钮
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer items list directly, so any change to that list needs notifyDataSetChanged
     * on this adapter.
     */
    private class SystemMessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SystemMessageViewHolder holder;
            if (convertView == null) {
                holder = new SystemMessageViewHolder();
                convertView = holder.getView(LayoutInflater.from(context));
                convertView.setTag(holder);
                // The listener is attached only when a row view is created. Reused rows keep it,
                // since operationListener is one object shared by all rows.
                holder.setOperationListener(operationListener);
            } else {
                holder = (SystemMessageViewHolder) convertView.getTag();
            }
            // Rebinds the recycled holder to the message at this position on every call.
            holder.setMessage(items.get(position));
            return convertView;
        }
    }
}
