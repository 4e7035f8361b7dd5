/*
 * A serializable data bean describing progress toward a goal for a LoyaltyStatement. It holds
 * plain fields with getters and setters, computes nothing from goal and current, and performs no
 * validation.
 */
package com.evdenia.sdk.capture.loyaltystatement;

import java.io.Serializable;

public class LoyaltyStatementProgress implements Serializable {

    /**
     * A fixed stream version; changing it breaks deserializing earlier serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private String description;
    /**
     * Boxed Boolean; the getter follows the getIs naming, and unboxing it while unset throws
     * NullPointerException.
     */
    private Boolean isZeroProgress;
    private Integer goal;
    /**
     * A plain String, not checked against LoyaltyStatementProgressGoalTypeEnum values.
     */
    private String goalType;
    /**
     * Kept as an unparsed string; no date format is enforced here.
     */
    private String goalDate;
    private Integer goalDays;
    /**
     * A nullable Integer like goal, so arithmetic on either needs a null check first.
     */
    private Integer current;
    /**
     * Included in default serialization, so a non-null statement must be serializable.
     */
    private LoyaltyStatement loyaltyStatement;

    public String getDescription() {
        return description;
    }

    public Boolean getIsZeroProgress() {
        return isZeroProgress;
    }

    public Integer getGoal() {
        return goal;
    }

    public String getGoalType() {
        return goalType;
    }

    public String getGoalDate() {
        return goalDate;
    }

    public Integer getGoalDays() {
        return goalDays;
    }

    public Integer getCurrent() {
        return current;
    }

    public LoyaltyStatement getLoyaltyStatement() {
        return loyaltyStatement;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsZeroProgress(Boolean isZeroProgress) {
        this.isZeroProgress = isZeroProgress;
    }

    public void setGoal(Integer goal) {
        this.goal = goal;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public void setGoalDate(String goalDate) {
        this.goalDate = goalDate;
    }

    public void setGoalDays(Integer goalDays) {
        this.goalDays = goalDays;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setLoyaltyStatement(LoyaltyStatement loyaltyStatement) {
        this.loyaltyStatement = loyaltyStatement;
    }


}
