/*
 * Serializable work record made of four strings and an insurance flag, each with a getter and
 * setter. It sits inside MembersBean as last_work, so it must stay serializable for MembersBean to
 * serialize.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class LastWorkBean implements Serializable {

    private String address;
    private String duration;
    private String ent_name;
    private String ent_tel;
    /**
     * Reads false when never set.
     */
    private boolean insurance;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEnt_name() {
        return ent_name;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public String getEnt_tel() {
        return ent_tel;
    }

    public void setEnt_tel(String ent_tel) {
        this.ent_tel = ent_tel;
    }

    public boolean isInsurance() {
        return insurance;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }
}
