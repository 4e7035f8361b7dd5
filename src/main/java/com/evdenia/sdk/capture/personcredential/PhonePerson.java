/*
 * Serializable holder of one number kept as a String, so any formatting and leading zeros survive
 * unchanged.
 */
package com.evdenia.sdk.capture.personcredential;

import java.io.Serializable;

public class PhonePerson implements Serializable {
    private static final long serialVersionUID = 1L;
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
