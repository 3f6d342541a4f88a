/*
 * Plain holder pairing an object array with a ValueSource, with no behavior.
 */
package holder;

import source.ValueSource;

public final class ValueHolder implements Holder {
    public Object[] values;
    public ValueSource source;
}
