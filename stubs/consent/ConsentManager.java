package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's manager (no consent service is asked): an update always
 * succeeds, and ads may be shown once it has.
 */
public class ConsentManager {
    private boolean updated;

    public interface UpdateListener {
        void onUpdated();
    }

    public interface ResultListener {
        void onResult(ConsentFormResult result);
    }

    public void requestConsentUpdate(Activity activity, AdConfig config, UpdateListener onSuccess, ResultListener onError) {
        updated = true;
        onSuccess.onUpdated();
    }

    public boolean canShowAds() {
        return updated;
    }
}
