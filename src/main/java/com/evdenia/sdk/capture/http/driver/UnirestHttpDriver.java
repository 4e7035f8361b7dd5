/*
 * Sends an HttpRequest through Unirest and turns the reply into an HttpResponse. request encodes
 * the body by its runtime type, copies headers and query parameters, reads the whole reply as
 * bytes, then decodes them into the response class the request asks for. The driver keeps no
 * state, and init ignores its parameters, so one instance can serve many requests.
 */
package com.evdenia.sdk.capture.http.driver;

import com.evdenia.sdk.capture.http.HttpException;
import com.evdenia.sdk.capture.http.HttpMethod;
import com.evdenia.sdk.capture.http.HttpRequest;
import com.evdenia.sdk.capture.http.HttpResponse;
import com.evdenia.sdk.capture.http.IHttpDriver;
import com.evdenia.sdk.capture.utils.IOUtils;
import com.evdenia.sdk.capture.utils.SerializationUtils;
import com.mashape.unirest.request.HttpRequestWithBody;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnirestHttpDriver<T, R> implements IHttpDriver<T, R> {

    public UnirestHttpDriver() {
    }

    @Override
    public void init(Map<String, Object> params) {
    }

    public HttpResponse<R> request(HttpRequest<T, R> req) throws HttpException {
        try {

            com.mashape.unirest.request.HttpRequest httpRequest;

            // GET and DELETE are built as plain Unirest requests, so any body set on the request
            // is not sent.
            if (req.getMethod() == HttpMethod.GET || req.getMethod() == HttpMethod.DELETE) {
                httpRequest = new com.mashape.unirest.request.HttpRequest(com.mashape.unirest.http.HttpMethod.valueOf(req.getMethod().toString()), req.getUrl());
            } else {

                byte[] body = null;

                // Byte arrays are sent unchanged and strings as UTF-8 bytes; any other object is
                // serialized to JSON.
                if (req.getBody() == null) {
                    body = null;
                } else if (req.getBody() instanceof byte[]) {
                    body = (byte[]) req.getBody();
                } else if (req.getBody() instanceof String) {
                    body = ((String) req.getBody()).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = SerializationUtils.toJson(req.getBody()).getBytes(StandardCharsets.UTF_8);
                    // Added before the request headers are copied below, so the JSON content type
                    // reaches the outgoing request.
                    req.addHeader("Content-Type", "application/json");
                }

                httpRequest = new HttpRequestWithBody(com.mashape.unirest.http.HttpMethod.valueOf(req.getMethod().toString()), req.getUrl());

                if (body != null) {
                    ((HttpRequestWithBody) httpRequest).body(body);
                }
            }

            httpRequest.headers(req.getHeaders());

            if (req.getQueryParams() != null) {
                // Copied into a new map before being handed to Unirest.
                httpRequest.queryString(new HashMap(req.getQueryParams()));
            }

            // The reply is fetched as a raw stream so every response type can be decoded from the
            // same bytes.
            com.mashape.unirest.http.HttpResponse<InputStream> httpResponse = httpRequest.asBinary();

            byte[] body = IOUtils.toByteArray(httpResponse.getRawBody());

            R responseBody;

            // For example, a response class of String yields the UTF-8 text of the body, while a
            // model class is parsed from that text as JSON.
            if (byte[].class.isAssignableFrom(req.getResponseBodyClass())) {
                responseBody = (R) body;
            } else if (String.class.isAssignableFrom(req.getResponseBodyClass())) {
                responseBody = (R) new String(body, StandardCharsets.UTF_8);
            } else {
                responseBody = SerializationUtils.fromJson(new String(body, StandardCharsets.UTF_8), req.getResponseBodyClass());
            }

            HashMap<String, String> headers = new HashMap<String, String>();

            if (httpResponse.getHeaders() != null && !httpResponse.getHeaders().isEmpty()) {

                // Values of a repeated header overwrite each other, so only the last value under
                // each name is kept.
                for (Map.Entry<String, List<String>> header : httpResponse.getHeaders().entrySet()) {
                    String headerKey = header.getKey();
                    for (String headerValue : header.getValue()) {
                        headers.put(headerKey, headerValue);
                    }
                }
            }

            return new HttpResponse<R>().setHttpStatus(httpResponse.getStatus()).setBody(responseBody).setHeaders(headers);

        } catch (Exception ex) {
            throw new HttpException("Erro de comunicação", ex);
        }
    }

}
