/*
 * Fixtures shared by the SDK tests. reset starts one EvdeniaApiStub on a free loopback port for
 * the whole JVM, points Config at it, and empties the in-memory storage of every StorageKeyEnum
 * key. setup adds a real setup call with the test credentials. transaction and closedUrl build
 * inputs for the tests.
 */
package com.evdenia.sdk.capture;

import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.paymentgateway.PaymentCard;
import com.evdenia.sdk.capture.paymenttransaction.PaymentTransaction;
import com.evdenia.sdk.capture.setup.SetupService;
import com.evdenia.sdk.capture.storage.StorageKeyEnum;
import com.evdenia.sdk.capture.storage.StorageService;
import com.evdenia.sdk.capture.storage.driver.InMemoryStorageDriver;
import com.evdenia.stub.EvdeniaApiStub;

import java.net.ServerSocket;
import java.util.UUID;

/** Runs the Evdenia API stand-in for the tests and puts the SDK back to a fresh state. */
public class TestApi {

    /**
     * Created once and reused by every test, so the stub's wallets and visit counts carry over
     * between tests. Tests that need a card with no history therefore each use their own holder
     * name.
     */
    private static EvdeniaApiStub stub;

    public static void reset() throws Exception {
        if (stub == null) {
            // Port 0 lets the server take any free port. getUrl then reports the port that was
            // actually bound.
            stub = new EvdeniaApiStub(0, "src/test/resources/evdenia-api-test.json");
        }
        Config.EVDENIA_API_BASE_URL = stub.getUrl();
        // 12 × 60 × 60 × 1000 = 43,200,000 ms, or 12 hours. It is set again on every reset because
        // SetupServiceTest lowers it to 0.
        Config.MILLIS_BETWEEN_SETUPS = 12 * 60 * 60 * 1000L;
        StorageService.getInstance().setDriver(InMemoryStorageDriver.class, null);
        // Clearing every key leaves no session, business or last-setup time from an earlier test,
        // so the next setup sends a request.
        for (StorageKeyEnum key : StorageKeyEnum.values()) {
            StorageService.getInstance().remove(key);
        }
    }

    public static void setup() throws Exception {
        reset();
        SetupService.getInstance().setup("test-terminal", "segredo-do-café", "test-key", new ClientInstallation());
    }

    /** A new transaction (fresh atk) of the card with this holder. */
    public static PaymentTransaction transaction(String holder) {
        PaymentCard card = new PaymentCard();
        card.setBin("411111");
        card.setHolder(holder);
        PaymentTransaction pt = new PaymentTransaction();
        pt.setAmount(1500);
        pt.setPaymentCard(card);
        // A new random atk makes EvdeniaApiStub count a visit for each transaction built here.
        pt.setAtk(UUID.randomUUID().toString());
        return pt;
    }

    /** A base URL at a local port where nothing listens. */
    public static String closedUrl() throws Exception {
        // Port 0 binds a free port. Closing the socket at the end of the try leaves nothing
        // listening there, so requests to the URL fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://localhost:" + s.getLocalPort();
        }
    }
}
