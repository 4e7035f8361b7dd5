/*
 * Holds one visitation activity as a mutable serializable bean: an id, a type string, a time
 * string and references to a wallet, person credential, payment transaction and loyalty statement
 * evaluation. Each field is read and written through a plain getter and setter with no validation,
 * so any field may be null.
 */
package com.evdenia.sdk.capture.visitationactivity;

import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementEvaluation;
import com.evdenia.sdk.capture.paymenttransaction.PaymentTransaction;
import com.evdenia.sdk.capture.personcredential.PersonCredential;
import com.evdenia.sdk.capture.wallet.Wallet;

import java.io.Serializable;

public class VisitationActivity implements Serializable {

	/**
	 * Changing this value makes streams written before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private String type;
	/**
	 * Kept as raw text; nothing here parses or checks its format.
	 */
	private String activityTime;
	private Wallet wallet;
	/**
	 * Separate from the wallet's own person credential; nothing keeps the two in step.
	 */
	private PersonCredential personCredential;
	private PaymentTransaction paymentTransaction;
	private LoyaltyStatementEvaluation loyaltyStatementEvaluation;

	public Long getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public Wallet getWallet() {
		return wallet;
	}

	public PersonCredential getPersonCredential() {
		return personCredential;
	}

	public PaymentTransaction getPaymentTransaction() {
		return paymentTransaction;
	}

	public LoyaltyStatementEvaluation getLoyaltyStatementEvaluation() {
		return loyaltyStatementEvaluation;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
	}

	/**
	 * Stores the reference as given, so later changes to that wallet show through this activity.
	 */
	public void setWallet(Wallet wallet) {
		this.wallet = wallet;
	}

	public void setPersonCredential(PersonCredential personCredential) {
		this.personCredential = personCredential;
	}

	public void setPaymentTransaction(PaymentTransaction paymentTransaction) {
		this.paymentTransaction = paymentTransaction;
	}

	public void setLoyaltyStatementEvaluation(
			LoyaltyStatementEvaluation loyaltyStatementEvaluation) {
		this.loyaltyStatementEvaluation = loyaltyStatementEvaluation;
	}     	

	
}
