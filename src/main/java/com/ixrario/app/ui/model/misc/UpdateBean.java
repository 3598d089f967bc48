/*
 * Serializable update notice with changed text, a title, a url, a version string and a force flag.
 */
package com.ixrario.app.ui.model.misc;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    private String changed;
    /**
     * Primitive boolean, so a response without force reads as false.
     */
    private boolean force;
    private String title;
    private String url;
    /**
     * version is a String; comparing versions needs parsing, because string order differs from
     * numeric order, e.g. "1.10" sorts before "1.9".
     */
    private String version;

    public String getChanged() {
        return changed;
    }

    public void setChanged(String changed) {
        this.changed = changed;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
