/*
 * The HTTP backend contract: init may receive null, then request performs the calls.
 */
package com.evdenia.sdk.capture.http;

import java.util.Map;

public interface IHttpDriver<T, R> {

    void init(Map<String, Object> params);

    HttpResponse<R> request(HttpRequest<T, R> req) throws HttpException;

}
