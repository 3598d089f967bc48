/*
 * Serializable holder for an enterprise's icon, name and tel strings, set through plain getters
 * and setters. No value is checked, and each starts as null.
 */
package com.ixrario.app.ui.model;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {

    private String icon;
    private String name;
    private String tel;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
