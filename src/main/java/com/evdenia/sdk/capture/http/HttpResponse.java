/*
 * A mutable, fluent holder for a response's status code, headers and body of type R.
 */
package com.evdenia.sdk.capture.http;

import java.util.Map;

public class HttpResponse<R> {

    /**
     * The fields are package-private, so classes in this package can assign them directly without
     * the setters.
     */
    int httpStatus;

    Map<String, String> headers;

    R body;

    public int getHttpStatus() {
        return httpStatus;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public R getBody() {
        return body;
    }

    public HttpResponse<R> setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
        return this;
    }

    public HttpResponse<R> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpResponse<R> setBody(R body) {
        this.body = body;
        return this;
    }

}
