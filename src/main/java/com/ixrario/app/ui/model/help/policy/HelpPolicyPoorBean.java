/*
 * Maps one family in a policy search result: id, avatar, name, a members string and three int
 * codes, sex, solution and status. Unlike HelpPolicyDetailsBean beside it, it is not Serializable.
 */
package com.ixrario.app.ui.model.help.policy;

import com.alibaba.fastjson.annotation.JSONField;

public class HelpPolicyPoorBean {

    private String _id;
    private String avatar;
    /**
     * A String, so a numeric value arrives as text and must be parsed before any arithmetic.
     */
    private String members;
    private String name;
    private int sex;
    private int solution;
    private int status;

    /**
     * The explicit name keeps both accessors bound to the _id key.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSolution() {
        return solution;
    }

    public void setSolution(int solution) {
        this.solution = solution;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
