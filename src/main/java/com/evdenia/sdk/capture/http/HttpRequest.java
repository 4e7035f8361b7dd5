/*
 * A mutable, fluent description of one HTTP call: method, URL, query parameters, headers, content
 * type, a body of type T and a response body Class<R>. Callers chain the setters and add methods,
 * then pass the object to HttpService.request, which hands it unchanged to the current
 * IHttpDriver.
 */
package com.evdenia.sdk.capture.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest<T, R> {

    private HttpMethod method;
    private String url;
    /**
     * Both maps start empty, so the add methods work without a prior set call.
     */
    private Map<String, String> queryParams = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private RequestContentTypeEnum contentType;
    private T body;
    private Class<R> responseBodyClass;

    public HttpRequest() {
    }

    /**
     * Returns the raw type, so setters chained after it lose the T and R type arguments.
     */
    public HttpRequest addHeader(String k, String v) {
        this.headers.put(k, v);
        return this;
    }

    /**
     * A null map is ignored; any key already present is overwritten by the new value.
     */
    public HttpRequest addHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public HttpRequest addQueryParam(String k, String v) {
        this.queryParams.put(k, v);
        return this;
    }

    public HttpRequest addQueryParams(Map<String, String> queryParams) {
        if (queryParams != null) {
            this.queryParams.putAll(queryParams);
        }
        return this;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the live map, so changes made through it alter this request.
     */
    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestContentTypeEnum getContentType() {
        return contentType;
    }

    public T getBody() {
        return body;
    }

    public Class<R> getResponseBodyClass() {
        return responseBodyClass;
    }

    public HttpRequest<T, R> setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public HttpRequest<T, R> setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later changes by either side are
     * shared; after setting null, the add methods throw NullPointerException.
     */
    public HttpRequest<T, R> setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public HttpRequest<T, R> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest<T, R> setContentType(RequestContentTypeEnum contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpRequest<T, R> setBody(T body) {
        this.body = body;
        return this;
    }

    public HttpRequest<T, R> setResponseBodyClass(Class<R> responseBodyClass) {
        this.responseBodyClass = responseBodyClass;
        return this;
    }

}
