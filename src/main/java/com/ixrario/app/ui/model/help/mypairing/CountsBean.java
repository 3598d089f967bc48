/*
 * Holds seven independent int tallies, each with a plain getter and setter; no method relates one
 * tally to another or computes a total.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class CountsBean implements Serializable{
    /**
     * Int fields default to 0, so a tally never assigned reads as zero rather than as missing.
     */
    private int members;

    private int visits;
    private int goods;
    private int orders;
    private int produces;
    private int labors;
    private int draws;

    public int getMembers() {
        return members;
    }

    /**
     * No setter checks its argument; a negative count is stored as given.
     */
    public void setMembers(int members) {
        this.members = members;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getProduces() {
        return produces;
    }

    public void setProduces(int produces) {
        this.produces = produces;
    }

    public int getLabors() {
        return labors;
    }

    public void setLabors(int labors) {
        this.labors = labors;
    }

    public int getDraws() {
        return draws;
    }

    public void setDraws(int draws) {
        this.draws = draws;
    }
}
