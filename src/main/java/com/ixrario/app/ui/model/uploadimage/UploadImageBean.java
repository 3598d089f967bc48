/*
 * Per-image upload record: local image path, key, token, a float ratio and an int state. It is not
 * Serializable and holds no logic.
 */
package com.ixrario.app.ui.model.uploadimage;

public class UploadImageBean {

    private String imagePath;
    private String key;
    /**
     * Defaults to 0 until set.
     */
    private float ratio;
    /**
     * An int with default 0. No state values are defined in this class.
     */
    private int state;
    private String token;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
