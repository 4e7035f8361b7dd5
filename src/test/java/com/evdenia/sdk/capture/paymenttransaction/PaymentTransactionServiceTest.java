/*
 * Drives PaymentTransactionService through registerTransact, submitForm and cancel against
 * EvdeniaApiStub, recording every reported state. The service is a singleton, so each test runs
 * TestApi.setup first and uses its own card holder, because the stub's wallets and visit counts
 * persist across tests. The cases cover the sign-up form, opt-in, a refused e-mail, loyalty
 * messages and the fallback form when the API cannot be reached.
 */
package com.evdenia.sdk.capture.paymenttransaction;

import com.evdenia.sdk.capture.TestApi;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.exception.EvdeniaAPIExceptionTypeEnum;
import com.evdenia.sdk.capture.personcredential.PersonCredential;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evdenia.sdk.capture.paymenttransaction.RegisterTransactStateEnum.DONE;
import static com.evdenia.sdk.capture.paymenttransaction.RegisterTransactStateEnum.FORM;
import static com.evdenia.sdk.capture.paymenttransaction.RegisterTransactStateEnum.SENDING_FORM;
import static com.evdenia.sdk.capture.paymenttransaction.RegisterTransactStateEnum.SENDING_TRANSACTION_AUTHORIZED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PaymentTransactionServiceTest {

    private final PaymentTransactionService pts = PaymentTransactionService.getInstance();
    /**
     * Filled by the callback. register clears it so each assertion sees the states of one
     * registration only.
     */
    private final List<RegisterTransactStateEnum> states = new ArrayList<>();

    private void register(PaymentTransaction pt) {
        states.clear();
        pts.registerTransact(pt, states::add);
    }

    @Test
    public void aNewCardEndsInTheFormForPhoneOrEmail() throws Exception {
        TestApi.setup();
        register(TestApi.transaction("new-card"));
        assertEquals(Arrays.asList(SENDING_TRANSACTION_AUTHORIZED, FORM), states);
        // A card whose wallet has no person credential is expected to be offered both PHONE and
        // EMAIL.
        assertEquals(Arrays.asList(FieldOptionEnum.PHONE, FieldOptionEnum.EMAIL), pts.getFieldOptions());
        assertNotNull(pts.getWallet());
    }

    @Test
    public void theFormSignsUpThenOptsInAndThenTheCardSkipsIt() throws Exception {
        TestApi.setup();
        register(TestApi.transaction("signing-card"));
        pts.submitForm(FormFieldEnum.EMAIL, "ana@example.com");
        // SENDING_FORM appears because the answer is sent to the API again. The stub then stores a
        // credential whose username is the address.
        assertEquals(Arrays.asList(SENDING_TRANSACTION_AUTHORIZED, FORM, SENDING_FORM, DONE), states);
        assertEquals("ana@example.com", pts.getPersonCredential().getUsername());

        // Second visit of the same card: the wallet now has a credential, so only OPTIN is
        // expected. The goal of 2 visits is reached, which produces the reward message.
        register(TestApi.transaction("signing-card"));
        assertEquals(Arrays.asList(FieldOptionEnum.OPTIN), pts.getFieldOptions());
        pts.submitForm(FormFieldEnum.OPTIN, null);
        assertEquals(DONE, pts.getState());
        assertTrue(pts.getWallet().getOptedIn());
        assertEquals("Parabéns! Você ganhou um pão.", pts.getLoyaltyMessage());

        // Third visit: the card is signed up and opted in, so no FORM appears. The stub's visit
        // count restarts at 1.
        register(TestApi.transaction("signing-card"));
        assertEquals(Arrays.asList(SENDING_TRANSACTION_AUTHORIZED, DONE), states);
    }

    @Test
    public void aMalformedEmailGoesBackToTheFormAndCancelEndsIt() throws Exception {
        TestApi.setup();
        register(TestApi.transaction("typo-card"));
        // The address has no '@', so the stub's pattern rejects it with 400 "E-mail inválido". The
        // test expects the error typed EXPECTED and FORM again.
        pts.submitForm(FormFieldEnum.EMAIL, "ana.example.com");
        assertEquals(FORM, pts.getState());
        assertEquals(EvdeniaAPIExceptionTypeEnum.EXPECTED, pts.getLastAPIError().getType());
        assertEquals("E-mail inválido", pts.getLastAPIError().getMessage());
        pts.cancel();
        assertEquals(DONE, pts.getState());
    }

    @Test
    public void loyaltyMessageIsTheMainProgressOrTheRewardWhenTheGoalIsReached() throws Exception {
        TestApi.setup();
        register(TestApi.transaction("loyal-card"));
        // While the form is open, the message is the main progress from setup: "Faltam 2" with
        // zero visits means the goal is 2.
        assertEquals("Faltam 2 visitas para ganhar um pão.", pts.getLoyaltyMessage());
        pts.cancel();
        // After cancel, the message is this transaction's progress: visit 1 of 2 leaves 1 missing.
        assertEquals("Falta 1 visita para ganhar um pão.", pts.getLoyaltyMessage());

        register(TestApi.transaction("loyal-card"));
        pts.cancel();
        // Visit 2 reaches the goal of 2, so the stub resets the count to 0 and adds the reward
        // evaluation whose message is expected here.
        assertEquals("Parabéns! Você ganhou um pão.", pts.getLoyaltyMessage());
    }

    @Test
    public void anUnreachableApiGivesTheFallbackFormOrEndsWhenACredentialWasSent() throws Exception {
        TestApi.setup();
        // Set after setup, so only the transaction requests find nothing listening.
        Config.EVDENIA_API_BASE_URL = TestApi.closedUrl();
        register(TestApi.transaction("offline-card"));
        assertTrue(pts.isFallbackForm());
        pts.submitForm(FormFieldEnum.EMAIL, "ana@example.com");
        // Without the API there is no SENDING_FORM, and the answer ends the flow at DONE.
        assertEquals(Arrays.asList(SENDING_TRANSACTION_AUTHORIZED, FORM, DONE), states);

        PaymentTransaction pt = TestApi.transaction("offline-card");
        // An empty PersonCredential on the transaction is expected to skip the form. It ends with
        // the fixed thanks message.
        pt.setPersonCredential(new PersonCredential());
        register(pt);
        assertEquals(Arrays.asList(SENDING_TRANSACTION_AUTHORIZED, DONE), states);
        assertEquals("Obrigado pela visita!", pts.getLoyaltyMessage());
    }
}
