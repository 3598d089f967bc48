/*
 * Wraps the list of TokensBean key and token pairs from one response.
 */
package com.ixrario.app.ui.model.uploadimage;

import java.util.List;

public class TokenListBean {

    private List<TokensBean> tokens;

    public List<TokensBean> getTokens() {
        return tokens;
    }

    public void setTokens(List<TokensBean> tokens) {
        this.tokens = tokens;
    }
}
