/*
 * One page of ProducesBean entries with a next_start string; unlike most page holders here it
 * carries no has_more flag.
 */
package com.ixrario.app.ui.model.my.production;

import java.util.List;

public class MyProdictionInfo {

    private List<ProducesBean> produces;

    private String next_start;

    public List<ProducesBean> getProduces() {
        return produces;
    }

    public void setProduces(List<ProducesBean> produces) {
        this.produces = produces;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
