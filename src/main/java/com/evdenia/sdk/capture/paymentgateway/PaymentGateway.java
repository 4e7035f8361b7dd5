/*
 * Carries a gateway's id, name, business identifier and status as a mutable serializable bean.
 * Setters store values without checks, and getters return them as stored.
 */
package com.evdenia.sdk.capture.paymentgateway;

import java.io.Serializable;

public class PaymentGateway implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * The field is a Long rather than a long, so an unset id reads as null instead of zero.
     */
    private Long id;
    private String name;
    private String gatewayProvidedBusinessIdentifier;
    /**
     * Status is a free string, and no set of allowed values is enforced here.
     */
    private String status;

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getGatewayProvidedBusinessIdentifier()
    {
        return gatewayProvidedBusinessIdentifier;
    }

    public String getStatus()
    {
        return status;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setGatewayProvidedBusinessIdentifier(String gatewayProvidedBusinessIdentifier)
    {
        this.gatewayProvidedBusinessIdentifier = gatewayProvidedBusinessIdentifier;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

}
