/*
 * Classifies API exceptions as either expected or unexpected.
 */
package com.evdenia.sdk.capture.exception;

public enum EvdeniaAPIExceptionTypeEnum {

    EXPECTED,
    UNEXPECTED
}
