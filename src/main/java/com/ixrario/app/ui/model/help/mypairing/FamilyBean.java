/*
 * Serializable record of one family: identity and contact strings; nested BankBean, CountsBean and
 * LocationBean objects; a list of MembersBean; several int codes; and a boolean. The @JSONField
 * annotations tie the _id accessors to the "_id" key for fastjson. It holds every field of
 * FamilyInfo plus location, solution and status, so a change to a shared field may need to be made
 * in both classes.
 */
package com.ixrario.app.ui.model.help.mypairing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FamilyBean implements Serializable {

    private String _id;
    private String address;
    private String avatar;
    private BankBean bank_card;
    /**
     * cause, property, solution, standard and status are int codes kept as received. None of them
     * is checked or decoded here, and each reads 0 when never set.
     */
    private int cause;
    private CountsBean counts;
    private LocationBean location;
    /**
     * A primitive boolean that reads false when never set; its getter is isMartyr_sib, following
     * the boolean accessor naming.
     */
    private boolean martyr_sib;
    /**
     * The members list is null until it is set, so a missing list and an empty one are different
     * states that a caller must handle.
     */
    private List<MembersBean> members;
    private String name;
    private String phone;
    private int property;
    private int solution;
    private int standard;
    private int status;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public BankBean getBank_card() {
        return bank_card;
    }

    public void setBank_card(BankBean bank_card) {
        this.bank_card = bank_card;
    }

    public int getCause() {
        return cause;
    }

    public void setCause(int cause) {
        this.cause = cause;
    }

    public CountsBean getCounts() {
        return counts;
    }

    public void setCounts(CountsBean counts) {
        this.counts = counts;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public boolean isMartyr_sib() {
        return martyr_sib;
    }

    public void setMartyr_sib(boolean martyr_sib) {
        this.martyr_sib = martyr_sib;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<MembersBean> members) {
        this.members = members;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getSolution() {
        return solution;
    }

    public void setSolution(int solution) {
        this.solution = solution;
    }

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
