package com.evdenia.sdk.capture.paymenttransaction;

/**
 * Opção para submissão ao formulário por {@link PaymentTransactionService#submitForm(FormFieldEnum, String)}:
 * <UL>
 *     <LI>{@link #EMAIL}: valor é o e-mail do cliente.</LI>
 *     <LI>{@link #PHONE}: valor é o número de telefone do cliente.</LI>
 *     <LI>{@link #OPTIN}: valor ignorado; registra a aceitação da carteira.</LI>
 * </UL>
 */
public enum FormFieldEnum {

    PHONE, EMAIL, OPTIN

}
