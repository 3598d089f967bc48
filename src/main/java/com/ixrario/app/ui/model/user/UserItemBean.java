/*
 * Immutable row item whose id, int icon resource, flag and title are all set once in the
 * constructor. It has no setters, so changing any value means building a new instance.
 */
package com.ixrario.app.ui.model.user;

public class UserItemBean {

    private String _id;
    private int iconRes;
    private boolean flag;
    private String title;

    public UserItemBean(String _id, int iconRes, boolean flag, String title) {
        this._id = _id;
        this.iconRes = iconRes;
        this.flag = flag;
        this.title = title;
    }

    public String get_id() {
        return _id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }
}
