/*
 * Serializable holder for only an enterprise name, embedded in OrdersBean.
 */
package com.ixrario.app.ui.model.my.order;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
