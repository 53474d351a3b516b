package ads;

/**
 * Stand-in for the ad SDK's banner request (ad services are not rebuilt here).
 */
public class AdLoadRequest {

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
