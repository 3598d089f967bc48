/*
 * Binds one system notification to a list row: refresh shows the sender's avatar, display name,
 * content text and time, then picks the state of the operator area. Rows that need no operation
 * hide that area. Rows with status init show the agree and reject buttons, and any other status
 * shows the helper's result text instead. Clicks and the row's long-press go to the
 * OperationListener. setOperationListener must run after inflate, because it attaches click
 * handlers to the buttons that inflate looks up.
 */
package com.ixrario.app.ui.activity.nim.systemmessage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.nim.helper.SystemMessageHelper;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageViewHolder extends TViewHolder {

    /**
     * 操作回调
     */
    public interface OperationListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onDelete(SystemMessage message);
    }

    private HeadImageView avatarImage;

    private TextView fromAccountText;

    private TextView contentText;

    private TextView timeText;

    private View operatorLayout;

    private Button agreeButton;

    private Button rejectButton;

    private TextView operatorResultText;

    /**
     * Message most recently passed to refresh. The click and long-click handlers read this field
     * at event time rather than capturing a copy.
     */
    private SystemMessage message;

    private OperationListener listener;

    @Override
    protected int getResId() {
        return R.layout.item_nim_message_system_notification_view;
    }

    @Override
    protected void inflate() {
        avatarImage = (HeadImageView) view.findViewById(R.id.from_account_head_image);
        fromAccountText = (TextView) view.findViewById(R.id.from_account_text);
        contentText = (TextView) view.findViewById(R.id.content_text);
        timeText = (TextView) view.findViewById(R.id.notification_time);

        operatorLayout = view.findViewById(R.id.operator_layout);
        agreeButton = (Button) view.findViewById(R.id.agree);
        rejectButton = (Button) view.findViewById(R.id.reject);
        operatorResultText = (TextView) view.findViewById(R.id.operator_result);

        // Gives each row the selector background so that taps and long presses show a pressed
        // state.
        view.setBackgroundResource(R.drawable.list_item_bg_selecter);
    }

    @Override
    protected void refresh(Object item) {
        message = (SystemMessage) item;
        // A new long-click listener is installed on every refresh. It returns true, which consumes
        // the long press so no ordinary click follows, and it does nothing while no listener is
        // set.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onDelete(message);
                }
                return true;
            }
        });
        avatarImage.loadBuddyAvatar(message.getFromAccount());
        fromAccountText.setText(NimUserInfoCache.getInstance().getUserDisplayNameEx(message.getFromAccount()));
        contentText.setText(SystemMessageHelper.getContent(message));
        timeText.setText(TimeUtil.getTimeShowString(message.getTime(), false));

        if (!SystemMessageHelper.needsOperation(message)) {
            operatorLayout.setVisibility(View.GONE);
        } else {
            // Only the init status counts as awaiting a decision. Any other status hides both
            // buttons and shows the helper's text for the outcome.
            if (message.getStatus() == SystemMessageStatus.init) {
                operatorResultText.setVisibility(View.GONE);
                operatorLayout.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.VISIBLE);
                rejectButton.setVisibility(View.VISIBLE);
            } else {
                operatorLayout.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
                operatorResultText.setVisibility(View.VISIBLE);
                operatorResultText.setText(SystemMessageHelper.getResultText(message));
            }
        }
    }

    /**
     * A null item is ignored, and the row keeps whatever it displayed before.
     */
    public void setMessage(SystemMessage item) {
        if (item != null) {
            refresh(item);
        }
    }

    /**
     * A null listener leaves any earlier listener and click handlers in place. Both handlers call
     * showSendingState before notifying the listener.
     */
    public void setOperationListener(OperationListener l) {
        if (l != null) {
            listener = l;
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSendingState();
                    listener.onAgree(message);
                }
            });

            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSendingState();
                    listener.onReject(message);
                }
            });
        }
    }

    /**
     * Gives immediate local feedback after agree or reject: the buttons are hidden and a sending
     * label is shown until the row is refreshed. The operator layout's visibility is left as
     * refresh set it.
     */
    private void showSendingState() {
        agreeButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        operatorResultText.setVisibility(View.VISIBLE);
        operatorResultText.setText(R.string.team_apply_sending);
    }
}
