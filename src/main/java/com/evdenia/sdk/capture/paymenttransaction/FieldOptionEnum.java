package com.evdenia.sdk.capture.paymenttransaction;

/**
 * Identificador da opção de registro disponível no formulário.
 * <UL>
 *     <LI>{@link #EMAIL}</LI>
 *     <LI>{@link #PHONE}</LI>
 *     <LI>{@link #OPTIN}</LI>
 * </UL>
 * Sem credencial cadastrada, {@link PaymentTransactionService#getFieldOptions()} retorna {@link #PHONE} e {@link #EMAIL};
 * com credencial, somente {@link #OPTIN}.
 */
public enum FieldOptionEnum {

    EMAIL, PHONE, OPTIN
}
