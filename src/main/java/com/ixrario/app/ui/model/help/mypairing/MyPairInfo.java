/*
 * Holds a list of family entries and a next_start cursor string, with no has_more flag beside the
 * cursor.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;
import java.util.List;

public class MyPairInfo implements Serializable {

    /**
     * FamilyBean has no import, so it is this package's type, not the my.commodity one that
     * MyVisitBean uses.
     */
    private List<FamilyBean> families;

    private String next_start;

    public List<FamilyBean> getFamilies() {
        return families;
    }

    public void setFamilies(List<FamilyBean> families) {
        this.families = families;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
