/*
 * Serializable type for a cash payment transaction that declares no fields yet.
 */
package com.evdenia.sdk.capture.paymenttransactioncash;

import java.io.Serializable;

public class PaymentTransactionCash implements Serializable {
	private static final long serialVersionUID = 1L;
}
