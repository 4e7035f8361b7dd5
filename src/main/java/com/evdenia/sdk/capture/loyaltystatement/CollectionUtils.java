/*
 * Null-safe helpers: hasElement is false for null or empty, and getFirstObjectFromList then
 * returns null.
 */
package com.evdenia.sdk.capture.loyaltystatement;

import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean hasElement(Collection c) {
        return c != null && !c.isEmpty();
    }

    public static <T> T getFirstObjectFromList(List<T> list) {
        return hasElement(list) ? list.get(0) : null;
    }

}
