/*
 * Holds a list of JobsBean under labors, together with a boolean has_more and a string next_start,
 * each with a plain getter and setter.
 */
package com.ixrario.app.ui.model.my.job;

import java.io.Serializable;
import java.util.List;

public class MyJobInfo implements Serializable {

    /**
     * Defaults to false, and the list and next_start default to null, so an object that is never
     * filled reports has_more as false and has no labors list.
     */
    private boolean has_more;
    private String next_start;
    private List<JobsBean> labors;


    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<JobsBean> getLabors() {
        return labors;
    }

    public void setLabors(List<JobsBean> labors) {
        this.labors = labors;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
