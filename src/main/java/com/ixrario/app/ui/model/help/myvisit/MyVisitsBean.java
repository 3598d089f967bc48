/*
 * Groups MyVisitBean records under one title; being Serializable, it serializes only while each
 * note in the list is serializable as well.
 */
package com.ixrario.app.ui.model.help.myvisit;

import java.io.Serializable;
import java.util.List;

public class MyVisitsBean implements Serializable {

    private List<MyVisitBean> notes;
    private String title;

    public List<MyVisitBean> getNotes() {
        return notes;
    }

    public void setNotes(List<MyVisitBean> notes) {
        this.notes = notes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
