/*
 * One page of LaborsBean entries with a has_more flag and a next_start string, held as received
 * with no logic of their own. has_more reads false when it is never set.
 */
package com.ixrario.app.ui.model.help.employment;

import java.util.List;

public class JobInformationInfo {

    private boolean has_more;
    private List<LaborsBean> labors;
    private String next_start;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<LaborsBean> getLabors() {
        return labors;
    }

    public void setLabors(List<LaborsBean> labors) {
        this.labors = labors;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
