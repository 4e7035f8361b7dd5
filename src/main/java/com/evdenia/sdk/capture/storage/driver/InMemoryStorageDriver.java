/*
 * Holds values in a HashMap that lasts only as long as this driver instance, so nothing outlives
 * the process.
 */
package com.evdenia.sdk.capture.storage.driver;

import com.evdenia.sdk.capture.storage.IStorageDriver;

import java.util.HashMap;
import java.util.Map;

public class InMemoryStorageDriver implements IStorageDriver {

    private Map<String, String> storage = new HashMap<>();

    @Override
    public void init(
            Map<String, Object> args) {
        //There is no need for any initialization on this storage implementation
    }

    @Override
    public String get(String key) {
        // Returns null for an absent key, which StorageService reads as no stored value.
        return this.storage.get(key);
    }

    @Override
    public void set(String key, String val) {
        this.storage.put(key, val);
    }

    @Override
    public void remove(String key) {
        this.storage.remove(key);
    }

}
