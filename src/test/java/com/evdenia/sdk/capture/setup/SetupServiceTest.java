/*
 * Checks both forms of SetupService.setup. With client credentials, it is expected to store the
 * session, business, main loyalty statement and its progress, and to send no request while the
 * last setup is younger than Config.MILLIS_BETWEEN_SETUPS. From a saved-setup JSON string, it is
 * expected to restore the same data without any request.
 */
package com.evdenia.sdk.capture.setup;

import com.evdenia.sdk.capture.TestApi;
import com.evdenia.sdk.capture.authsession.AuthSessionService;
import com.evdenia.sdk.capture.business.BusinessService;
import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIException;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.exception.EvdeniaAPIExceptionTypeEnum;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementService;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

public class SetupServiceTest {

    @Test
    public void setupWithCredentialsStoresSessionBusinessAndMainProgressOncePerWindow() throws Exception {
        TestApi.setup();
        String accessToken = AuthSessionService.getInstance().getAuthSession().getAccessToken();
        assertNotNull(accessToken);
        assertNotNull(AuthSessionService.getInstance().getAuthSession().getRefreshToken());
        assertEquals("Padaria Teste", BusinessService.getInstance().getBusiness().getLastName());
        assertEquals(Long.valueOf(2000), LoyaltyStatementService.getInstance().getMainLoyaltyStatement().getId());
        assertEquals("Faltam 2 visitas para ganhar um pão.",
                LoyaltyStatementService.getInstance().getMainLoyaltyStatementProgress().getDescription());

        // The secret is wrong but the call falls within the 12-hour window set by TestApi.reset.
        // The test expects no request, so there is no error and the access token is unchanged.
        SetupService.getInstance().setup("test-terminal", "wrong", "test-key", new ClientInstallation());
        assertEquals(accessToken, AuthSessionService.getInstance().getAuthSession().getAccessToken());

        // A window of 0 makes every setup due, so the wrong secret reaches the token endpoint.
        // EvdeniaApiStub answers that with 401 "Cliente ou segredo inválido."
        Config.MILLIS_BETWEEN_SETUPS = 0L;
        try {
            SetupService.getInstance().setup("test-terminal", "wrong", "test-key", new ClientInstallation());
            fail();
        } catch (EvdeniaAPIException ex) {
            // A 401 with a message is expected to be typed EXPECTED, unlike the UNEXPECTED 501 in
            // EvdeniaAPIServiceTest.
            assertEquals(EvdeniaAPIExceptionTypeEnum.EXPECTED, ex.getType());
            assertEquals("Cliente ou segredo inválido.", ex.getMessage());
        }
    }

    @Test
    public void setupFromSavedSetupRestoresItWithoutARequest() throws Exception {
        TestApi.reset();
        // Nothing listens at this URL, so the restore passes only if it sends no request.
        Config.EVDENIA_API_BASE_URL = TestApi.closedUrl();
        SetupService.getInstance().setup("{\"authSession\":{\"accessToken\":\"a1\",\"refreshToken\":\"r1\"},"
                + "\"business\":{\"id\":7},\"mainLoyaltyStatement\":{\"id\":8},"
                + "\"mainLoyaltyStatementProgress\":{\"description\":\"Falta 1 visita.\"},\"lastSetup\":1}");
        assertEquals("a1", AuthSessionService.getInstance().getAuthSession().getAccessToken());
        assertEquals(Long.valueOf(7), BusinessService.getInstance().getBusiness().getId());
        assertEquals(Long.valueOf(8), LoyaltyStatementService.getInstance().getMainLoyaltyStatement().getId());
        assertEquals("Falta 1 visita.", LoyaltyStatementService.getInstance().getMainLoyaltyStatementProgress().getDescription());

        // A saved setup holding only authSession still replaces the access token. Nothing is
        // asserted about the other stored values.
        SetupService.getInstance().setup("{\"authSession\":{\"accessToken\":\"a2\"}}");
        assertEquals("a2", AuthSessionService.getInstance().getAuthSession().getAccessToken());
    }
}
