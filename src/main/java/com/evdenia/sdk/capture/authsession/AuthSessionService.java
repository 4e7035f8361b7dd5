/*
 * Keeps the current authentication session in storage and records the business it belongs to. Both
 * token-obtaining paths ask the API service for tokens, copy the access and refresh tokens from
 * the response body into a new AuthSession, and pass it with the principal's business to the
 * two-argument setup. That setup serializes the session to JSON under the AUTH_SESSION key and
 * hands the business to BusinessService. getAuthSession reads the same key back, so it returns
 * whatever the last setup stored. The refresh grant is built from that stored session.
 */
package com.evdenia.sdk.capture.authsession;

import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.business.BusinessService;
import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.collactapi.BaseJson;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIService;
import com.evdenia.sdk.capture.exception.EvdeniaException;
import com.evdenia.sdk.capture.storage.StorageKeyEnum;
import com.evdenia.sdk.capture.storage.StorageService;
import com.evdenia.sdk.capture.utils.SerializationUtils;

public class AuthSessionService {
    /**
     * Created lazily by getInstance; every caller then shares the one instance.
     */
    private static AuthSessionService instance = null;

    private AuthSessionService() {
    }

    public static AuthSessionService getInstance() {
        if (AuthSessionService.instance == null)
            AuthSessionService.instance = new AuthSessionService();
        return AuthSessionService.instance;
    }

    public void refresh() throws EvdeniaException {
        // The request carries the refresh token read from the stored session, so an earlier setup
        // must have stored one.
        BaseJson bjRes = EvdeniaAPIService.getInstance().tokenWithRefreshToken().getBody();
        AuthSession asToSave = new AuthSession();
        asToSave.setAccessToken(bjRes.getAccessToken());
        asToSave.setRefreshToken(bjRes.getRefreshToken());
        setup(asToSave, bjRes.getPrincipal().getBusiness());
    }

    public void setup(String clientIdOrName, String clientSecret, String businessApiKey, ClientInstallation ci) throws EvdeniaException {
        BaseJson bjRes = EvdeniaAPIService.getInstance().token(clientIdOrName, clientSecret, businessApiKey, ci).getBody();
        AuthSession asToSave = new AuthSession();
        asToSave.setAccessToken(bjRes.getAccessToken());
        asToSave.setRefreshToken(bjRes.getRefreshToken());
        setup(asToSave, bjRes.getPrincipal().getBusiness());
    }

    public void setup(AuthSession as, Business b) {
        // Writing under the same key replaces any previously stored session.
        StorageService.getInstance().set(StorageKeyEnum.AUTH_SESSION, SerializationUtils.toJson(as));
        BusinessService.getInstance().setBusiness(b);
    }

    public AuthSession getAuthSession() {
        // Deserializes the JSON written by setup back into an AuthSession.
        return SerializationUtils.fromJson(StorageService.getInstance().get(StorageKeyEnum.AUTH_SESSION), AuthSession.class);
    }
}
