/*
 * Keeps one consent manager per process and runs the consent flow through it. requestConsent
 * builds an ad configuration from the activity and asks the manager for a consent update. Only
 * when that update succeeds is the consent form loaded and shown. Both the form's result and an
 * update error reach the caller through the same ConsentCallback.onResult method.
 */
package app.dictionary;

import android.app.Activity;
import android.content.Context;

import consent.AdConfig;
import consent.AdRequest;
import consent.AdsSdk;
import consent.ConsentFormResult;
import consent.ConsentManager;

/**
 * Singleton wrapper around the consent manager.
 */
public class AdConsentManager {

    /**
     * Created on the first getInstance call. Every later call returns the same object and ignores
     * its context argument.
     */
    private static AdConsentManager instance;
    private final ConsentManager consentManager;

    private AdConsentManager(Context context) {
        consentManager = AdsSdk.getConsentManager(context);
    }

    public static AdConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdConsentManager(context);
        }
        return instance;
    }

    public boolean canShowAds() {
        return consentManager.canShowAds();
    }

    public void requestConsent(Activity activity, ConsentCallback callback) {
        // The request and the configuration are rebuilt from the given activity on every call.
        AdRequest adRequest = new AdRequest.AdRequestBuilder(activity)
                .addTestDevice("TEST-DEVICE-HASHED-ID")
                .build();
        AdConfig adConfig = new AdConfig.AdConfigBuilder()
                .setAdRequest(adRequest)
                .build();

        // Success and failure go to separate lambdas. Only the success path goes on to show the
        // form, so the form never appears after a failed update.
        consentManager.requestConsentUpdate(
                activity,
                adConfig,
                () -> loadAndShowForm(activity, callback),
                error -> forwardError(callback, error)
        );
    }

    /**
     * Static, so the chain holds only the activity and callback it is given, not this manager.
     */
    private static void loadAndShowForm(Activity activity, ConsentCallback callback) {
        AdsSdk.showConsentForm(
                activity,
                result -> forwardResult(callback, result)
        );
    }

    private static void forwardResult(ConsentCallback callback, ConsentFormResult result) {
        callback.onResult(result);
    }

    private static void forwardError(ConsentCallback callback, ConsentFormResult error) {
        callback.onResult(error);
    }

    public interface ConsentCallback {
        void onResult(ConsentFormResult result);
    }
}
