/*
 * Stores six int counts in three pairs of families and members, named all, curr and policy, each
 * read and written through its own getter and setter, with no check that the values are consistent
 * with one another.
 */
package com.ixrario.app.ui.model.help.policy;

import java.io.Serializable;

public class HelpPolicyCollectsBean implements Serializable{

    /**
     * Every count starts at 0 until its setter runs, so a field that was never filled reads the
     * same as a real zero.
     */
    private int all_families;
    private int all_members;
    private int curr_families;
    private int curr_members;
    private int policy_families;
    private int policy_members;



    public int getAll_families() {
        return all_families;
    }

    public void setAll_families(int all_families) {
        this.all_families = all_families;
    }

    public int getAll_members() {
        return all_members;
    }

    public void setAll_members(int all_members) {
        this.all_members = all_members;
    }

    public int getCurr_families() {
        return curr_families;
    }

    public void setCurr_families(int curr_families) {
        this.curr_families = curr_families;
    }

    public int getCurr_members() {
        return curr_members;
    }

    public void setCurr_members(int curr_members) {
        this.curr_members = curr_members;
    }

    public int getPolicy_families() {
        return policy_families;
    }

    public void setPolicy_families(int policy_families) {
        this.policy_families = policy_families;
    }

    public int getPolicy_members() {
        return policy_members;
    }

    public void setPolicy_members(int policy_members) {
        this.policy_members = policy_members;
    }
}
