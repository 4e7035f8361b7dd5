package com.evdenia.sdk.capture.storage;

import java.util.Map;

/**
 *
 * The Storage Driver lets the evdenia-capture-sdk use any desired method of
 * data persistence to store data between two sessions.
 *
 */
public interface IStorageDriver {

    /**
     * 
     * @param args the map of args needed for the given storage implementation
     * @throws Exception In case of failure at setting up the driver
     */
    void init(Map<String, Object> args) throws Exception;

    /**
     * Return the value stored under the given key, or null in case it doesn't exist.
     *
     * @param key the key to return the val
     * @return The value object if exist, or null in case doesn't
     */
    String get(String key);

    /**
     * Store the value under the given key, overriding any previous value.
     *
     * @param key the key to set the value
     * @param val the value object to be stored in the storage system
     */
    void set(String key, String val);

    /**
     * 
     * @param key the key to remove
     */
    void remove(String key);

}
