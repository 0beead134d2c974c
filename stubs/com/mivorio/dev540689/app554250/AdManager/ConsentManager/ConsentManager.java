// Stand-in for the ad consent SDK (none is served here): there is no consent form to show, so it
// answers with an error as soon as it is asked; the splash goes on either way.
package com.mivorio.dev540689.app554250.AdManager.ConsentManager;

import android.app.Activity;

/**
 * Answers ConsentError synchronously, inside setConsentStatus itself.
 */
public class ConsentManager {

    public ConsentManager(Activity activity) {
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        consentStatus.ConsentError("No consent form in this build");
    }
}
