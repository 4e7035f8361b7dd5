/*
 * The two statuses a loyalty statement can have: active or inactive.
 */
package com.evdenia.sdk.capture.loyaltystatement;

public enum LoyaltyStatementStatusEnum {

    ACTIVE,
    INACTIVE
}
