/*
 * Pairs an int _id with a title string; _id defaults to 0 and title to null until their setters
 * run.
 */
package com.ixrario.app.ui.model.information;

import java.io.Serializable;

public class NewsColumnsBean implements Serializable{

    /**
     * The accessors are named get_id and set_id and keep the field's underscore.
     */
    private int _id;
    private String title;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
