/*
 * Receives Xiaomi push SDK callbacks and records what they carry in the fields of this receiver:
 * message content with its topic, alias or account, and the outcomes of register, alias, topic and
 * accept-time commands. The three message callbacks share one update rule, and the two command
 * callbacks share the same argument extraction. A successful register result seen by
 * onReceiveRegisterResult is the only value written beyond this object, into preferences under
 * MiPushRegId.
 */
package com.ixrario.app.ui.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.ixrario.app.core.utils.network.PrefsHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Set by both command callbacks when a register succeeds; only onReceiveRegisterResult also
     * saves it to preferences.
     */
    private String regId;
    private String title;
    private String description;
    /**
     * Overwritten by every message callback, even with null or empty content, unlike topic, alias
     * and account, which change only when non-empty.
     */
    private String content;
    private String topic;
    private String alias;
    private String account;
    private String acceptStartTime;
    private String acceptEndTime;
    private long pushId = -1;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // 透传消息
        content = message.getContent();

        // Only the first non-empty of getTopic(), getAlias() and getUserAccount() is stored. At most one of topic, alias and
        // account changes per message, and the others keep their earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            account = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // 点击通知栏消息
        content = message.getContent();

        // A clicked notification follows the same first-non-empty rule as a pass-through message.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            account = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // 通知栏消息到达
        content = message.getContent();

        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            account = message.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        // Missing or short argument lists yield null instead of throwing; for example, a
        // one-element list sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Calling equals on the literal means a null command matches no branch and leaves every
        // field unchanged.
        if ("register".equals(command)) {
            // Each field is updated only when getResultCode() is 0. Any other value leaves the earlier value
            // in place.
            if (commandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (commandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Unsetting stores the returned argument into alias instead of clearing it; the topic
            // unsubscribe branch does the same with topic.
            if (commandMessage.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (commandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (commandMessage.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // Both bounds come from the first two arguments, so with fewer than two arguments
            // acceptEndTime becomes null.
            if (commandMessage.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        String command = commandMessage.getCommand();
        List<String> arguments = commandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // The id is saved only when getResultCode() is 0; otherwise the stored id is left unchanged.
            if (commandMessage.getResultCode() == 0L) {
                regId = cmdArg1;
                // Saved to preferences because the fields of this receiver are not stored anywhere
                // else.
                PrefsHelper.setString("MiPushRegId", regId);
            }
        }
    }
}
