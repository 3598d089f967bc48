/*
 * Wraps one LaborBeanInfo under labor, and that in turn wraps a LaborBean, so reaching the data
 * takes two getLabor calls.
 */
package com.ixrario.app.ui.model.my.job;

import java.io.Serializable;

public class AddOrDelLabor implements Serializable {

    private LaborBeanInfo labor;

    public LaborBeanInfo getLabor() {
        return labor;
    }

    public void setLabor(LaborBeanInfo labor) {
        this.labor = labor;
    }
}
