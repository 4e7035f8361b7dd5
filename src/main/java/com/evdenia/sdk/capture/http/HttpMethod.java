package com.evdenia.sdk.capture.http;

public enum HttpMethod {

    /**
     * Corresponds to the HTTP GET method.
     */
    GET,
    /**
     * Corresponds to the HTTP HEAD method.
     */
    HEAD,
    /**
     * Corresponds to the HTTP POST method.
     */
    POST,
    /**
     * Corresponds to the HTTP PUT method.
     */
    PUT,
    /**
     * Corresponds to the HTTP DELETE method.
     */
    DELETE,
    /**
     * Corresponds to the HTTP CONNECT method.
     */
    CONNECT,
    /**
     * Corresponds to the HTTP OPTIONS method.
     */
    OPTIONS,
    /**
     * Corresponds to the HTTP TRACE method.
     */
    TRACE,
    /**
     * Corresponds to the HTTP PATCH method.
     */
    PATCH;
}
