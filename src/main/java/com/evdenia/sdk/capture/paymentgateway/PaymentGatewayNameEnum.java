package com.evdenia.sdk.capture.paymentgateway;

/**
 * Nome do Gateway cadastrado no Evdenia. Apenas o Stone é suportado.
 */
public enum PaymentGatewayNameEnum {

    STONE

}
