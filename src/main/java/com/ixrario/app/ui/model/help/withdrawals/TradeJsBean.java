/*
 * Wraps one TradeBean under trade; getTrade returns null until setTrade has stored one.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import java.io.Serializable;

public class TradeJsBean implements Serializable{
    private TradeBean trade;

    public TradeBean getTrade() {
        return trade;
    }

    public void setTrade(TradeBean trade) {
        this.trade = trade;
    }
}
