package com.evdenia.sdk.capture.paymenttransaction;

/**
 * Estados de serviço de {@link PaymentTransactionService#registerTransact(PaymentTransaction, PaymentTransactionService.RegisterTransactEventListener)}.
 * <UL>
 *     <LI>{@link #SENDING_TRANSACTION_AUTHORIZED}: a transação é enviada.</LI>
 *     <LI>{@link #FORM}: primeiro cadastro.
 *     Operações possíveis: {@link PaymentTransactionService#submitForm(FormFieldEnum, String)}, {@link PaymentTransactionService#cancel()}.</LI>
 *     <LI>{@link #SENDING_FORM}: envio em andamento.</LI>
 *     <LI>{@link #DONE}:  Estado final.</LI>
 * </UL>
 */
public enum RegisterTransactStateEnum {

    SENDING_TRANSACTION_AUTHORIZED, FORM, SENDING_FORM, DONE
}
