/*
 * Saves and loads one Business through the shared StorageService under the BUSINESS key,
 * converting it to JSON on write and back from JSON on read.
 */
package com.evdenia.sdk.capture.business;

import com.evdenia.sdk.capture.storage.StorageKeyEnum;
import com.evdenia.sdk.capture.storage.StorageService;
import com.evdenia.sdk.capture.utils.SerializationUtils;

public class BusinessService {

    private static BusinessService instance;

    private BusinessService() {
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object on later
     * calls.
     */
    public static BusinessService getInstance() {
        if (instance == null) {
            instance = new BusinessService();
        }
        return instance;
    }

    public void setBusiness(Business b) {
        StorageService.getInstance().set(StorageKeyEnum.BUSINESS, SerializationUtils.toJson(b));
    }

    public Business getBusiness() {
        // Each call parses a new Business from the stored JSON, so changes to it are not kept
        // until passed to setBusiness.
        return SerializationUtils.fromJson(StorageService.getInstance().get(StorageKeyEnum.BUSINESS), Business.class);
    }

}
