/*
 * Gives out one shared instance, created lazily on the first getInstance call, while the private
 * constructor blocks any other way of creating one.
 */
package com.evdenia.sdk.capture.paymenttransactioncash;

public class PaymentTransactionCashService {

    private static PaymentTransactionCashService instance = null;

    private PaymentTransactionCashService() {
    }

    public static PaymentTransactionCashService getInstance() {
        if (instance == null) {
            instance = new PaymentTransactionCashService();
        }
        return instance;
    }

    public void registerCash() {
    }

}
