/*
 * Serializable holder for a share's detail: content, counts, images, praise strings, timestamp and
 * user. Compared with ShareBean it has no id, comments, location, status or flags, and its user is
 * the richer UserBean with counts and a followed flag.
 */
package com.ixrario.app.ui.model.share;

import com.ixrario.app.ui.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class ShareBeanDetail implements Serializable {

    private String content;
    private CountsBean counts;
    private List<ImageBean> images;
    private List<String> praises;
    private long timed;
    /**
     * Because this class is Serializable, the UserBean here, and the CountsBean inside it, must
     * also be serializable for Java serialization of a detail to succeed.
     */
    private UserBean user;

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

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public List<String> getPraises() {
        return praises;
    }

    public void setPraises(List<String> praises) {
        this.praises = praises;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
