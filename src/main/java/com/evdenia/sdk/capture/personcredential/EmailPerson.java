/*
 * Serializable holder of one recipient email string; the setter stores the value exactly as given,
 * with no format check, trimming or null check.
 */
package com.evdenia.sdk.capture.personcredential;

import java.io.Serializable;

public class EmailPerson implements Serializable {
    private static final long serialVersionUID = 1L;
    private String recipientEmail;

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }
}
