/*
 * Serializable holder for a single _id, bound to the JSON key "_id" through the annotated
 * accessors.
 */
package com.ixrario.app.ui.model.my.commodity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AddGoodsBean implements Serializable {

    private String _id;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }
}
