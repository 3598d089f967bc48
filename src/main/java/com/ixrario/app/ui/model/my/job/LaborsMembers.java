/*
 * Top-level wrapper holding the list of FamiliesBean groups; the list stays null until setFamilies
 * runs.
 */
package com.ixrario.app.ui.model.my.job;

import java.util.List;

public class LaborsMembers {

    private List<FamiliesBean> families;

    public List<FamiliesBean> getFamilies() {
        return families;
    }

    public void setFamilies(List<FamiliesBean> families) {
        this.families = families;
    }
}
