/*
 * Holds an image_url plus start_time and end_time, all three as strings; nothing here converts the
 * times, so any comparison needs them parsed first.
 */
package com.ixrario.app.ui.model.misc;

public class FlashImgData {

    private String end_time;
    private String image_url;
    private String start_time;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
