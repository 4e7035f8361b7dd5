/*
 * A checked exception that keeps its own message field, which getMessage returns instead of the
 * superclass message.
 */
package com.evdenia.sdk.capture.exception;

public class EvdeniaException extends Exception {

    private static final long serialVersionUID = 1L;

    protected String message;

    /**
     * Not passed to super, so only the overridden getMessage exposes it.
     */
    public EvdeniaException(String message) {
        this.message = message;
    }

    public EvdeniaException(Throwable t) {
        super(t);
        this.message = t.getMessage();
    }

    @Override
    public String getMessage() {
        return message;
    }

    protected EvdeniaException() {
    }

}
