/*
 * One page of TradeBean records with the has_more flag and next_start string returned alongside
 * it.
 */
package com.ixrario.app.ui.model.help.withdrawals;

import java.util.List;

public class PoorTradeInfo {

    /**
     * Primitive boolean, false when the key is missing.
     */
    private boolean has_more;
    private String next_start;
    /**
     * Null when the response has no trades array.
     */
    private List<TradeBean> trades;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }

    public List<TradeBean> getTrades() {
        return trades;
    }

    public void setTrades(List<TradeBean> trades) {
        this.trades = trades;
    }
}
