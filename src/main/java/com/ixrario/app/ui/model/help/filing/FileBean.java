/*
 * Serializable record of one file: an _id bound to the "_id" key by @JSONField, a filename, a
 * size, a timed string and an int type.
 */
package com.ixrario.app.ui.model.help.filing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FileBean implements Serializable {

    private String _id;
    private String filename;
    /**
     * size is a long, so values beyond the int range fit.
     */
    private long size;
    /**
     * timed is a String here, unlike the long timed in EmploysBean and LaborsBean, so it is never
     * parsed inside this bean.
     */
    private String timed;
    private int type;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTimed() {
        return timed;
    }

    public void setTimed(String timed) {
        this.timed = timed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
