/*
 * Four string fields with getters and setters. It implements Serializable, and because every field
 * is a String, Java serialization of it needs nothing further.
 */
package com.ixrario.app.ui.model.help.department;

import java.io.Serializable;

public class LeadersBean implements Serializable {

    private String name;
    private String phone;
    private String photo;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
