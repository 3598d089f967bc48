/*
 * Serializable holder for three message counters, shares, comments to me and specials, with plain
 * getters and setters; each is an int that stays 0 until set.
 */
package com.ixrario.app.ui.model;

import java.io.Serializable;

public class MessageCountBean implements Serializable {
    private int shares;
    private int comments_to_me;
    private int specials;

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getComments_to_me() {
        return comments_to_me;
    }

    public void setComments_to_me(int comments_to_me) {
        this.comments_to_me = comments_to_me;
    }

    public int getSpecials() {
        return specials;
    }

    public void setSpecials(int specials) {
        this.specials = specials;
    }
}
