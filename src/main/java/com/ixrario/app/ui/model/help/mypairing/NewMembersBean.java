/*
 * Wraps a single MembersBean in the member field, null until setMember assigns it.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class NewMembersBean implements Serializable{
    private MembersBean member;

    public MembersBean getMember() {
        return member;
    }

    public void setMember(MembersBean member) {
        this.member = member;
    }
}
