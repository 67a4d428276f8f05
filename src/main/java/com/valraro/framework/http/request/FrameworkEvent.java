/*
 * Carries a request result in three public, mutable fields that the constructor sets. isSuccess
 * checks only that code equals 200, so any other status counts as a failure, including 201 or 204.
 */
package com.valraro.framework.http.request;

/**
 * The outcome of a request: the HTTP status or the framework's error code, a short message, and
 * the parsed response body (set only for a 200 answer).
 */
public class FrameworkEvent {
    public int code;
    public String message;
    public Object body;

    public FrameworkEvent(int code, String message, Object body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
