/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.evdenia.sdk.capture.business;

import java.io.Serializable;

public class Parent implements Serializable {
    private static final long serialVersionUID = 1L;
}
