/*
 * Wraps a steps array as a list of StepsBean, which stays null when the key is absent.
 */
package com.ixrario.app.ui.model.help.projectandcapital;

import java.util.List;

public class StepsListBean {

    private List<StepsBean> steps;

    public List<StepsBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }
}
