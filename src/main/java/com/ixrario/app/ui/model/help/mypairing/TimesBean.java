/*
 * Holds one int and three long values with plain accessors; no unit or order among them is
 * enforced, so joined may exceed quitted.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class TimesBean implements Serializable{
    /**
     * All four default to 0 when unset, and updated alone is an int.
     */
    private int updated;
    private long timed;
    private long joined;
    private long quitted;

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public long getJoined() {
        return joined;
    }

    public void setJoined(long joined) {
        this.joined = joined;
    }

    public long getQuitted() {
        return quitted;
    }

    public void setQuitted(long quitted) {
        this.quitted = quitted;
    }
}
