/*
 * Two authentication modes for API calls: none, or access token.
 */
package com.evdenia.sdk.capture.collactapi;

public enum EvdeniaAPIAuthTypeEnum {
    NONE, ACCESS_TOKEN
}
