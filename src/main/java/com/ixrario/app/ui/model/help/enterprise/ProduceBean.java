/*
 * Serializable pair of an _id, bound to the "_id" key by @JSONField for fastjson, and an int count
 * that reads 0 until set.
 */
package com.ixrario.app.ui.model.help.enterprise;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ProduceBean implements Serializable {

    private String _id;
    private int count;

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
}
