/*
 * Keeps one process-wide service that sends a payment transaction to the Evdenia API and,
 * depending on the reply, either finishes or opens a registration form whose submissions resend
 * the same transaction with an added credential or wallet opt-in. registerTransact clears all
 * reply data, stores the transaction and listener, and runs the first send; submitForm and cancel
 * then act on the FORM state. Each successful reply fills the progress list, the visitation
 * activities, the evaluation subset, and the credential and wallet of the payment-transaction
 * activity, which the getters and getLoyaltyMessage read afterwards. Every state change goes
 * through setState, which notifies the listener at once.
 */
package com.evdenia.sdk.capture.paymenttransaction;

import com.evdenia.sdk.capture.collactapi.BaseJson;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIException;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIService;
import com.evdenia.sdk.capture.exception.EvdeniaAPIExceptionTypeEnum;
import com.evdenia.sdk.capture.loyaltystatement.CollectionUtils;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatement;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementProgress;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementService;
import com.evdenia.sdk.capture.personcredential.EmailPerson;
import com.evdenia.sdk.capture.personcredential.PersonCredential;
import com.evdenia.sdk.capture.personcredential.PhonePerson;
import com.evdenia.sdk.capture.visitationactivity.VisitationActivity;
import com.evdenia.sdk.capture.visitationactivity.VisitationActivityTypeEnum;
import com.evdenia.sdk.capture.wallet.Wallet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registra uma transação de pagamento no Evdenia e conduz o formulário de cadastro do cliente.<BR/>
 * Os métodos de uso são:<BR/>
 * <UL>
 *     <LI>{@link #registerTransact(PaymentTransaction, RegisterTransactEventListener)}</LI>
 *     <LI>{@link #cancel()}</LI>
 *     <LI>{@link #submitForm(FormFieldEnum, String)}</LI>
 * </UL>
 * Workflows de estados:
 * <UL>
 *     <LI>{@link #registerTransact(PaymentTransaction, RegisterTransactEventListener)}: {@link RegisterTransactStateEnum#SENDING_TRANSACTION_AUTHORIZED} -> {@link RegisterTransactStateEnum#DONE}</LI>
 *     <LI>{@link #registerTransact(PaymentTransaction, RegisterTransactEventListener)}: {@link RegisterTransactStateEnum#SENDING_TRANSACTION_AUTHORIZED} -> {@link RegisterTransactStateEnum#FORM} -> {@link RegisterTransactStateEnum#SENDING_FORM} -> {@link RegisterTransactStateEnum#FORM}... -> {@link RegisterTransactStateEnum#DONE}</LI>
 *     <LI>{@link #registerTransact(PaymentTransaction, RegisterTransactEventListener)}: {@link RegisterTransactStateEnum#SENDING_TRANSACTION_AUTHORIZED} -> {@link RegisterTransactStateEnum#FORM} -> {@link RegisterTransactStateEnum#DONE}</LI>
 *     <LI>{@link #cancel()}: {@link RegisterTransactStateEnum#FORM} -> {@link RegisterTransactStateEnum#DONE}</LI>
 * </UL>
 */
public class PaymentTransactionService
{

    /**
     * Notificado a cada mudança de estado do serviço.
     */
    public interface RegisterTransactEventListener
    {
        /**
         * Called synchronously from setState, so the listener runs inside the registerTransact,
         * submitForm or cancel call that caused the change, before that call returns.
         */
        void onChange(RegisterTransactStateEnum newState);
    }

    /**
     * Created lazily by getInstance; every caller shares the state held in the fields below.
     */
    private static PaymentTransactionService instance;

    /**
     * Listener from the latest registerTransact; when null, setState still changes the state but
     * notifies no one.
     */
    private RegisterTransactEventListener cb;

    /**
     * Null after the reset in registerTransact until the first setState in
     * sendTransactionAuthorized.
     */
    private RegisterTransactStateEnum state;

    /**
     * The same object is changed by submitForm, which sets a credential or wallet on it and sends
     * it again.
     */
    private PaymentTransaction transaction;

    /**
     * Cleared after each successful reply and set by each caught exception; its type picks the
     * next state and whether the form is the fallback form.
     */
    private EvdeniaAPIException lastAPIException;

    private BaseJson lastResponseBody;

    private List<LoyaltyStatementProgress> lspList;

    private List<VisitationActivity> vaList;

    /**
     * Subset of vaList whose type is LOYALTYSTATEMENTEVALUATION; rebuilt as a new list on every
     * successful reply, so it is never null after one.
     */
    private List<VisitationActivity> vaLseList;

    /**
     * Taken from the reply's PAYMENTTRANSACTION activity, and with several such activities the
     * last one wins; submitForm does not clear it, so a reply without that activity keeps the
     * earlier value.
     */
    private PersonCredential personCredential;

    private Wallet wallet;

    private PaymentTransactionService()
    {
    }

    public static PaymentTransactionService getInstance()
    {
        if(instance == null)
            instance = new PaymentTransactionService();

        return instance;
    }

    public RegisterTransactStateEnum getState()
    {
        return state;
    }

    public PaymentTransaction getTransaction()
    {
        return transaction;
    }

    public List<LoyaltyStatementProgress> getLoyaltyStatementProgresses()
    {
        return lspList;
    }

    public List<VisitationActivity> getVisitationActivities()
    {
        return vaList;
    }

    public PersonCredential getPersonCredential()
    {
        return personCredential;
    }

    public Wallet getWallet()
    {
        return wallet;
    }

    public EvdeniaAPIException getLastAPIError()
    {
        return lastAPIException;
    }

    /**
     * Opções que podem ser submetidas no formulário:
     * <UL>
     *     <LI>sem credencial cadastrada, retorna {@link FieldOptionEnum#PHONE}, {@link FieldOptionEnum#EMAIL}</LI>
     *     <LI>com credencial cadastrada, retorna {@link FieldOptionEnum#OPTIN}</LI>
     *     <LI>fora do estado {@link RegisterTransactStateEnum#FORM}, nulo</LI>
     * </UL>
     */
    public List<FieldOptionEnum> getFieldOptions()
    {
        // Options exist only while the form is open; SENDING and DONE states give null.
        if(state != RegisterTransactStateEnum.FORM)
            return null;

        // A missing credential means the reply did not identify the customer, so a phone or e-mail
        // is asked; with one, only the wallet opt-in is left.
        if(personCredential == null)
            return Arrays.asList(FieldOptionEnum.PHONE, FieldOptionEnum.EMAIL);
        else
            return Arrays.asList(FieldOptionEnum.OPTIN);
    }

    /**
     * True only in FORM after an UNEXPECTED error, which sendTransactionAuthorized turns into FORM
     * only when the transaction carried no credential; submitForm then stores the value but
     * finishes without sending.
     */
    public boolean isFallbackForm()
    {
        if(state != RegisterTransactStateEnum.FORM)
            return false;

        return (lastAPIException != null
                && lastAPIException.getType() == EvdeniaAPIExceptionTypeEnum.UNEXPECTED);
    }

    /**
     * Obtém mensagem de descrição do progresso da recompensa para o estado atual.
     */
    public String getLoyaltyMessage()
    {
        switch(state)
        {
            case FORM:
                // The FORM message comes from the loyalty statement service, not from lspList of
                // this reply.
                LoyaltyStatementProgress mainLsp = LoyaltyStatementService.getInstance().getMainLoyaltyStatementProgress();

                if(mainLsp != null)
                    return mainLsp.getDescription();
                else
                    return "Cadastre-se para receber benefícios.";
            case DONE:
                LoyaltyStatement mainLs = LoyaltyStatementService.getInstance().getMainLoyaltyStatement();

                // In DONE the message of an evaluation is preferred, then a progress description,
                // then a fixed thanks text; the helpers return null only for empty lists, which
                // these checks exclude.
                if(CollectionUtils.hasElement(vaLseList))
                {
                    VisitationActivity vaLse = extractLseOfMainLsOrAny(vaLseList, mainLs);
                    return vaLse.getLoyaltyStatementEvaluation().getMessage();
                }
                else
                {
                    if(CollectionUtils.hasElement(lspList))
                    {
                        LoyaltyStatementProgress lsp = extractLspOfMainLsOrAny(lspList, mainLs);
                        return lsp.getDescription();
                    }
                    else
                    {
                        return "Obrigado pela visita!";
                    }
                }
            // Sending states have no message.
            default:
                return null;
        }
    }

    /**
     * Reinicia o serviço e envia a transação autorizada, notificando o callback a cada mudança de estado.
     *
     * @param pt transação a registrar
     * @param cb callback interessado
     */
    public void registerTransact(PaymentTransaction pt, RegisterTransactEventListener cb)
    {
        // Clearing every field keeps data of an earlier transaction out of the getters; state is
        // set to null directly, so the listener is not told.
        this.state = null;
        this.lastAPIException = null;
        this.lastResponseBody = null;
        this.lspList = null;
        this.vaList = null;
        this.vaLseList = null;
        this.personCredential = null;
        this.wallet = null;
        this.transaction = pt;
        // The listener is stored before the send so the new caller receives
        // SENDING_TRANSACTION_AUTHORIZED.
        this.cb = cb;

        sendTransactionAuthorized();
    }

    public void cancel()
    {
        // Moves to DONE from any state without sending anything; values already set on the
        // transaction by submitForm stay on it.
        setState(RegisterTransactStateEnum.DONE);
    }

    /**
     * Adiciona o campo submetido à transação e a reenvia, exceto no formulário de fallback, que apenas finaliza.
     *
     * @param field field
     * @param value value
     */
    public void submitForm(FormFieldEnum field, String value)
    {
            // EMAIL and PHONE each build a new PersonCredential, so a phone sent after an e-mail
            // replaces it; OPTIN keeps the credential and adds an opted-in wallet.
            switch(field)
            {
                case EMAIL:
                    EmailPerson ep = new EmailPerson();
                    ep.setRecipientEmail(value);

                    PersonCredential pc = new PersonCredential();
                    pc.setEmailPerson(ep);

                    transaction.setPersonCredential(pc);

                    break;
                case PHONE:
                    PhonePerson pp = new PhonePerson();
                    pp.setNumber(value);

                    pc = new PersonCredential();
                    pc.setPhonePerson(pp);

                    transaction.setPersonCredential(pc);
                    break;
                case OPTIN:
                    Wallet w = new Wallet();
                    w.setOptedIn(true);

                    transaction.setWallet(w);

                    break;
                default:
                    break;
            }

        // Fallback form: finish without resending
        if(isFallbackForm())
        {
            // The field was already stored on the transaction above, but in the fallback form it
            // is never sent.
            setState(RegisterTransactStateEnum.DONE);
            return;
        }

        // Listener learns of the send before the blocking API call.
        setState(RegisterTransactStateEnum.SENDING_FORM);

        try
        {
            // If this call throws, the assignments below are skipped, so lists, body, credential
            // and wallet keep the values of the previous reply.
            lastResponseBody = EvdeniaAPIService.getInstance().paymentGatewayRegisterTransact(transaction).getBody();
            lastAPIException = null;
            vaLseList = new ArrayList<>();
            lspList = lastResponseBody.getLoyaltyStatementProgresses();
            vaList = lastResponseBody.getVisitationActivities();

            // Take the registration data and the evaluations of the resent transaction
            if(vaList != null)
            {
                for(VisitationActivity va:vaList)
                {
                    // Activity type is a string, compared with the enum constant's name.
                    if(VisitationActivityTypeEnum.PAYMENTTRANSACTION.toString().equals(va.getType()))
                    {
                        this.personCredential = va.getPersonCredential();
                        this.wallet = va.getWallet();
                    }

                    if(VisitationActivityTypeEnum.LOYALTYSTATEMENTEVALUATION.toString().equals(va.getType()))
                        vaLseList.add(va);
                }
            }
        }
        catch(EvdeniaAPIException ex)
        {
            lastAPIException = ex;
        }

        // EXPECTED error returns to FORM for another try and leaves lastAPIException set, yet
        // isFallbackForm stays false because the type is EXPECTED; UNEXPECTED and success both end
        // in DONE.
        if(lastAPIException != null && lastAPIException.getType() == EvdeniaAPIExceptionTypeEnum.EXPECTED)
        {
            setState(RegisterTransactStateEnum.FORM);
        }
        else if(lastAPIException != null && lastAPIException.getType() == EvdeniaAPIExceptionTypeEnum.UNEXPECTED)
        {
            setState(RegisterTransactStateEnum.DONE);
        }
        else
        {
            setState(RegisterTransactStateEnum.DONE);
        }
    }

    /**
     * Envia a transação definida e transiciona para {@link RegisterTransactStateEnum#DONE} ou
     * {@link RegisterTransactStateEnum#FORM} conforme a resposta.
     */
    private void sendTransactionAuthorized()
    {
        // Listener is notified before the blocking API call.
        setState(RegisterTransactStateEnum.SENDING_TRANSACTION_AUTHORIZED);

        try
        {
            // On exception the following assignments are skipped; after the reset in
            // registerTransact the lists, credential and wallet then stay null.
            lastResponseBody = EvdeniaAPIService.getInstance().paymentGatewayRegisterTransact(transaction).getBody();
            lastAPIException = null;
            vaLseList = new ArrayList<>();
            lspList = lastResponseBody.getLoyaltyStatementProgresses();
            vaList = lastResponseBody.getVisitationActivities();

            // Collect the registration data and the loyalty statement evaluations from the activities
            if(vaList != null)
            {
                for(VisitationActivity va:vaList)
                {
                    if(VisitationActivityTypeEnum.PAYMENTTRANSACTION.toString().equals(va.getType()))
                    {
                        this.personCredential = va.getPersonCredential();
                        this.wallet = va.getWallet();
                    }

                    //separação de LSEs
                    if(VisitationActivityTypeEnum.LOYALTYSTATEMENTEVALUATION.toString().equals(va.getType()))
                        vaLseList.add(va);
                }
            }
        }
        catch(EvdeniaAPIException ex)
        {
            lastAPIException = ex;
        }

        // Done when already registered and opted in, on an expected error, or on an unexpected error with a credential sent
        if(((this.personCredential != null && this.wallet != null)
                && this.wallet.getOptedIn() == true)
                ||(this.lastAPIException != null && this.lastAPIException.getType() == EvdeniaAPIExceptionTypeEnum.EXPECTED)
                ||(this.lastAPIException != null && this.lastAPIException.getType() == EvdeniaAPIExceptionTypeEnum.UNEXPECTED
                && this.transaction.getPersonCredential() != null))
        {
            setState(RegisterTransactStateEnum.DONE);
        }
        else
        {
            // Reached when a successful reply lacks a credential with an opted-in wallet, or on an
            // UNEXPECTED error with no credential on the transaction, which makes it the fallback
            // form.
            setState(RegisterTransactStateEnum.FORM);
        }
    }

    /**
     * Assigns before notifying, so a listener calling getState or getFieldOptions sees the new
     * state.
     */
    private void setState(RegisterTransactStateEnum state)
    {
        this.state = state;

        if(this.cb != null)
            this.cb.onChange(this.state);
    }

    /**
     * Prefers the evaluation whose loyalty statement id equals the main one, else the first; e.g.
     * main id 7 with evaluations for ids 3 and 7 returns the second, with ids 3 and 5 returns the
     * one for 3.
     */
    private VisitationActivity extractLseOfMainLsOrAny(List<VisitationActivity> vaLseList, LoyaltyStatement mainLs)
    {
        if(!CollectionUtils.hasElement(vaLseList))
            return null;

        // No main statement or no id on it: the first evaluation is used.
        if(mainLs == null || mainLs.getId() == null)
            return vaLseList.get(0);

        for(VisitationActivity va:vaLseList)
        {
            if(va.getLoyaltyStatementEvaluation().getLoyaltyStatement().getId().equals(mainLs.getId()))
                return va;
        }

        return vaLseList.get(0);
    }

    /**
     * Same choice as extractLseOfMainLsOrAny, for progresses: the one matching the main statement
     * id, else the first, or null when the list is empty or null.
     */
    private LoyaltyStatementProgress extractLspOfMainLsOrAny(List<LoyaltyStatementProgress> lspList, LoyaltyStatement mainLs)
    {
        if(!CollectionUtils.hasElement(lspList))
            return null;

        if(mainLs == null || mainLs.getId() == null)
            return lspList.get(0);

        for(LoyaltyStatementProgress lsp:lspList)
        {
            if(lsp.getLoyaltyStatement().getId().equals(mainLs.getId()))
                return lsp;
        }

        return lspList.get(0);
    }

}
