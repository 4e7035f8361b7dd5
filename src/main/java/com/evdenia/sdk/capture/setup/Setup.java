/*
 * Holds a snapshot of setup state (an auth session with its business, the main loyalty statement
 * with its progress, and the time of the last setup). It can be serialized or parsed from JSON.
 * SetupService.setup(Setup) hands each pair to the matching service and stores lastSetup as the
 * setup timestamp.
 */
package com.evdenia.sdk.capture.setup;

import com.evdenia.sdk.capture.authsession.AuthSession;
import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatement;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementProgress;

import java.io.Serializable;

public class Setup implements Serializable {

    /**
     * Fixed version id, so serialized snapshots keep loading as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private AuthSession authSession;
    private Business business;
    private LoyaltyStatement mainLoyaltyStatement;
    private LoyaltyStatementProgress mainLoyaltyStatementProgress;
    
    /**
     * Boxed so it may be null; SetupService then passes null to storage for the timestamp key
     * instead of a number.
     */
    private Long lastSetup;

    public AuthSession getAuthSession() {
        return this.authSession;
    }

    public Business getBusiness() {
        return this.business;
    }

    public LoyaltyStatement getMainLoyaltyStatement() {
        return this.mainLoyaltyStatement;
    }

    public LoyaltyStatementProgress getMainLoyaltyStatementProgress() {
        return this.mainLoyaltyStatementProgress;
    }

    public Long getLastSetup() {
        return this.lastSetup;
    }

    public void setAuthSession(AuthSession as) {
        this.authSession = as;
    }

    public void setBusiness(Business b) {
        this.business = b;
    }

    public void setMainLoyaltyStatement(LoyaltyStatement ls) {
        this.mainLoyaltyStatement = ls;
    }

    public void setMainLoyaltyStatementProgress(LoyaltyStatementProgress lsp) {
        this.mainLoyaltyStatementProgress = lsp;
    }

    public void setLastSetup(Long lastSetup) {
        this.lastSetup = lastSetup;
    }
}
