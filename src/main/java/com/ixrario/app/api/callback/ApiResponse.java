package com.ixrario.app.api.callback;

/**
 * One answer of the server with its envelope split off: the envelope's ret and msg,
 * and the body callers parse (the envelope's data as JSON text, never null).
 */
public class ApiResponse {
    private final int ret;
    private final String msg;
    private final String body;

    public ApiResponse(int ret, String msg, String body) {
        this.ret = ret;
        this.msg = msg;
        this.body = body == null ? "" : body;
    }

    /**
     * 0 on success; otherwise the envelope's ret, the HTTP status, or ApiClient.TRANSPORT_ERROR.
     */
    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getBody() {
        return body;
    }
}
