/*
 * Holds three int settings, can_push, push_sound and offline, each with a plain getter and setter.
 * They are ints rather than booleans, so any int value is kept exactly as given, and a field that
 * is never set reads 0.
 */
package com.ixrario.app.ui.model.information;

import java.io.Serializable;

public class SettingsBean implements Serializable{

    private int can_push;
    private int push_sound;
    private int offline;

    public int getCan_push() {
        return can_push;
    }

    public void setCan_push(int can_push) {
        this.can_push = can_push;
    }

    public int getPush_sound() {
        return push_sound;
    }

    public void setPush_sound(int push_sound) {
        this.push_sound = push_sound;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
