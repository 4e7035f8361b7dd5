/*
 * Holds one business record as a plain mutable bean: an id, a name, a status string, a parent
 * reference and lists of payment gateways and loyalty statements, each read and written through
 * its own getter and setter; BaseJson carries it in its business field.
 */
package com.evdenia.sdk.capture.business;

import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatement;
import com.evdenia.sdk.capture.paymentgateway.PaymentGateway;

import java.io.Serializable;
import java.util.List;

public class Business implements Serializable {
    /**
     * Fixed serial version: streams written under a different value fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1;
    private Long id;
    private String lastName;
    private String status;
    private Parent parent;
    /**
     * Setters store the caller's list object itself and getters return that same object, so a
     * change made through either reference shows in this record; Java serialization also needs the
     * list and its elements, like the Parent, to be serializable.
     */
    private List<PaymentGateway> paymentGateways;
    private List<LoyaltyStatement> loyaltyStatements;

    public Business() {

    }

    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getStatus() {
        return status;
    }

    public Parent getParent() {
        return parent;
    }

    public List<PaymentGateway> getPaymentGateways() {
        return paymentGateways;
    }

    public List<LoyaltyStatement> getLoyaltyStatements() {
        return loyaltyStatements;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    public void setPaymentGateways(List<PaymentGateway> paymentGateways) {
        this.paymentGateways = paymentGateways;
    }

    public void setLoyaltyStatements(List<LoyaltyStatement> loyaltyStatements) {
        this.loyaltyStatements = loyaltyStatements;
    }
}
