/*
 * Pairs a name string with a RecentContact from the NIM SDK; it holds no matching logic and does
 * not implement Serializable.
 */
package com.ixrario.app.ui.model.nim;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentContactSearchBean {

    private String name;
    private RecentContact recentContact;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }

    public void setRecentContact(RecentContact recentContact) {
        this.recentContact = recentContact;
    }
}
