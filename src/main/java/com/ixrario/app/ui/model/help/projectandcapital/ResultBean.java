/*
 * Holds content and desc strings, a long timed and images as plain strings, unlike the ImageBean
 * lists elsewhere.
 */
package com.ixrario.app.ui.model.help.projectandcapital;

import java.util.List;

public class ResultBean {

    private String content;
    private String desc;
    /**
     * A list of String, not ImageBean, so it holds one string per image and nothing else.
     */
    private List<String> images;
    private long timed;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }
}
