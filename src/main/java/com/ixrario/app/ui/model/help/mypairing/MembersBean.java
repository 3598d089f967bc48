/*
 * Serializable record of one family member: an _id bound to the "_id" JSON key through @JSONField,
 * a few strings, a long birthday, many int codes, several booleans and a nested LastWorkBean. The
 * accessors are plain, and nothing validates or converts values. Instances appear as list elements
 * in FamilyBean and FamilyInfo.
 */
package com.ixrario.app.ui.model.help.mypairing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MembersBean implements Serializable {

    private String _id;
    /**
     * birthday is a primitive long, so an absent value reads as 0 rather than null.
     */
    private long birthday;
    /**
     * edu, health, id_type, polity, relation, school, sex and skill are int codes kept undecoded.
     * Each defaults to 0, which code reading them cannot tell apart from an explicit 0.
     */
    private int edu;
    private int health;
    /**
     * id_card is a String, so leading zeros and non-digit characters are kept as they are.
     */
    private String id_card;
    private int id_type;
    /**
     * Null until set. Because this bean is Serializable, the LastWorkBean type must remain
     * Serializable as well.
     */
    private LastWorkBean last_work;
    /**
     * low_guarantee, soldier and work_insurance are primitive booleans that read false until set.
     */
    private boolean low_guarantee;
    private String name;
    private String nation;
    private int polity;
    private int relation;
    private int school;
    private int sex;
    private int skill;
    private boolean soldier;
    private boolean work_insurance;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public int getId_type() {
        return id_type;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
    }

    public LastWorkBean getLast_work() {
        return last_work;
    }

    public void setLast_work(LastWorkBean last_work) {
        this.last_work = last_work;
    }

    public boolean isLow_guarantee() {
        return low_guarantee;
    }

    public void setLow_guarantee(boolean low_guarantee) {
        this.low_guarantee = low_guarantee;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getPolity() {
        return polity;
    }

    public void setPolity(int polity) {
        this.polity = polity;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getSchool() {
        return school;
    }

    public void setSchool(int school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSkill() {
        return skill;
    }

    public void setSkill(int skill) {
        this.skill = skill;
    }

    public boolean isSoldier() {
        return soldier;
    }

    public void setSoldier(boolean soldier) {
        this.soldier = soldier;
    }

    public boolean isWork_insurance() {
        return work_insurance;
    }

    public void setWork_insurance(boolean work_insurance) {
        this.work_insurance = work_insurance;
    }
}
