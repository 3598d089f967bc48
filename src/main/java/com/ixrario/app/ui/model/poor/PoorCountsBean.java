/*
 * Plain serializable holder for seven counter values, each stored as a String behind a getter and
 * setter; nothing here validates, defaults or converts them.
 */
package com.ixrario.app.ui.model.poor;

import java.io.Serializable;

public class PoorCountsBean implements Serializable{

    /**
     * Like every field here, this stays null until its setter runs, and a caller that needs a
     * number must parse the text itself because non-numeric text is not rejected.
     */
    private String members;

    private String visits;

    private String goods;

    private String orders;

    private String produces;

    private String labors;

    private String draws;

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getVisits() {
        return visits;
    }

    public void setVisits(String visits) {
        this.visits = visits;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getProduces() {
        return produces;
    }

    public void setProduces(String produces) {
        this.produces = produces;
    }

    public String getLabors() {
        return labors;
    }

    public void setLabors(String labors) {
        this.labors = labors;
    }

    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }
}
