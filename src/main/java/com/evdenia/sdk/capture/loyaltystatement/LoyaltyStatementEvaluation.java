/*
 * A serializable data bean for one evaluation linked to a LoyaltyStatement. It holds plain fields
 * with getters and setters and does no validation or derivation, so every field may be null until
 * set.
 */
package com.evdenia.sdk.capture.loyaltystatement;

import java.io.Serializable;
import java.util.HashMap;

public class LoyaltyStatementEvaluation implements Serializable {

    /**
     * A fixed stream version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String type;
    /**
     * Boxed, so unboxing getMain in a condition throws NullPointerException when it was never set.
     */
    private Boolean main;
    /**
     * Declared as HashMap, not Map, so the setter accepts only that concrete type. Default
     * serialization writes the values too, so each must be serializable.
     */
    private HashMap<String, Object> params;
    /**
     * Kept as a raw string; nothing here parses or checks the cron expression.
     */
    private String triggerCron;
    private String message;
    private Integer remainingValue;
    /**
     * A back-reference written by default serialization along with this object, so a non-null
     * statement must itself be serializable.
     */
    private LoyaltyStatement loyaltyStatement;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Boolean getMain() {
        return main;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getTriggerCron() {
        return triggerCron;
    }

    public String getMessage() {
        return message;
    }

    public Integer getRemainingValue() {
        return remainingValue;
    }

    public LoyaltyStatement getLoyaltyStatement() {
        return loyaltyStatement;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMain(Boolean main) {
        this.main = main;
    }

    public void setParams(HashMap<String, Object> params) {
        this.params = params;
    }

    public void setTriggerCron(String triggerCron) {
        this.triggerCron = triggerCron;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemainingValue(Integer remainingValue) {
        this.remainingValue = remainingValue;
    }

    public void setLoyaltyStatement(LoyaltyStatement loyaltyStatement) {
        this.loyaltyStatement = loyaltyStatement;
    }


}
