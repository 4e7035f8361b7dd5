/*
 * Serves as one shared body shape for Evdenia API exchanges: a single serializable bean whose
 * fields cover principal, business, loyalty, payment, visitation and installation payloads, token
 * and key strings, and a code, HTTP status and message. Every field starts null and only those set
 * through a setter carry data, so readers must null-check whatever a given call did not fill.
 * EvdeniaAPIException reads the message field from the body of a failed HttpResponse<BaseJson> to
 * build its own message.
 */
package com.evdenia.sdk.capture.collactapi;

import com.evdenia.sdk.capture.authsession.Principal;
import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatement;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementProgress;
import com.evdenia.sdk.capture.paymentgateway.PaymentGateway;
import com.evdenia.sdk.capture.paymenttransaction.PaymentTransaction;
import com.evdenia.sdk.capture.visitationactivity.VisitationActivity;

import java.io.Serializable;
import java.util.List;

public class BaseJson implements Serializable {
    /**
     * Fixed serial version; changing it breaks deserialization of bodies written with the old
     * value.
     */
    private static final long serialVersionUID = 1;
    private Principal principal;
    private Business business;
    /**
     * Singular and list forms sit side by side, here and for the progress fields; nothing keeps
     * them in step, so one may be set while the other stays null.
     */
    private LoyaltyStatement loyaltyStatement;
    private List<LoyaltyStatement> loyaltyStatements;
    private LoyaltyStatementProgress loyaltyStatementProgress;
    private List<LoyaltyStatementProgress> loyaltyStatementProgresses;
    /**
     * List fields keep the caller's list reference as given; nothing is copied, so later changes
     * to that list show through the getter.
     */
    private List<PaymentGateway> paymentGateways;
    private PaymentTransaction paymentTransaction;
    private List<VisitationActivity> visitationActivities;
    /**
     * These token and key strings are ordinary fields, none marked transient, so Java
     * serialization writes them out with the rest of the object.
     */
    private String accessToken;
    private String refreshToken;
    private String grantType;
    private String businessApiKey;
    private ClientInstallation clientInstallation;
    /**
     * Code and httpStatus are boxed types, so null means the value was never set, which stays
     * distinct from zero.
     */
    private Long code;
    private Integer httpStatus;
    /**
     * EvdeniaAPIException copies this into its own message when a response body is present.
     */
    private String message;

    /**
     * Leaves every field null; an instance is filled field by field through the setters.
     */
    public BaseJson() {

    }

    public Principal getPrincipal() {
        return principal;
    }

    public Business getBusiness() {
        return business;
    }

    public LoyaltyStatement getLoyaltyStatement() {
        return loyaltyStatement;
    }

    public List<LoyaltyStatement> getLoyaltyStatements() {
        return loyaltyStatements;
    }

    public LoyaltyStatementProgress getLoyaltyStatementProgress() {
        return loyaltyStatementProgress;
    }

    public List<LoyaltyStatementProgress> getLoyaltyStatementProgresses() {
        return loyaltyStatementProgresses;
    }

    public List<PaymentGateway> getPaymentGateways() {
        return paymentGateways;
    }

    public PaymentTransaction getPaymentTransaction() {
        return paymentTransaction;
    }

    public List<VisitationActivity> getVisitationActivities() {
        return visitationActivities;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getBusinessApiKey() {
        return businessApiKey;
    }

    public ClientInstallation getClientInstallation() {
        return clientInstallation;
    }

    public Long getCode() {
        return code;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setPrincipal(Principal principal) {
        this.principal = principal;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public void setLoyaltyStatement(LoyaltyStatement loyaltyStatement) {
        this.loyaltyStatement = loyaltyStatement;
    }

    public void setLoyaltyStatements(List<LoyaltyStatement> loyaltyStatements) {
        this.loyaltyStatements = loyaltyStatements;
    }

    public void setLoyaltyStatementProgress(LoyaltyStatementProgress loyaltyStatementProgress) {
        this.loyaltyStatementProgress = loyaltyStatementProgress;
    }

    public void setLoyaltyStatementProgresses(List<LoyaltyStatementProgress> loyaltyStatementProgresses) {
        this.loyaltyStatementProgresses = loyaltyStatementProgresses;
    }

    public void setPaymentGateways(List<PaymentGateway> paymentGateways) {
        this.paymentGateways = paymentGateways;
    }

    public void setPaymentTransaction(PaymentTransaction paymentTransaction) {
        this.paymentTransaction = paymentTransaction;
    }

    public void setVisitationActivities(List<VisitationActivity> visitationActivities) {
        this.visitationActivities = visitationActivities;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setBusinessApiKey(String businessApiKey) {
        this.businessApiKey = businessApiKey;
    }

    public void setClientInstallation(ClientInstallation clientInstallation) {
        this.clientInstallation = clientInstallation;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
