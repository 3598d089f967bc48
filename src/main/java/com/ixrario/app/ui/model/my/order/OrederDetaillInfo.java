/*
 * Wraps one OrdersBean under order; getOrder returns null until setOrder stores one.
 */
package com.ixrario.app.ui.model.my.order;

import java.io.Serializable;

public class OrederDetaillInfo implements Serializable{

    private OrdersBean order;

    public OrdersBean getOrder() {
        return order;
    }

    public void setOrder(OrdersBean order) {
        this.order = order;
    }
}
