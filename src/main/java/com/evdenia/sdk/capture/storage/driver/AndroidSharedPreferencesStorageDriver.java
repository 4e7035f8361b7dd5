/*
 * Keeps strings in a preferences object that it reaches only by reflection, with no compile-time
 * reference to its type. init finds the read method on that object and the write, commit and
 * remove methods on an editor it obtains. Each later set or remove opens a fresh editor, applies
 * one change and commits it.
 */
package com.evdenia.sdk.capture.storage.driver;

import com.evdenia.sdk.capture.storage.IStorageDriver;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AndroidSharedPreferencesStorageDriver implements IStorageDriver {

    private Object sharedPreferences;

    private Method editMethod;
    private Method getStringMethod;
    private Method putStringMethod;
    private Method commitMethod;
    private Method removeMethod;

    @Override
    public void init(Map<String, Object> params) throws Exception {
        // Params must hold a "sharedPreferences" entry; a null map or a missing entry makes a call
        // below throw, which StorageService turns into a RuntimeException.
        this.sharedPreferences = params.get("sharedPreferences");

        this.editMethod = this.sharedPreferences.getClass().getMethod("edit");
        this.getStringMethod = this.sharedPreferences.getClass().getMethod("getString", String.class, String.class);

        // An editor is needed only to find methods on its runtime class; it is then committed with
        // no changes.
        Object editor = this.editMethod.invoke(this.sharedPreferences);

        this.putStringMethod = editor.getClass().getMethod("putString", String.class, String.class);

        this.commitMethod = editor.getClass().getMethod("commit");

        this.removeMethod = editor.getClass().getMethod("remove", String.class);

        this.commitMethod.invoke(editor);
    }

    @Override
    public String get(String key) {
        try {
            // Passing null as the default makes a missing key return null; a failure is logged and
            // also returns null.
            return (String) this.getStringMethod.invoke(this.sharedPreferences, key, null);
        } catch (Exception ex) {
            Logger.getLogger(AndroidSharedPreferencesStorageDriver.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    @Override
    public void set(String key, String val) {
        // Serialises this driver's edits against each other; reads are not synchronised.
        synchronized (this) {
            try {
                Object editor = this.editMethod.invoke(this.sharedPreferences);
                this.putStringMethod.invoke(editor, key, val);
                this.commitMethod.invoke(editor);
            } catch (Exception ex) {
                // A failed write is only logged, so the caller sees no error.
                Logger.getLogger(AndroidSharedPreferencesStorageDriver.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    @Override
    public void remove(String key) {
        synchronized (this) {
            try {
                Object editor = this.editMethod.invoke(this.sharedPreferences);
                this.removeMethod.invoke(editor, key);
                this.commitMethod.invoke(editor);
            } catch (Exception ex) {
                Logger.getLogger(AndroidSharedPreferencesStorageDriver.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}
