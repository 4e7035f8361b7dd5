/*
 * A lazily created singleton that forwards each HttpRequest to a pluggable IHttpDriver. The
 * constructor installs UnirestHttpDriver with null params. setDriver replaces the driver for all
 * later requests.
 */
package com.evdenia.sdk.capture.http;

import com.evdenia.sdk.capture.http.driver.UnirestHttpDriver;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class HttpService {

    private static HttpService instance;
    private IHttpDriver driver;

    private HttpService() {
        setDriver(UnirestHttpDriver.class, null);
    }

    public static HttpService getInstance() {
        if (instance == null) {
            instance = new HttpService();
        }
        return instance;
    }

    /**
     * The driver class needs an accessible no-arg constructor for newInstance. Any exception from
     * construction or init is logged at SEVERE and replaced by a RuntimeException naming the
     * class.
     */
    public void setDriver(Class<? extends IHttpDriver> driverClass, Map<String, Object> params) {
        try {
            driver = driverClass.newInstance();
            driver.init(params);
        } catch (Exception ex) {
            Logger.getLogger(HttpService.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("Failed to instantiate Http Driver " + driverClass.getName());
        }
    }

    /**
     * Raw types are used here, so the body type is not checked at compile time.
     */
    public HttpResponse request(HttpRequest req) throws HttpException {
        return getDriver().request(req);
    }

    private IHttpDriver getDriver() {
        return this.driver;
    }

}
