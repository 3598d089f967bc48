// Stand-in for the NetEase IM UI kit's P2P and team chat screens (opened by NimUIKit.startP2PSession and
// startTeamSession): the session's title, its messages in a list, and a text box that sends text. Its views are
// built in code; while it is open the session gathers no unread count.
package com.netease.nim.uikit.session;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.session.emoji.MoonUtil;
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
    private ArrayAdapter<CharSequence> adapter;
    private EditText input;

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
        ListView list = new ListView(this);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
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
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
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
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, 100).setCallback(
                new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (messages == null) {
                            return;
                        }
                        adapter.clear();
                        for (IMMessage m : messages) {
                            adapter.add(line(m));
                        }
                    }
                });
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
            line.append("[消息]");
        }
        return m.getStatus() == MsgStatusEnum.fail ? line.append("（未发送）") : line;
    }
}
