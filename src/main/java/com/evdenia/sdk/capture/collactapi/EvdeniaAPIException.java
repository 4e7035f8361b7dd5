/*
 * Wraps failures of Evdenia API calls in one exception type that carries a category: one
 * constructor builds it from an HTTP response and its body, the other from an HttpException raised
 * while communicating.
 */
package com.evdenia.sdk.capture.collactapi;

import com.evdenia.sdk.capture.exception.EvdeniaAPIExceptionTypeEnum;
import com.evdenia.sdk.capture.exception.EvdeniaException;
import com.evdenia.sdk.capture.http.HttpException;
import com.evdenia.sdk.capture.http.HttpResponse;

public class EvdeniaAPIException extends EvdeniaException {
    private HttpResponse<BaseJson> httpResponse;
    private EvdeniaAPIExceptionTypeEnum type;

    public EvdeniaAPIException(HttpResponse<BaseJson> httpResponse) {
        this.httpResponse = httpResponse;
        if (httpResponse != null && httpResponse.getBody() != null) {
            this.message = httpResponse.getBody().getMessage();
        }
        // Integer division sorts by status class: 404 / 100 gives 4, so EXPECTED; 500 / 100 gives
        // 5 and 200 / 100 gives 2, both UNEXPECTED.
        if (httpResponse.getHttpStatus() / 100 == 4) {
            type = EvdeniaAPIExceptionTypeEnum.EXPECTED;
        } else {
            type = EvdeniaAPIExceptionTypeEnum.UNEXPECTED;
        }
    }

    public EvdeniaAPIException(HttpException ex) {
        super(ex);
        // Uses a fixed message; httpResponse stays null, so getHttpResponse returns null here, and
        // a communication failure always counts as UNEXPECTED.
        this.message = "Erro ao se comunicar com a API Evdenia";
        type = EvdeniaAPIExceptionTypeEnum.UNEXPECTED;
    }

    public HttpResponse<BaseJson> getHttpResponse() {
        return httpResponse;
    }

    public EvdeniaAPIExceptionTypeEnum getType() {
        return type;
    }
}
