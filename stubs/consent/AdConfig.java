package consent;

/**
 * Stand-in for the consent SDK's configuration.
 */
public class AdConfig {

    public static class AdConfigBuilder {

        public AdConfigBuilder setAdRequest(AdRequest request) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
