/*
 * Serializable holder for three time-related values kept as unparsed Strings, each with a plain
 * getter and setter and no validation.
 */
package com.ixrario.app.ui.model.poor;

import java.io.Serializable;

public class PoorTimesBean implements Serializable{

    /**
     * Stays null until setTimed is called; the text's format is neither fixed nor checked here.
     */
    private String timed;

    private String joined;

    private String quitted;

    public String getTimed() {
        return timed;
    }

    public void setTimed(String timed) {
        this.timed = timed;
    }

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public String getQuitted() {
        return quitted;
    }

    public void setQuitted(String quitted) {
        this.quitted = quitted;
    }
}
