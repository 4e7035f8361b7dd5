/*
 * Holds a wallet as a serializable bean: an identifier, an opt-in flag, a credit balance, a person
 * credential and a payment card, each nullable and set and read through plain accessors without
 * checks.
 */
package com.evdenia.sdk.capture.wallet;

import com.evdenia.sdk.capture.paymentgateway.PaymentCard;
import com.evdenia.sdk.capture.personcredential.PersonCredential;

import java.io.Serializable;

public class Wallet implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long ids;
	/**
	 * Boxed, so it can be null; unboxing a null result of getOptedIn throws NullPointerException.
	 */
	private Boolean optedIn;
	private Long creditBalance;
	private PersonCredential personCredential;
	private PaymentCard paymentCard;

	public Long getIds() {
		return ids;
	}

	public Boolean getOptedIn() {
		return optedIn;
	}

	public Long getCreditBalance() {
		return creditBalance;
	}

	public PersonCredential getPersonCredential() {
		return personCredential;
	}

	public PaymentCard getPaymentCard() {
		return paymentCard;
	}

	public void setIds(Long ids) {
		this.ids = ids;
	}

	public void setOptedIn(Boolean optedIn) {
		this.optedIn = optedIn;
	}

	public void setCreditBalance(Long creditBalance) {
		this.creditBalance = creditBalance;
	}

	public void setPersonCredential(PersonCredential personCredential) {
		this.personCredential = personCredential;
	}

	/**
	 * Stores the reference as given; serializing this wallet succeeds only if a non-null card is
	 * itself Serializable.
	 */
	public void setPaymentCard(PaymentCard paymentCard) {
		this.paymentCard = paymentCard;
	}

	
}
