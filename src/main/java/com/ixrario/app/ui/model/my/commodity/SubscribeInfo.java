/*
 * Holds one page of subscribe-order results: a list of this package's OrdersBean entries, plus the
 * has_more flag and the next_start string that come with the page.
 */
package com.ixrario.app.ui.model.my.commodity;

import java.util.List;

public class SubscribeInfo {

    private boolean has_more;
    private String next_start;
    /**
     * Stays null until setOrders runs, and has_more reads false until it is set.
     */
    private List<OrdersBean> orders;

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

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }
}
