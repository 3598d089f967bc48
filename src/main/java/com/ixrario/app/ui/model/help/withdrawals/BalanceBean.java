/*
 * Holds a double aggregate and a list of FamiliesBean entries; nothing here computes aggregate
 * from the families' balances, it is stored as read.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import java.util.List;

public class BalanceBean {

    private double aggregate;
    private List<FamiliesBean> families;

    public double getAggregate() {
        return aggregate;
    }

    public void setAggregate(double aggregate) {
        this.aggregate = aggregate;
    }

    public List<FamiliesBean> getFamilies() {
        return families;
    }

    public void setFamilies(List<FamiliesBean> families) {
        this.families = families;
    }
}
