/*
 * Mutable static settings for the API base URL, the retry-queue limit and the interval between
 * setups, which is 43,200,000 ms.
 */
package com.evdenia.sdk.capture.config;

public class Config {
    
    public static String EVDENIA_API_BASE_URL = "https://api-sip.evdenia.com.br/";
    public static Integer RETRY_QUEUE_MAX_RETRIES = 20;
    public static Long MILLIS_BETWEEN_SETUPS = 12 * 60 * 60 * 1000L; //12h
    
}
