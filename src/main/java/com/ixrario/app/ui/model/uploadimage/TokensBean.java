/*
 * One key and token pair. TokenListBean holds a list of these.
 */
package com.ixrario.app.ui.model.uploadimage;

public class TokensBean {

    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
