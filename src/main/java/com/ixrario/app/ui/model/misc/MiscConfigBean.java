/*
 * Groups two strings, api_host and image_server, with one nested SplashBean. Each field is null
 * until it is set, and the getters return what was stored without checking it.
 */
package com.ixrario.app.ui.model.misc;

import java.io.Serializable;

public class MiscConfigBean implements Serializable {

    private String api_host;
    private String image_server;
    /**
     * Kept by reference, so getSplash returns the same instance that setSplash received.
     */
    private SplashBean splash;

    public String getApi_host() {
        return api_host;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public String getImage_server() {
        return image_server;
    }

    public void setImage_server(String image_server) {
        this.image_server = image_server;
    }

    public SplashBean getSplash() {
        return splash;
    }

    public void setSplash(SplashBean splash) {
        this.splash = splash;
    }
}
