/*
 * A shared marker object with no state, stored by LazyHolder.
 */
package app.lazy;

public final class EmptyValue {

    public static final EmptyValue instance = new EmptyValue();
}
