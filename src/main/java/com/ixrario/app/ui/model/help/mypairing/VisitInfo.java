/*
 * Holds a page of visit groups, each VisitsBean pairing a title with its notes, alongside the
 * paging fields has_more and next_start.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.util.List;

public class VisitInfo {

    /**
     * Stays false when the JSON lacks the key, since the setter then never runs.
     */
    private boolean has_more;
    private String next_start;
    private List<VisitsBean> visits;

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

    public List<VisitsBean> getVisits() {
        return visits;
    }

    public void setVisits(List<VisitsBean> visits) {
        this.visits = visits;
    }
}
