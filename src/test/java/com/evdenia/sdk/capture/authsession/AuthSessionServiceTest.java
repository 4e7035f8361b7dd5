/*
 * Checks token rotation. After refresh, both tokens differ and a request with the new pair
 * succeeds. Putting the old session back through AuthSessionService.setup makes the next request
 * fail with HTTP 401, because EvdeniaApiStub removes the old access token from its map once the
 * refresh token is redeemed.
 */
package com.evdenia.sdk.capture.authsession;

import com.evdenia.sdk.capture.TestApi;
import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.business.BusinessService;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIException;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIService;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayNameEnum;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayStatusEnum;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

public class AuthSessionServiceTest {

    @Test
    public void refreshStoresANewTokenPairAndTheOldAccessTokenIsRefused() throws Exception {
        TestApi.setup();
        AuthSession old = AuthSessionService.getInstance().getAuthSession();
        Business b = BusinessService.getInstance().getBusiness();

        AuthSessionService.getInstance().refresh();
        assertNotEquals(old.getAccessToken(), AuthSessionService.getInstance().getAuthSession().getAccessToken());
        assertNotEquals(old.getRefreshToken(), AuthSessionService.getInstance().getAuthSession().getRefreshToken());
        // This request must succeed, which shows the new access token is the one sent.
        EvdeniaAPIService.getInstance().paymentGatewayList(b.getId(), PaymentGatewayStatusEnum.ACTIVE, PaymentGatewayNameEnum.STONE);

        // Reinstalls the session saved before the refresh while keeping the same business.
        AuthSessionService.getInstance().setup(old, b);
        try {
            EvdeniaAPIService.getInstance().paymentGatewayList(b.getId(), PaymentGatewayStatusEnum.ACTIVE, PaymentGatewayNameEnum.STONE);
            fail();
        } catch (EvdeniaAPIException ex) {
            assertEquals(401, ex.getHttpResponse().getHttpStatus());
        }
    }
}
