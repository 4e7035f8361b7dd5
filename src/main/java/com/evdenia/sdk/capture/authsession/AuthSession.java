/*
 * Mutable pair of access and refresh tokens that supports Java serialization; each setter replaces
 * only its own field, so callers update the two tokens separately.
 */
package com.evdenia.sdk.capture.authsession;

import java.io.Serializable;

public class AuthSession implements Serializable {
    /**
     * This fixed serial version lets stored sessions be read back while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
