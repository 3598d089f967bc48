/*
 * Groups a list of notes under one title; NotesBean has no import, so it resolves to this
 * package's type.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.util.List;

public class VisitsBean {

    private List<NotesBean> notes;
    private String title;

    public List<NotesBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
