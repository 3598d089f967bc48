/*
 * Serializable family record with id, avatar, name, a double balance and a nested bank card;
 * BalanceBean lists these. The nested BankCardBean is Serializable too, which Java serialization
 * needs when it writes bank_card along with the family.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FamiliesBean implements Serializable {

    private String _id;
    private String avatar;
    /**
     * Primitive double, so an absent balance reads as 0.0.
     */
    private double balance;
    /**
     * Typed as the nested FamiliesBean.BankCardBean; null when the JSON has no bank_card.
     */
    private BankCardBean bank_card;
    private String name;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public BankCardBean getBank_card() {
        return bank_card;
    }

    public void setBank_card(BankCardBean bank_card) {
        this.bank_card = bank_card;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds bank, card_id and name, the same fields as WithdrawBean in this package but a separate
     * type, so values have to be copied field by field to move between them.
     */
    public static class BankCardBean implements Serializable {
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
}
