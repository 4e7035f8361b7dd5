package com.evdenia.sdk.capture.paymentgateway;

/**
 * Status do Gateway cadastrado no Evdenia.
 */
public enum PaymentGatewayStatusEnum {

    ACTIVE, INACTIVE

}
