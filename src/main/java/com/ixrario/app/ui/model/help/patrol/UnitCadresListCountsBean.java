/*
 * Serializable holder of six int tallies, like CaderCountsBean but with secrets where that class
 * has helpers; each field has a plain getter and setter.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class UnitCadresListCountsBean implements Serializable {
    /**
     * All counts default to 0, and the setters store any int unchanged, so negative or unset
     * values pass through as they are.
     */
    private int families;
    private int visits;//走访记录次数
    // 被隐藏的counts
    private int secrets;
    private int goods;// 帮扶物品次数
    private int shares;
    private int labors;

    public int getFamilies() {
        return families;
    }

    public void setFamilies(int families) {
        this.families = families;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    public int getSecrets() {
        return secrets;
    }

    public void setSecrets(int secrets) {
        this.secrets = secrets;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getLabors() {
        return labors;
    }

    public void setLabors(int labors) {
        this.labors = labors;
    }
}
