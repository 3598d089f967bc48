/*
 * Immutable item holding a string id and two int values, all set once by the constructor; it has
 * no setters and no no-arg constructor.
 */
package com.ixrario.app.ui.model.help;

public class HelpCentreItemBean {

    private String _id;
    private int resId;
    private int strId;

    public HelpCentreItemBean(String _id, int resId, int strId) {
        this._id = _id;
        this.resId = resId;
        this.strId = strId;
    }

    public String get_id() {
        return _id;
    }

    public int getResId() {
        return resId;
    }

    public int getStrId() {
        return strId;
    }
}
