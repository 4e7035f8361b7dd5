/*
 * Names each value the storage layer can hold. Each constant pairs a base key name with a flag
 * telling StorageService whether it may keep the value in its in-memory cache.
 */
package com.evdenia.sdk.capture.storage;

public enum StorageKeyEnum {

    AUTH_SESSION("authSession", true),
    BUSINESS("business", true),
    MAIN_LOYALTY_STATEMENT("mainLoyaltyStatement", true),
    MAIN_LOYALTY_STATEMENT_PROGRESS("mainLoyaltyStatementProgress", true),
    /**
     * Only uncached key, so every read of it goes to the driver.
     */
    SETUP_LAST_TIMESTAMP("setupLastTimestamp", false);

    private static final String KEY_PREFIX = "evdenia_";

    private String keyName;
    private boolean shouldCache;

    StorageKeyEnum(String keyName, boolean cache) {
        this.keyName = keyName;
        this.shouldCache = cache;
    }

    public String getKeyName() {
        // The prefix is added on each call, so BUSINESS yields "evdenia_business" as the driver
        // key.
        return KEY_PREFIX + this.keyName;
    }

    public boolean getShouldCache() {
        return this.shouldCache;
    }

}
