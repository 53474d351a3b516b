package consent;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the consent SDK's entry point (ad and consent services are not rebuilt here):
 * one ConsentManager for the app, and a consent form that shows nothing.
 */
public final class AdsSdk {
    private static ConsentManager consentManager;

    private AdsSdk() {
    }

    public static ConsentManager getConsentManager(Context context) {
        if (consentManager == null) {
            consentManager = new ConsentManager();
        }
        return consentManager;
    }

    /**
     * Reports the form as dismissed, with no error.
     */
    public static void showConsentForm(Activity activity, ConsentManager.ResultListener listener) {
        listener.onResult(new ConsentFormResult());
    }
}
