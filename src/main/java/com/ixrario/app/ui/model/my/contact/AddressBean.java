/*
 * Serializable contact entry with name, phone and a sortLetters string; ContactBean in this
 * package holds a list of these.
 */
package com.ixrario.app.ui.model.my.contact;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private String name;
    private String phone;
    /**
     * Stored as given; nothing here computes it from name or sorts by it.
     */
    private String sortLetters;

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
