/*
 * Serializable holder for a person's address, name, phone and photo strings. Each accessor reads
 * or writes its field directly with no checks, so empty or null values pass through unchanged.
 */
package com.ixrario.app.ui.model.my.commodity;

import java.io.Serializable;

public class SubscribeUserBean implements Serializable {

    private String address;
    private String name;
    private String phone;
    /**
     * Kept as a string; nothing here loads or checks it.
     */
    private String photo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
