/*
 * Treats null and strings that trim to nothing as blank, so "  " counts as blank.
 */
package com.evdenia.sdk.capture.utils;

public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

}
