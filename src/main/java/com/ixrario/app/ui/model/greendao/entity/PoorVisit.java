/*
 * Holds one stored visit record: a JSON string of the visit, its creation Date, an offline flag,
 * an image type string, the logged-in account, a family id and an int update state. The class
 * carries no logic; each accessor reads or writes one field directly, and the nine-argument
 * constructor copies its parameters in declaration order.
 */
package com.ixrario.app.ui.model.greendao.entity;

import com.lidroid.xutils.db.annotation.Unique;

import java.util.Date;

/**
 * 扶贫走访
 */
public class PoorVisit {
    /**
     * Boxed Long, so it is null on a record made with the no-argument constructor until setId
     * assigns it.
     */
    private Long id;
   /**
    * The xUtils Unique annotation makes this column unique in a table built from the class, so
    * saving a second record with the same key conflicts.
    */
   @Unique
    private String family_id_times;//家庭id_时间
    private String visit_json; //json串
    private Date cread_times;//创建时间
    private boolean offine;//离线
    private String img_Type;
    private String currentAccount;//登录的用户
    private String current_family_id;//创建日志的家庭id
    /**
     * Any int is accepted; the no-argument constructor leaves it at 0 and offine at false.
     */
    private int update_state;//更新状态

    public PoorVisit(Long id, String family_id_times, String visit_json, Date cread_times,
                     boolean offine, String img_Type, String currentAccount, String current_family_id, int update_state) {
        this.id = id;
        this.family_id_times = family_id_times;
        this.visit_json = visit_json;
        this.cread_times = cread_times;
        this.offine = offine;
        this.img_Type = img_Type;
        this.currentAccount = currentAccount;
        this.current_family_id = current_family_id;
        this.update_state = update_state;
    }

    public PoorVisit() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFamily_id_times() {
        return family_id_times;
    }

    public void setFamily_id_times(String family_id_times) {
        this.family_id_times = family_id_times;
    }

    public String getVisit_json() {
        return visit_json;
    }

    public void setVisit_json(String visit_json) {
        this.visit_json = visit_json;
    }

    public Date getCread_times() {
        return cread_times;
    }

    public void setCread_times(Date cread_times) {
        this.cread_times = cread_times;
    }

    public boolean getOffine() {
        return offine;
    }

    public void setOffine(boolean offine) {
        this.offine = offine;
    }

    public String getImg_Type() {
        return img_Type;
    }

    public void setImg_Type(String img_Type) {
        this.img_Type = img_Type;
    }

    public String getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(String currentAccount) {
        this.currentAccount = currentAccount;
    }

    public String getCurrent_family_id() {
        return current_family_id;
    }

    public void setCurrent_family_id(String current_family_id) {
        this.current_family_id = current_family_id;
    }

    public int getUpdate_state() {
        return update_state;
    }

    public void setUpdate_state(int update_state) {
        this.update_state = update_state;
    }


}
