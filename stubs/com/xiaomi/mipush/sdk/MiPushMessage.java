// Stand-in for Xiaomi push's MiPushMessage (com.xiaomi.mipush.sdk; not served). The stand-in delivers no push
// messages (no push server can be had), so none is ever made; the receiver's callbacks still take this type.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private String content;
    private String alias;
    private String userAccount;
    private String topic;

    public String getContent() {
        return content;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getTopic() {
        return topic;
    }
}
