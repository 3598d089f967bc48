/*
 * Serializable folder record with an _id tied to the "_id" key through @JSONField, a name, and an
 * int count that reads 0 until set.
 */
package com.ixrario.app.ui.model.help.filing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FolderBean implements Serializable {

    private String _id;
    private int count;
    private String name;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
