/*
 * Holds a name with two int counts, families and members, each 0 when missing from the JSON.
 */
package com.ixrario.app.ui.model.help.policy;

import java.io.Serializable;

public class HelpPolicyDetailsBean implements Serializable {

    private int families;
    /**
     * An int here, while HelpPolicyPoorBean stores its members as a String.
     */
    private int members;
    private String name;

    public int getFamilies() {
        return families;
    }

    public void setFamilies(int families) {
        this.families = families;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
