/*
 * Checked exception that keeps a message and an underlying cause; callers must catch or declare
 * it.
 */
package com.evdenia.sdk.capture.http;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

}
