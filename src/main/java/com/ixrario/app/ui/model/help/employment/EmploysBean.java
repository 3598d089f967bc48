/*
 * List-item record that shares enterprise, image, tags and title with EmployMsgBean and adds an
 * _id and a timed value. The @JSONField annotations fix the fastjson key to "_id" for both reading
 * and writing.
 */
package com.ixrario.app.ui.model.help.employment;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EmploysBean {

    private String _id;
    private EnterpriseBean enterprise;
    private String image;
    private List<Integer> tags;
    /**
     * timed is a primitive long, so a missing value reads as 0 rather than null.
     */
    private long timed;
    private String title;

    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
