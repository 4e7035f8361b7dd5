/*
 * The kinds of progress goal: a currency amount or a plain number.
 */
package com.evdenia.sdk.capture.loyaltystatement;

public enum LoyaltyStatementProgressGoalTypeEnum {

    CURRENCY,
    NUMBER
}
