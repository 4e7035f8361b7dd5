/*
 * Gathers one payment transaction's scalar values with its related card, device, wallet, business
 * and credential objects into a mutable serializable bean. Setters store references as given and
 * getters return those same references, so changing a nested object through a getter also changes
 * this transaction. Default serialization writes the nested objects along with the transaction, so
 * it succeeds only when each non-null one is itself serializable.
 */
package com.evdenia.sdk.capture.paymenttransaction;

import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.paymentgateway.PaymentCard;
import com.evdenia.sdk.capture.paymentgateway.PaymentDevice;
import com.evdenia.sdk.capture.personcredential.PersonCredential;
import com.evdenia.sdk.capture.wallet.Wallet;

import java.io.Serializable;

public class PaymentTransaction implements Serializable
{

    /**
     * Changing this number makes transactions serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String visitationToken;

    /**
     * Integer allows an unset amount to be null, and the class applies no unit, sign or range
     * check.
     */
    private Integer amount;

    private String atk;

    private String itk;

    /**
     * This stays null until set, and nothing here ties it to the amount or checks that it is
     * positive.
     */
    private Integer installments;

    /**
     * Both times are kept as strings exactly as set. This class does no parsing or time-zone
     * handling, so their format is whatever the caller supplies.
     */
    private String activityTime;

    private String localActivityTime;

    private String method;

    /**
     * These two strings are stored separately from any PaymentGateway object, and nothing here
     * keeps them consistent with one.
     */
    private String gatewayName;

    private String gatewayProvidedBusinessIdentifier;

    private PaymentDevice paymentDevice;

    /**
     * PaymentCard is serializable, so when a card is present it is written out with the
     * transaction.
     */
    private PaymentCard paymentCard;

    private Wallet wallet;

    private Business business;

    private PersonCredential personCredential;

    public String getVisitationToken()
    {
        return visitationToken;
    }

    public Integer getAmount()
    {
        return amount;
    }

    public String getAtk()
    {
        return atk;
    }

    public String getItk()
    {
        return itk;
    }

    public Integer getInstallments()
    {
        return installments;
    }

    public String getActivityTime()
    {
        return activityTime;
    }

    public String getLocalActivityTime()
    {
        return localActivityTime;
    }

    public String getMethod()
    {
        return method;
    }

    public String getGatewayName()
    {
        return gatewayName;
    }

    public String getGatewayProvidedBusinessIdentifier()
    {
        return gatewayProvidedBusinessIdentifier;
    }

    public PaymentDevice getPaymentDevice()
    {
        return paymentDevice;
    }

    public PaymentCard getPaymentCard()
    {
        return paymentCard;
    }

    public Wallet getWallet()
    {
        return wallet;
    }

    public Business getBusiness()
    {
        return business;
    }

    public PersonCredential getPersonCredential()
    {
        return personCredential;
    }

    public void setVisitationToken(String visitationToken)
    {
        this.visitationToken = visitationToken;
    }

    public void setAmount(Integer amount)
    {
        this.amount = amount;
    }

    public void setAtk(String atk)
    {
        this.atk = atk;
    }

    public void setItk(String itk)
    {
        this.itk = itk;
    }

    public void setInstallments(Integer installments)
    {
        this.installments = installments;
    }

    public void setActivityTime(String activityTime)
    {
        this.activityTime = activityTime;
    }

    public void setLocalActivityTime(String localActivityTime)
    {
        this.localActivityTime = localActivityTime;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public void setGatewayName(String gatewayName)
    {
        this.gatewayName = gatewayName;
    }

    public void setGatewayProvidedBusinessIdentifier(String gatewayProvidedBusinessIdentifier)
    {
        this.gatewayProvidedBusinessIdentifier = gatewayProvidedBusinessIdentifier;
    }

    public void setPaymentDevice(PaymentDevice paymentDevice)
    {
        this.paymentDevice = paymentDevice;
    }

    public void setPaymentCard(PaymentCard paymentCard)
    {
        this.paymentCard = paymentCard;
    }

    public void setWallet(Wallet wallet)
    {
        this.wallet = wallet;
    }

    public void setBusiness(Business business)
    {
        this.business = business;
    }

    public void setPersonCredential(PersonCredential personCredential)
    {
        this.personCredential = personCredential;
    }

}
