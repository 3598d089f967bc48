/*
 * Serializable holder for one share post as fastjson maps it: id, text content, comments, counts,
 * images, location, praise strings, status, timestamp and the posting user. Fields missing from
 * the parsed JSON keep their Java defaults, so lists and nested objects can be null and the flags
 * false or 0. The class holds no logic; callers fill and read it only through its accessors.
 */
package com.ixrario.app.ui.model.share;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.user.BaseUser;

import java.io.Serializable;
import java.util.List;

public class ShareBean implements Serializable {

    private String _id;
    /**
     * CommentBean, CountsBean and LocationBean come from this same package; each is held by
     * reference as parsed.
     */
    private List<CommentBean> comments;
    private String content;
    private CountsBean counts;
    private boolean has_praised;
    private List<ImageBean> images;
    private LocationBean location;
    private boolean offOnline;
    private List<String> praises;
    private int status;
    private long timed;
    /**
     * The posting user is a BaseUser from the user package, not the share package's UserBean that
     * ShareBeanDetail uses.
     */
    private BaseUser user;

    /**
     * JSONField ties the getter and setter to the literal "_id" key, so the underscore survives
     * parsing and serializing.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CountsBean getCounts() {
        return counts;
    }

    public void setCounts(CountsBean counts) {
        this.counts = counts;
    }

    public boolean isHas_praised() {
        return has_praised;
    }

    public void setHas_praised(boolean has_praised) {
        this.has_praised = has_praised;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public boolean isOffOnline() {
        return offOnline;
    }

    public void setOffOnline(boolean offOnline) {
        this.offOnline = offOnline;
    }

    public List<String> getPraises() {
        return praises;
    }

    public void setPraises(List<String> praises) {
        this.praises = praises;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }
}
