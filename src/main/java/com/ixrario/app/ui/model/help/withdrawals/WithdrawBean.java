/*
 * Serializable bank details (bank, card_id and name), nested in TradeBean as withdraw; same fields
 * as FamiliesBean.BankCardBean but a distinct type.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import java.io.Serializable;

public class WithdrawBean implements Serializable {

    private String bank;
    private String card_id;
    private String name;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
