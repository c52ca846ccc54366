/*
 * Singleton with a private constructor and no other members; instance is created eagerly.
 */
package app.common.resource;

public final class PagingDefaults {
    public static final PagingDefaults instance;

    static {
        instance = new PagingDefaults();
    }

    private PagingDefaults() {
    }
}
