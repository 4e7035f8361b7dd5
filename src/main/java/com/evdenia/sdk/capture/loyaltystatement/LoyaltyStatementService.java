/*
 * Finds the current business's main loyalty statement and its progress, and keeps both in
 * StorageService as JSON. The no-argument setup asks BusinessService for the business, lists its
 * active statements through EvdeniaAPIService, takes the first as the main one, requests its
 * calculated progress and hands both to the two-argument setup. The getters only read back what
 * setup last stored.
 */
package com.evdenia.sdk.capture.loyaltystatement;

import com.evdenia.sdk.capture.business.Business;
import com.evdenia.sdk.capture.business.BusinessService;
import com.evdenia.sdk.capture.collactapi.EvdeniaAPIService;
import com.evdenia.sdk.capture.exception.EvdeniaException;
import com.evdenia.sdk.capture.storage.StorageKeyEnum;
import com.evdenia.sdk.capture.storage.StorageService;
import com.evdenia.sdk.capture.utils.SerializationUtils;
import com.evdenia.sdk.capture.utils.StringUtils;

import java.util.List;

public class LoyaltyStatementService {

    private static LoyaltyStatementService instance;

    private LoyaltyStatementService() {
    }

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static LoyaltyStatementService getInstance() {
        if (instance == null) {
            instance = new LoyaltyStatementService();
        }
        return instance;

    }

    public void setup() throws EvdeniaException {

        Business b = BusinessService.getInstance().getBusiness();

        List<LoyaltyStatement> lsList = EvdeniaAPIService.getInstance().loyaltyStatementList(b.getId(), true, LoyaltyStatementStatusEnum.ACTIVE).getBody().getLoyaltyStatements();

        LoyaltyStatement mainLs = null;

        // With no active statement the method returns without writing, so values stored by an
        // earlier setup stay in place.
        if (!CollectionUtils.hasElement(lsList)) {
            //Não há regra de fidelidade ativa para o vinculo informado
            return;
        } else {
            // The API's order decides which statement counts as main: the first one listed.
            mainLs = lsList.get(0);
        }

        LoyaltyStatementProgress mainLsp = EvdeniaAPIService.getInstance().loyaltyStatementCalculateProgress(mainLs).getBody().getLoyaltyStatementProgress();

        // A missing progress, or one with a blank description, aborts before anything is stored.
        if (mainLsp == null || StringUtils.isBlank(mainLsp.getDescription())) {
            throw new EvdeniaException("Progresso da regra de fidelidade principal não encontrado.");
        }

        setup(mainLs, mainLsp);

    }

    public void setup(LoyaltyStatement mainLs, LoyaltyStatementProgress mainLsp) {
        // Both values are stored as JSON strings, which the getters below parse back into their
        // classes.
        StorageService.getInstance().set(StorageKeyEnum.MAIN_LOYALTY_STATEMENT, SerializationUtils.toJson(mainLs));
        StorageService.getInstance().set(StorageKeyEnum.MAIN_LOYALTY_STATEMENT_PROGRESS, SerializationUtils.toJson(mainLsp));
    }
    
    public LoyaltyStatement getMainLoyaltyStatement() {
        return SerializationUtils.fromJson(StorageService.getInstance().get(StorageKeyEnum.MAIN_LOYALTY_STATEMENT), LoyaltyStatement.class);
    }
    
    public LoyaltyStatementProgress getMainLoyaltyStatementProgress() {
        return SerializationUtils.fromJson(StorageService.getInstance().get(StorageKeyEnum.MAIN_LOYALTY_STATEMENT_PROGRESS), LoyaltyStatementProgress.class);
    }

}
