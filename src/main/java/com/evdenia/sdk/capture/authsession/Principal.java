/*
 * Serializable holder of one Business, which stays null until setBusiness is called.
 */
package com.evdenia.sdk.capture.authsession;

import com.evdenia.sdk.capture.business.Business;

import java.io.Serializable;

public class Principal implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Java serialization of a Principal fails at runtime if this value is non-null and its class
     * is not Serializable.
     */
    private Business business;

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }
}
