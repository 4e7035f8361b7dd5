/*
 * Serializable type declaring no fields, so its instances store nothing.
 */
package com.evdenia.sdk.capture.paymentgateway;

import java.io.Serializable;

public class PaymentDevice implements Serializable {
    private static final long serialVersionUID = 1L;
}
