/*
 * Serializable holder for five int counters, each with a plain getter and setter.
 */
package com.ixrario.app.ui.model.share;

import java.io.Serializable;

public class CountsBean implements Serializable{

    /**
     * As primitive ints, all five counters default to 0 rather than null when never set, so an
     * unset count cannot be told apart from a real zero.
     */
    private int helps;

    private int visits;

    private int shares;

    private int praises;

    private int comments;

    public int getHelps() {
        return helps;
    }

    public void setHelps(int helps) {
        this.helps = helps;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getPraises() {
        return praises;
    }

    public void setPraises(int praises) {
        this.praises = praises;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }
}
