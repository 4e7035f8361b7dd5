/*
 * Exercises EvdeniaAPIService.paymentGatewayList against EvdeniaApiStub for business 20. It covers
 * a filtered listing, an unfiltered one, an HTTP 501 from a route the server does not know, and a
 * failed connection; the test expects both failures to be typed UNEXPECTED.
 */
package com.evdenia.sdk.capture.collactapi;

import com.evdenia.sdk.capture.TestApi;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.exception.EvdeniaAPIExceptionTypeEnum;
import com.evdenia.sdk.capture.paymentgateway.PaymentGateway;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayNameEnum;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayStatusEnum;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class EvdeniaAPIServiceTest {

    @Test
    public void paymentGatewayListReturnsTheActiveStoneGateway() throws Exception {
        TestApi.setup();
        List<PaymentGateway> pgs = EvdeniaAPIService.getInstance()
                .paymentGatewayList(20L, PaymentGatewayStatusEnum.ACTIVE, PaymentGatewayNameEnum.STONE).getBody().getPaymentGateways();
        assertEquals(1, pgs.size());
        assertEquals("stone-201", pgs.get(0).getGatewayProvidedBusinessIdentifier());
        // With null status and name, the test expects both gateways of business 20, one more than
        // the ACTIVE STONE filter returns.
        assertEquals(2, EvdeniaAPIService.getInstance().paymentGatewayList(20L, null, null).getBody().getPaymentGateways().size());
    }

    @Test
    public void serverErrorsAndAnUnreachableApiAreUnexpected() throws Exception {
        TestApi.setup();
        // The extra path segment turns every route into one EvdeniaApiStub does not know, and its
        // default case answers 501.
        Config.EVDENIA_API_BASE_URL += "/unknown";
        EvdeniaAPIException ex = gatewayListError();
        assertEquals(501, ex.getHttpResponse().getHttpStatus());
        assertEquals(EvdeniaAPIExceptionTypeEnum.UNEXPECTED, ex.getType());

        // Nothing listens at this URL, so there is no HTTP status at all. The test checks only the
        // type and the fixed message.
        Config.EVDENIA_API_BASE_URL = TestApi.closedUrl();
        ex = gatewayListError();
        assertEquals(EvdeniaAPIExceptionTypeEnum.UNEXPECTED, ex.getType());
        assertEquals("Erro ao se comunicar com a API Evdenia", ex.getMessage());
    }

    /**
     * Returns the exception the call is required to throw. fail() throws AssertionError, which the
     * EvdeniaAPIException catch lets through, and the return null is never reached.
     */
    private EvdeniaAPIException gatewayListError() {
        try {
            EvdeniaAPIService.getInstance().paymentGatewayList(20L, PaymentGatewayStatusEnum.ACTIVE, PaymentGatewayNameEnum.STONE);
            fail();
            return null;
        } catch (EvdeniaAPIException ex) {
            return ex;
        }
    }
}
