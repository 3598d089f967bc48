/*
 * One page of ProducersBean entries plus has_more and next_start, stored as given with no logic.
 * has_more is false and the other fields are null until they are set.
 */
package com.ixrario.app.ui.model.help.enterprise;

import java.util.List;

public class ProducersListBean {

    private boolean has_more;
    private String next_start;
    private List<ProducersBean> producers;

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

    public List<ProducersBean> getProducers() {
        return producers;
    }

    public void setProducers(List<ProducersBean> producers) {
        this.producers = producers;
    }
}
