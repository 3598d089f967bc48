/*
 * Pairs a PoorBean family with a count that, unlike ProduceBean's count, is held as a String
 * rather than an int.
 */
package com.ixrario.app.ui.model.help.enterprise;

import com.ixrario.app.ui.model.poor.PoorBean;

public class ProducersBean {

    private String count;
    private PoorBean family;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public PoorBean getFamily() {
        return family;
    }

    public void setFamily(PoorBean family) {
        this.family = family;
    }
}
