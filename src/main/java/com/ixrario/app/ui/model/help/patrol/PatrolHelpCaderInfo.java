/*
 * A page of GovernmentsBean entries with the has_more flag and next_start string that accompany
 * the other paged lists in this package.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.util.List;

public class PatrolHelpCaderInfo {

    private List<GovernmentsBean> governments;
    /**
     * Stays false if the response omits it, which reads the same as an explicit false.
     */
    private boolean has_more;
    private String next_start;

    public List<GovernmentsBean> getGovernments() {
        return governments;
    }

    public void setGovernments(List<GovernmentsBean> governments) {
        this.governments = governments;
    }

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
}
