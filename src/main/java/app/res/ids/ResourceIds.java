/*
 * Exposes two fixed int constants, assigned once when the class initializes.
 */
package app.res.ids;

public abstract class ResourceIds {

    public static final int firstResourceId;
    public static final int secondResourceId;

    static {
        firstResourceId = 2131361794;
        secondResourceId = 2131361843;
    }
}
