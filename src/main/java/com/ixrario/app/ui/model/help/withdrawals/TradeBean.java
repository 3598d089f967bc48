/*
 * Serializable trade record: id, amount, balance, factor, finished and timed values, memo, int
 * status and type, and three nested detail objects: produces, sales and withdraw. PoorTradeInfo
 * lists these. Each nested type is Serializable with only string and primitive fields, so the
 * whole record can be written with Java serialization.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TradeBean implements Serializable {

    private String _id;
    /**
     * amount and balance are doubles that read as 0.0 when absent.
     */
    private double amount;
    private double balance;
    private String factor;
    /**
     * finished and timed are primitive longs, 0 when their keys are missing.
     */
    private long finished;
    private String memo;
    /**
     * produces, sales and withdraw stay null when their keys are absent, so each must be
     * null-checked before use.
     */
    private ProducesBean produces;
    private SalesBean sales;
    /**
     * status and type are plain ints with no constants here; a missing key gives 0, which cannot
     * be told apart from a 0 that was sent.
     */
    private int status;
    private long timed;
    private int type;
    private WithdrawBean withdraw;

    /**
     * Binds both accessors to the JSON key "_id".
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public ProducesBean getProduces() {
        return produces;
    }

    public void setProduces(ProducesBean produces) {
        this.produces = produces;
    }

    public SalesBean getSales() {
        return sales;
    }

    public void setSales(SalesBean sales) {
        this.sales = sales;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WithdrawBean getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(WithdrawBean withdraw) {
        this.withdraw = withdraw;
    }
}
