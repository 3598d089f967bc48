// Stand-in for the NetEase IM UI kit's P2P and team chat screens (opened by NimUIKit.startP2PSession and
// startTeamSession): the session's title with its customization's buttons, its messages in a list, and a text box that
// sends text beside the customization's actions (the customization and its actions get the screen's activity
// results). A row shows the sender's avatar (a tap goes to the session listener) and the message; a tap on the row goes
// to the view holder registered for the message's attachment. Its views are built in code; while it is open the
// session gathers no unread count.
package com.netease.nim.uikit.session;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class SessionActivity extends UI {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";

    private String sessionId;
    private SessionTypeEnum sessionType;
    private ArrayAdapter<IMMessage> adapter;
    private EditText input;
    private SessionCustomization customization;

    private final Observer<List<IMMessage>> receiver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage m : messages) {
                if (m.getSessionType() == sessionType && sessionId.equals(m.getSessionId())) {
                    load();
                    return;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);

        TextView title = new TextView(this);
        title.setText(UserInfoHelper.getUserTitleName(sessionId, sessionType));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        LinearLayout titleRow = new LinearLayout(this);
        titleRow.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        customization = sessionType == SessionTypeEnum.Team ? NimUIKit.getCommonTeamSessionCustomization()
                : NimUIKit.getCommonP2PSessionCustomization();
        for (int i = 0; customization.buttons != null && i < customization.buttons.size(); i++) {
            final SessionCustomization.OptionsButton option = customization.buttons.get(i);
            ImageButton button = new ImageButton(this);
            button.setImageResource(option.iconId);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option.onClick(SessionActivity.this, v, sessionId);
                }
            });
            titleRow.addView(button);
        }
        ListView list = new ListView(this);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<IMMessage>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getItem(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMMessage m = adapter.getItem(position);
                Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgItemViewHolder(m.getAttachment());
                try {
                    if (holder != null) {
                        holder.newInstance().click(SessionActivity.this, m);
                    }
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // The real kit's input panel also has an emoticon picker and voice recording, and shows
        // typed emoticon tags as emoji. This plain text box does neither, so tags stay as typed
        // text until the message appears in the list.
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The real kit shows the customization's actions in a grid behind a more button. Here each
        // action is a button in the input bar.
        for (final BaseAction action : customization.actions) {
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            bar.addView(button);
        }
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleRow);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        for (BaseAction action : customization.actions) {
            action.setContainer(new Container(this, sessionId, sessionType));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        customization.onActivityResult(this, requestCode, resultCode, data);
        for (BaseAction action : customization.actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(null, null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        super.onDestroy();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // The real chat screen adds a sent message to the list at once, in its sending state. Here
        // it appears only when the reload after the send's callback runs.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(
                new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code != 200) {
                            Toast.makeText(SessionActivity.this, "发送失败 " + code, Toast.LENGTH_SHORT).show();
                        }
                        load();
                    }
                });
    }

    private void load() {
        // The real screen loads a page of messages and fetches older ones as the list is pulled.
        // Here one query of up to 100 refills the whole list on each reload.
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, 100).setCallback(
                new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (messages == null) {
                            return;
                        }
                        adapter.clear();
                        adapter.addAll(messages);
                    }
                });
    }

    /** A message's row: the sender's avatar, a tap on which goes to the session listener, and its line; a tip's line alone. */
    private View row(final IMMessage m) {
        TextView text = new TextView(this);
        text.setText(line(m));
        text.setPadding(24, 24, 24, 24);
        if (m.getMsgType() == MsgTypeEnum.tip) {
            return text;
        }
        HeadImageView avatar = new HeadImageView(this, null);
        avatar.setBackgroundColor(Color.LTGRAY);
        avatar.loadBuddyAvatar(m.getFromAccount());
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUIKit.getSessionListener().onAvatarClicked(SessionActivity.this, m);
            }
        });
        LinearLayout row = new LinearLayout(this);
        row.addView(avatar, 72, 72);
        row.addView(text);
        return row;
    }

    /** "name：text", where text is a file's name, the text with its emoticons, or "[消息]", marked when it failed to send;
     * a tip shows its text alone. */
    private CharSequence line(IMMessage m) {
        if (m.getMsgType() == MsgTypeEnum.tip) {
            Object tip = m.getRemoteExtension() != null ? m.getRemoteExtension().get("content") : null;
            return tip != null ? tip.toString() : "";
        }
        SpannableStringBuilder line = new SpannableStringBuilder(
                NimUserInfoCache.getInstance().getUserDisplayNameEx(m.getFromAccount())).append("：");
        if (m.getMsgType() == MsgTypeEnum.file) {
            return line.append("[文件] ").append(((FileAttachment) m.getAttachment()).getDisplayName());
        }
        if (m.getMsgType() == MsgTypeEnum.text) {
            line.append(MoonUtil.replaceEmoticons(this, m.getContent(), 0, 0.6f));
        } else {
            // Image, audio, video and other types, which the real kit draws with their own view
            // holders, show only this placeholder here.
            line.append("[消息]");
        }
        // The real kit marks a failed message with an icon that resends it. Here only this text
        // marks it, and there is no resend.
        return m.getStatus() == MsgStatusEnum.fail ? line.append("（未发送）") : line;
    }
}
