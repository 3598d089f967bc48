/*
 * Page of ExposuresBean entries with a next_start string. Unlike the other page classes here, it
 * has no has_more flag.
 */
package com.ixrario.app.ui.model.help.workForEveryone;

import java.util.List;

public class workForEveryoneInfo {

    private List<ExposuresBean> exposures;
    private String next_start;

    public List<ExposuresBean> getExposures() {
        return exposures;
    }

    public void setExposures(List<ExposuresBean> exposures) {
        this.exposures = exposures;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
