/*
 * Runs the SDK setup, skipping it while the timestamp kept in StorageService is younger than
 * Config.MILLIS_BETWEEN_SETUPS. The credential path sets up auth and then loyalty, and stamps the
 * current time. The snapshot path takes a Setup object, or JSON parsed into one, restores the same
 * two services in the same order, and stores the snapshot's own timestamp. Both paths share the
 * throttle check and the stored timestamp.
 */
package com.evdenia.sdk.capture.setup;

import com.evdenia.sdk.capture.authsession.AuthSessionService;
import com.evdenia.sdk.capture.clientinstallation.ClientInstallation;
import com.evdenia.sdk.capture.config.Config;
import com.evdenia.sdk.capture.exception.EvdeniaException;
import com.evdenia.sdk.capture.loyaltystatement.LoyaltyStatementService;
import com.evdenia.sdk.capture.storage.StorageKeyEnum;
import com.evdenia.sdk.capture.storage.StorageService;
import com.evdenia.sdk.capture.utils.SerializationUtils;

public class SetupService {

    private static SetupService instance = null;

    private SetupService() {
    }

    public static SetupService getInstance() {
        if (instance == null) {
            instance = new SetupService();
        }
        return instance;
    }

    public void setup(String clientIdOrName, String clientSecret, String businessApiKey, ClientInstallation ci) throws EvdeniaException {
        if (!this.shouldSetup()) {
            return;
        }
        AuthSessionService.getInstance().setup(clientIdOrName, clientSecret, businessApiKey, ci);
        LoyaltyStatementService.getInstance().setup();

        // Stamped only after both service setups return; if either throws, no timestamp is
        // written, so the next call is not throttled and runs setup again.
        this.setLastSetupTimestamp(System.currentTimeMillis());

    }

    public void setup(String setup) {
        // Only parses and delegates; the throttle check runs in the Setup overload.
        this.setup(SerializationUtils.fromJson(setup, Setup.class));
    }

    public void setup(Setup setup) {
        if (!this.shouldSetup()) {
            return;
        } 
        AuthSessionService.getInstance().setup(setup.getAuthSession(), setup.getBusiness());
        LoyaltyStatementService.getInstance().setup(setup.getMainLoyaltyStatement(), setup.getMainLoyaltyStatementProgress());
        // Stores the snapshot's timestamp rather than now, so the throttle window counts from when
        // the snapshot was taken.
        this.setLastSetupTimestamp(setup.getLastSetup());
    }

    private void setLastSetupTimestamp(Long setupLastTs) {
        StorageService.getInstance()
                .set(StorageKeyEnum.SETUP_LAST_TIMESTAMP, setupLastTs != null ? setupLastTs.toString() : null);
    }

    private Long getLastSetupTimestamp() {
        String setupLastTsStr = StorageService.getInstance()
                .get(StorageKeyEnum.SETUP_LAST_TIMESTAMP);

        // Long.valueOf throws NumberFormatException if the stored text is not a plain number.
        return setupLastTsStr != null ? Long.valueOf(setupLastTsStr) : null;
    }

    private boolean shouldSetup() {
        Long setupLastTs = this.getLastSetupTimestamp();
        if (setupLastTs != null) {
            // E.g. stored 1000 and now 61000 give 60000, and setup is skipped only if that is
            // below Config.MILLIS_BETWEEN_SETUPS; a stored time in the future gives a negative gap
            // and is also skipped.
            Long timeSinceLastSetup = System.currentTimeMillis() - setupLastTs;
            if (timeSinceLastSetup < Config.MILLIS_BETWEEN_SETUPS) {
                return false;
            }
        }
        return true;
    }
}
