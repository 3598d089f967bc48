/*
 * Serializable enterprise details with contact, logo, name and tel strings; GoodsMsgBean holds
 * one. Inside GoodsBean of this package a nested class of the same name shadows this one.
 */
package com.ixrario.app.ui.model.help.supplyinformation;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {

    private String contact;
    private String logo;
    private String name;
    private String tel;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
