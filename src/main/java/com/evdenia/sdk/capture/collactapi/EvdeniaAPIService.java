/*
 * Wraps the platform's HTTP API. Each public call builds either a BaseJson request body or a
 * query-parameter map and passes it to the private run. run prefixes the configured base URL,
 * attaches a bearer token from the stored session when asked, and sends the request through
 * HttpService. It turns non-2xx statuses and HttpException failures into EvdeniaAPIException. The
 * token endpoints skip bearer auth: the business-API-key grant sends the client credentials as
 * HTTP Basic, and the refresh grant sends the stored refresh token. AuthSessionService and this
 * class call each other, since token requests read the session it holds and it stores what they
 * return.
 */
package com.evdenia.sdk.capture.collactapi;

import com.evdenia.sdk.capture.authsession.AuthSession;
import com.evdenia.sdk.capture.authsession.AuthSessionService;
import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.http.HttpException;
import com.evdenia.sdk.capture.http.HttpMethod;
import com.evdenia.sdk.capture.http.HttpRequest;
import com.evdenia.sdk.capture.http.HttpResponse;
import com.evdenia.sdk.capture.http.HttpService;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatement;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementStatusEnum;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayNameEnum;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayStatusEnum;
import com.evdenia.sdk.capture.paymenttransaction.PaymentTransaction;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvdeniaAPIService {
    private static EvdeniaAPIService instance = null;

    private EvdeniaAPIService() {
    }

    public static EvdeniaAPIService getInstance() {
        if (EvdeniaAPIService.instance == null)
            EvdeniaAPIService.instance = new EvdeniaAPIService();
        return EvdeniaAPIService.instance;
    }

    /**
     * Sends no request and returns null when there is no stored session or it has no refresh
     * token.
     */
    public HttpResponse<BaseJson> tokenWithRefreshToken() throws EvdeniaAPIException {
        AuthSession as = AuthSessionService.getInstance().getAuthSession();
        if (as != null && as.getRefreshToken() != null) {
            BaseJson bjIn = new BaseJson();
            bjIn.setGrantType("REFRESH_TOKEN");
            bjIn.setRefreshToken(as.getRefreshToken());
            return this.run(HttpMethod.POST, "/v1/token", bjIn, EvdeniaAPIAuthTypeEnum.NONE, null, null);
        }
        return null;
    }

    public HttpResponse<BaseJson> token(String clientIdOrName, String clientSecret, String businessApiKey, ClientInstallation ci) throws EvdeniaAPIException {
        BaseJson bjIn = new BaseJson();
        bjIn.setGrantType("BUSINESS_API_KEY");
        bjIn.setBusinessApiKey(businessApiKey);
        bjIn.setClientInstallation(ci);
        // Forms the HTTP Basic credential by joining id and secret with a colon and
        // Base64-encoding the UTF-8 bytes; for example id "a" and secret "b" give "a:b", which
        // encodes to "YTpi".
        String userAndPwdB64 = Base64.getEncoder().encodeToString(String.format("%s:%s", clientIdOrName, clientSecret).getBytes(StandardCharsets.UTF_8));
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Authorization", "Basic " + userAndPwdB64);
        return this.run(HttpMethod.POST, "/v1/token", bjIn, EvdeniaAPIAuthTypeEnum.NONE, extraHeaders, null);
    }

    public HttpResponse<BaseJson> paymentGatewayList(Long businessId, PaymentGatewayStatusEnum status, PaymentGatewayNameEnum name) throws EvdeniaAPIException {
        // Keys and values pair up by position, and null filters are dropped; for example
        // businessId 7 with null status and name yields only businessIds=7.
        Map<String, String> queryParams = zip(Arrays.asList("businessIds", "status", "names"), Arrays.asList(businessId, status, name));
        return this.run(HttpMethod.GET, "/v1/paymentgateways", null, EvdeniaAPIAuthTypeEnum.ACCESS_TOKEN, null, queryParams);
    }

    public HttpResponse<BaseJson> paymentGatewayRegisterTransact(PaymentTransaction pt) throws EvdeniaAPIException {
        BaseJson bjIn = new BaseJson();
        bjIn.setPaymentTransaction(pt);
        return this.run(HttpMethod.POST, "/v1/paymentgateways/registertransact", bjIn, EvdeniaAPIAuthTypeEnum.ACCESS_TOKEN, null, null);
    }

    public HttpResponse<BaseJson> paymentGatewayRegisterCash() {
        return null;
    }

    public HttpResponse<BaseJson> loyaltyStatementList(Long businessId, Boolean isMain, LoyaltyStatementStatusEnum status) throws EvdeniaAPIException {
        Map<String, String> queryParams = zip(Arrays.asList("businessIds", "isMain", "status"), Arrays.asList(businessId, isMain, status));
        return this.run(HttpMethod.GET, "/v1/loyaltystatements", null, EvdeniaAPIAuthTypeEnum.ACCESS_TOKEN, null, queryParams);
    }

    public HttpResponse<BaseJson> loyaltyStatementCalculateProgress(LoyaltyStatement ls) throws EvdeniaAPIException {
        BaseJson bjIn = new BaseJson();
        bjIn.setLoyaltyStatement(ls);
        return this.run(HttpMethod.POST, "/v1/loyaltystatements/calculateprogress", bjIn, EvdeniaAPIAuthTypeEnum.ACCESS_TOKEN, null, null);
    }

    public HttpResponse<BaseJson> walletList() {
        return null;
    }

    public HttpResponse<BaseJson> incentiveList() {
        return null;
    }

    public HttpResponse<BaseJson> incentiveConsume() {
        return null;
    }

    public HttpResponse<BaseJson> incentiveStats() {
        return null;
    }

    public HttpResponse<BaseJson> creditRuleBurn() {
        return null;
    }

    public HttpResponse<BaseJson> creditRuleStats() {
        return null;
    }


    public HttpResponse<BaseJson> leadCreate() {
        return null;
    }

    /**
     * Common request path for every endpoint: it builds the request, adds auth, sends it
     * synchronously through HttpService and returns the response with its body parsed as BaseJson.
     */
    private HttpResponse<BaseJson> run(HttpMethod httpMethod, String url, Object reqBody, EvdeniaAPIAuthTypeEnum auth, Map<String, String> extraHeaders, Map<String, String> queryParams) throws EvdeniaAPIException {
        HttpRequest req = new HttpRequest()
                .setUrl(Config.EVDENIA_API_BASE_URL + url)
                .setMethod(httpMethod)
                .setBody(reqBody)
                .setResponseBodyClass(BaseJson.class)
                .addHeaders(extraHeaders)
                .addQueryParams(queryParams);
        // The access token is read from storage on every call, so a refresh or setup between calls
        // takes effect on the next request.
        switch (auth) {
            case ACCESS_TOKEN:
                AuthSession as = AuthSessionService.getInstance().getAuthSession();
                String accessToken = as != null ? as.getAccessToken() : null;
                req.addHeader("Authorization", "Bearer " + accessToken);
                break;
            case NONE:
                break;
            default:
                // Only reached for auth types other than the two handled above; it fails before
                // any request is sent.
                throw new RuntimeException(this.getClass().getName() + ": Unknown auth type");
        }
        try {
            HttpResponse res = HttpService.getInstance().request(req);
            // Integer division groups statuses by hundreds: 204 gives 2 and passes, while 301 or
            // 404 gives 3 or 4 and throws with the response attached.
            if (res.getHttpStatus() / 100 != 2) {
                throw new EvdeniaAPIException(res);
            }
            return res;
        } catch (HttpException ex) {
            // Wraps transport-level failures so callers handle a single exception type for both
            // HTTP errors and failed requests.
            throw new EvdeniaAPIException(ex);
        }
    }

    // Builds query parameters from parallel key/value lists, skipping null values and joining list values with commas
    private Map<String, String> zip(List<String> keys, List<Object> vals) {
        Map<String, String> queryParams = new HashMap<>();
        // Values are looked up by the key's index, so vals must be at least as long as keys.
        for (int i = 0; i < keys.size(); i++) {
            Object val = vals.get(i);
            if (val == null) continue;
            String valStr;
            if (val instanceof List) {
                // A list of strings such as ["A", "B"] becomes the single value "A,B".
                valStr = String.join(",", (List<String>) val);
            } else {
                // Scalars use String.valueOf, so Long 7 becomes "7" and Boolean true becomes
                // "true".
                valStr = String.valueOf(val);
            }
            queryParams.put(keys.get(i), valStr);
        }
        return queryParams;
    }
}
