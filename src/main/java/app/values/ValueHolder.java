/*
 * The common contract for objects that expose a single string through getValue.
 */
package app.values;

public interface ValueHolder {
    String getValue();
}
