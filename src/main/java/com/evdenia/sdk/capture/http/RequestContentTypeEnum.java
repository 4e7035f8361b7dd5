/*
 * Content types an HttpRequest can declare; only JSON is defined.
 */
package com.evdenia.sdk.capture.http;

public enum RequestContentTypeEnum {

    APPLICATION_JSON;

}
