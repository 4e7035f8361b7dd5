/*
 * Tests StorageService with its two drivers. The Android driver is given a Prefs object that only
 * has SharedPreferences' method names, so the test shows it works through those names. Keys are
 * stored under an "evdenia_" prefix. The test expects BUSINESS to be answered from the service's
 * own copy, while SETUP_LAST_TIMESTAMP is read from the preferences on every get.
 */
package com.evdenia.sdk.capture.storage;

import com.evdenia.sdk.capture.storage.driver.AndroidSharedPreferencesStorageDriver;
import com.evdenia.sdk.capture.storage.driver.InMemoryStorageDriver;
import org.junit.After;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class StorageServiceTest {

    /** Shaped like Android's SharedPreferences: edit() and getString. */
    public static class Prefs {
        /**
         * Public so the test can read entries the driver wrote and change them behind the service.
         */
        public final Map<String, String> values = new HashMap<>();

        public Editor edit() {
            // Every editor writes straight into this shared map, so changes are visible before
            // commit.
            return new Editor(values);
        }

        public String getString(String key, String defValue) {
            return values.getOrDefault(key, defValue);
        }
    }

    /** Shaped like SharedPreferences.Editor. */
    public static class Editor {
        private final Map<String, String> values;

        Editor(Map<String, String> values) {
            this.values = values;
        }

        public Editor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Editor remove(String key) {
            values.remove(key);
            return this;
        }

        /**
         * Always returns true. The writes already happened in putString and remove.
         */
        public boolean commit() {
            return true;
        }
    }

    private final StorageService storage = StorageService.getInstance();

    /**
     * StorageService is a singleton, so without this the Android driver would stay in place for
     * later tests in the same JVM.
     */
    @After
    public void restoreDriver() {
        storage.setDriver(InMemoryStorageDriver.class, null);
    }

    @Test
    public void inMemoryDriverSetsGetsAndRemoves() {
        storage.setDriver(InMemoryStorageDriver.class, null);
        storage.set(StorageKeyEnum.SETUP_LAST_TIMESTAMP, "1");
        assertEquals("1", storage.get(StorageKeyEnum.SETUP_LAST_TIMESTAMP));
        storage.remove(StorageKeyEnum.SETUP_LAST_TIMESTAMP);
        assertNull(storage.get(StorageKeyEnum.SETUP_LAST_TIMESTAMP));
    }

    @Test
    public void androidDriverReachesThePreferencesAndUncachedKeysAreReadEachTime() {
        Prefs prefs = new Prefs();
        // The driver receives the preferences object under the key "sharedPreferences".
        storage.setDriver(AndroidSharedPreferencesStorageDriver.class, Collections.<String, Object>singletonMap("sharedPreferences", prefs));
        storage.set(StorageKeyEnum.BUSINESS, "b1");
        storage.set(StorageKeyEnum.SETUP_LAST_TIMESTAMP, "1");
        assertEquals("b1", prefs.values.get("evdenia_business"));

        prefs.values.put("evdenia_business", "b2");
        prefs.values.put("evdenia_setupLastTimestamp", "2");
        // The map now holds b2, yet b1 comes back, so BUSINESS was answered from the service's
        // copy.
        assertEquals("b1", storage.get(StorageKeyEnum.BUSINESS));
        // The changed value 2 comes back, so this key is read from the preferences each time.
        assertEquals("2", storage.get(StorageKeyEnum.SETUP_LAST_TIMESTAMP));

        storage.remove(StorageKeyEnum.BUSINESS);
        // Removal reaches the preferences and also drops the service's copy, so the next get gives
        // null.
        assertFalse(prefs.values.containsKey("evdenia_business"));
        assertNull(storage.get(StorageKeyEnum.BUSINESS));
    }
}
