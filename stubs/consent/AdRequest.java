package consent;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's ad request.
 */
public class AdRequest {

    public static class AdRequestBuilder {

        public AdRequestBuilder(Activity activity) {
        }

        public AdRequestBuilder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
