/*
 * Wraps one LaborBean under labor and forms the inner level of the nesting used by AddOrDelLabor.
 */
package com.ixrario.app.ui.model.my.job;

import java.io.Serializable;

public class LaborBeanInfo implements Serializable{

    private LaborBean labor;

    public LaborBean getLabor() {
        return labor;
    }

    public void setLabor(LaborBean labor) {
        this.labor = labor;
    }
}
