// Stand-in for xUtils 2's HttpException (com.lidroid.xutils.exception; not served).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status, or 0 when the request failed before one came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
