package app.reflect;

/**
 * @noinspection unused
 */
public interface Matchable<T> extends Valued, Marker {
    /**
     * The parameter is Object, so implementations must accept null and unrelated types.
     */
    boolean matches(Object obj);
}
