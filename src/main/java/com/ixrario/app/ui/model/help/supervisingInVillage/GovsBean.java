/*
 * Serializable government entry with an id, a name and a selected flag, so the selection state is
 * kept on the entry itself beside its id and name.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GovsBean implements Serializable {

    private String _id;
    private String name;
    private boolean selected;

    /**
     * Takes two arguments, so it is not a bean setter and JSON binding skips it; code uses it to
     * set the name and the selected flag in one call.
     */
    public void setName(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    /**
     * Binds both accessors to the JSON key "_id".
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
