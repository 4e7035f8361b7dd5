/*
 * Holds card details as a mutable, serializable bean: each property is a private field with a
 * plain getter and setter. No method validates, copies or derives a value, so every field stays
 * null until its setter is called.
 */
package com.evdenia.sdk.capture.paymentgateway;

import java.io.Serializable;

public class PaymentCard implements Serializable
{

    /**
     * Serialized cards carry this version number, and changing it makes cards serialized with the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String bin;
    private String holder;
    private String holderName;
    /**
     * The Boolean fields use the wrapper type, so each one can be null (never set), true or false.
     * Unboxing a null one into a primitive boolean throws NullPointerException.
     */
    private Boolean isHolderNameTruncated;
    private String brand;
    private Boolean claim;
    private Boolean identifiable;

    public String getBin()
    {
        return bin;
    }

    public String getHolder()
    {
        return holder;
    }

    public String getHolderName()
    {
        return holderName;
    }

    public Boolean getIsHolderNameTruncated()
    {
        return isHolderNameTruncated;
    }

    public String getBrand()
    {
        return brand;
    }

    public Boolean getClaim()
    {
        return claim;
    }

    public Boolean getIdentifiable()
    {
        return identifiable;
    }

    public void setBin(String bin)
    {
        this.bin = bin;
    }

    public void setHolder(String holder)
    {
        this.holder = holder;
    }

    public void setHolderName(String holderName)
    {
        this.holderName = holderName;
    }

    public void setIsHolderNameTruncated(Boolean isHolderNameTruncated)
    {
        this.isHolderNameTruncated = isHolderNameTruncated;
    }

    public void setBrand(String brand)
    {
        this.brand = brand;
    }

    public void setClaim(Boolean claim)
    {
        this.claim = claim;
    }

    public void setIdentifiable(Boolean identifiable)
    {
        this.identifiable = identifiable;
    }

}
