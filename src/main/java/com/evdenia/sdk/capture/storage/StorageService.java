/*
 * Routes reads and writes through one replaceable storage driver, with a per-key in-memory cache
 * in front of it. The shared instance starts on the in-memory driver, and setDriver swaps in
 * another one. A read tries the cache first, then the driver, and caches any non-null result. A
 * write or remove updates the cache before the driver. Only keys whose enum flag allows caching
 * touch the cache. The cache is kept when the driver changes.
 */
package com.evdenia.sdk.capture.storage;

import com.evdenia.sdk.capture.storage.driver.InMemoryStorageDriver;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * The Storage service holds the storage driver and some cache implementation to
 * reduce the amount of calls to the given storage driver.
 *
 */
public final class StorageService {

    private static StorageService instance = null;

    private StorageService() {
        // The in-memory driver ignores its init arguments, so null params are fine here.
        this.setDriver(InMemoryStorageDriver.class, null);
    }

    public static StorageService getInstance() {
        if (StorageService.instance == null) {
            StorageService.instance = new StorageService();
        }
        return StorageService.instance;
    }

    private IStorageDriver driver;

    /**
     * Keyed by enum constant, while the driver sees the prefixed key name.
     */
    private Map<StorageKeyEnum, String> cache = new HashMap<>();

    public void setDriver(Class<? extends IStorageDriver> driverClass, Map<String, Object> params) {
        try {
            // Needs a public no-argument constructor; a missing one, or an init that throws, is
            // logged and rethrown unchecked.
            this.driver = driverClass.newInstance();
            this.driver.init(params);
        } catch (Exception ex) {
            Logger.getLogger(StorageService.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("Failed to instantiate Http Driver " + driverClass.getName());
        }
    }

    public String get(StorageKeyEnum key) {
        // For an uncacheable key this always returns null, so the driver is asked.
        String cachedVal = this.getFromCache(key);
        if (cachedVal != null) {
            return cachedVal;

        }

        String val = this.getDriver().get(key.getKeyName());

        // A missing value is not cached, so each later read of that key goes to the driver again.
        if (val != null) {
            this.setOnCache(key, val);
        }
        return val;
    }

    public void set(StorageKeyEnum key, String val) {
        // A null value is ignored and leaves any stored value in place; use remove to delete.
        if (val == null) {
            return;
        }

        this.setOnCache(key, val);
        this.getDriver().set(key.getKeyName(), val);
    }

    public void remove(StorageKeyEnum key) {
        this.removeFromCache(key);
        this.getDriver().remove(key.getKeyName());
    }

    //------------------------------------------------------------------------//
    //----------------------------- Cache Handling ---------------------------//
    //------------------------------------------------------------------------//
    private String getFromCache(StorageKeyEnum key) {
        // The three cache helpers do nothing for keys flagged not to cache, such as
        // SETUP_LAST_TIMESTAMP.
        if (!key.getShouldCache()) {
            return null;
        }
        return this.cache.get(key);
    }

    private void setOnCache(StorageKeyEnum key, String value) {
        if (!key.getShouldCache()) {
            return;
        }
        this.cache.put(key, value);
    }

    private void removeFromCache(StorageKeyEnum key) {
        if (!key.getShouldCache()) {
            return;
        }
        this.cache.remove(key);
    }
    //------------------------------------------------------------------------//

    //------------------------------------------------------------------------//
    //-------------------------------- Getters -------------------------------//
    //------------------------------------------------------------------------//
    private IStorageDriver getDriver() {
        return this.driver;
    }
    //------------------------------------------------------------------------//

}
