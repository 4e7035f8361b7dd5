/*
 * Example caller of the capture SDK: what a payment terminal's app does with one authorized card transaction.
 * Arguments: apiBaseUrl clientIdOrName clientSecret businessApiKey cardBin cardHolder amountInCents
 * [EMAIL=<e-mail> | PHONE=<number> | OPTIN], the last being the customer's answer to the sign-up form.
 */
package com.evdenia.example;

import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.business.BusinessService;
import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIService;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.exception.EvdeniaException;
import com.evdenia.sdk.capture.loyaltystatement.CollectionUtils;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementProgress;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementService;
import com.evdenia.sdk.capture.paymentgateway.PaymentCard;
import com.evdenia.sdk.capture.paymentgateway.PaymentGateway;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayNameEnum;
import com.evdenia.sdk.capture.paymentgateway.PaymentGatewayStatusEnum;
import com.evdenia.sdk.capture.paymenttransaction.FormFieldEnum;
import com.evdenia.sdk.capture.paymenttransaction.PaymentTransaction;
import com.evdenia.sdk.capture.paymenttransaction.PaymentTransactionService;
import com.evdenia.sdk.capture.paymenttransaction.RegisterTransactStateEnum;
import com.evdenia.sdk.capture.setup.SetupService;
import com.evdenia.sdk.capture.utils.DateUtils;

import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * Runs one authorized card transaction through the SDK and then exits. run configures the SDK,
 * reads the business and its gateway, builds the transaction, and answers the sign-up form from
 * the last argument if one is asked for.
 */
public class TerminalExample {

    /**
     * The exit code is 1 when an EvdeniaException escapes run and 0 otherwise. Other exceptions,
     * such as a missing argument or a non-numeric amount, are not caught here.
     */
    public static void main(String[] args) {
        try {
            run(args);
        } catch (EvdeniaException ex) {
            System.out.println("Erro: " + ex.getMessage());
            System.exit(1);
        }
        // Unirest's client keeps threads alive
        System.exit(0);
    }

    private static void run(String[] args) throws EvdeniaException {
        // The base URL is a static setting, so it is assigned before the first request is made.
        Config.EVDENIA_API_BASE_URL = args[0];
        // SetupServiceTest expects a second setup within Config.MILLIS_BETWEEN_SETUPS to keep the
        // stored session without sending the credentials again.
        SetupService.getInstance().setup(args[1], args[2], args[3], new ClientInstallation());
        Business b = BusinessService.getInstance().getBusiness();
        LoyaltyStatementProgress mainLsp = LoyaltyStatementService.getInstance().getMainLoyaltyStatementProgress();
        System.out.println("Estabelecimento: " + b.getId() + " " + b.getLastName());
        System.out.println("Fidelidade: " + (mainLsp != null ? mainLsp.getDescription() : "nenhuma regra ativa"));

        // The listing is filtered by business id, ACTIVE status and STONE name. EvdeniaApiStub's
        // list keeps an item only if it matches every filter given.
        PaymentGateway pg = CollectionUtils.getFirstObjectFromList(EvdeniaAPIService.getInstance()
                .paymentGatewayList(b.getId(), PaymentGatewayStatusEnum.ACTIVE, PaymentGatewayNameEnum.STONE).getBody().getPaymentGateways());
        PaymentCard card = new PaymentCard();
        card.setBin(args[4]);
        card.setHolder(args[5]);
        PaymentTransaction pt = new PaymentTransaction();
        pt.setGatewayName(pg.getName());
        pt.setGatewayProvidedBusinessIdentifier(pg.getGatewayProvidedBusinessIdentifier());
        // The amount is in cents, so the argument "1500" means 15.00. Integer.valueOf throws
        // NumberFormatException, not EvdeniaException, for anything else.
        pt.setAmount(Integer.valueOf(args[6]));
        pt.setPaymentCard(card);
        pt.setInstallments(1);
        // EvdeniaApiStub counts a visit only for an atk it has not yet seen for the business, so a
        // random atk makes each run a new visit.
        pt.setAtk(UUID.randomUUID().toString());
        // The written form is the one DateUtilsTest expects, for example
        // 2026-12-11T10:15:30.5-0300.
        pt.setActivityTime(DateUtils.convertZonedDateTimeToString(ZonedDateTime.now()));

        PaymentTransactionService pts = PaymentTransactionService.getInstance();
        // The callback prints each state as it is reached. PaymentTransactionServiceTest expects
        // SENDING_TRANSACTION_AUTHORIZED first, then FORM or DONE.
        pts.registerTransact(pt, state -> System.out.println("Estado: " + state));
        // Only in FORM does the transaction still wait for the customer. Any other state goes
        // straight to the summary.
        if (pts.getState() == RegisterTransactStateEnum.FORM) {
            System.out.println("Opções do formulário: " + pts.getFieldOptions());
            System.out.println("Mensagem: " + pts.getLoyaltyMessage());
            if (args.length > 7) {
                // The split is at the first '=' only, so "EMAIL=a=b" keeps "a=b" as the value,
                // while "OPTIN" gives one element and a null value. An unknown field name makes
                // FormFieldEnum.valueOf throw IllegalArgumentException.
                String[] answer = args[7].split("=", 2);
                pts.submitForm(FormFieldEnum.valueOf(answer[0]), answer.length > 1 ? answer[1] : null);
                // Still being in FORM after submitting means the answer was refused; an address
                // without '@', for example, gives "E-mail inválido" in
                // PaymentTransactionServiceTest. getLastAPIError holds that refusal.
                if (pts.getState() == RegisterTransactStateEnum.FORM) {
                    System.out.println("Recusado: " + pts.getLastAPIError().getMessage());
                    pts.cancel();
                }
            } else {
                // With no answer given, the form is cancelled, which PaymentTransactionServiceTest
                // expects to end in DONE.
                pts.cancel();
            }
        }
        System.out.println("Estado final: " + pts.getState());
        System.out.println("Mensagem: " + pts.getLoyaltyMessage());
    }
}
