/*
 * Serializable profile with exactly the fields and types of the job-package FamilyBean, including
 * the AvgIncomeBean imported from that package. It is a separate type, so a value of one cannot be
 * assigned to the other, and a change to either's fields is not mirrored.
 */
package com.ixrario.app.ui.model.poor;

import com.ixrario.app.ui.model.my.job.AvgIncomeBean;

import java.io.Serializable;

public class PoorBean implements Serializable {

    private String address;
    private String avatar;
    /**
     * Must stay Serializable for a PoorBean to serialize with this field set.
     */
    private AvgIncomeBean avg_income;
    /**
     * cause and property are int codes held as received; 0 until set.
     */
    private int cause;
    private String help_name;
    private String help_phone;
    /**
     * A string, so counting or comparing needs parsing.
     */
    private String member_count;
    private String name;
    private int property;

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

    public AvgIncomeBean getAvg_income() {
        return avg_income;
    }

    public void setAvg_income(AvgIncomeBean avg_income) {
        this.avg_income = avg_income;
    }

    public int getCause() {
        return cause;
    }

    public void setCause(int cause) {
        this.cause = cause;
    }

    public String getHelp_name() {
        return help_name;
    }

    public void setHelp_name(String help_name) {
        this.help_name = help_name;
    }

    public String getHelp_phone() {
        return help_phone;
    }

    public void setHelp_phone(String help_phone) {
        this.help_phone = help_phone;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }
}
