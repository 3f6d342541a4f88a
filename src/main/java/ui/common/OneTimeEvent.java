/*
 * Wraps a value with a mutable flag that EventObserver sets once the value is delivered.
 */
package ui.common;

public final class OneTimeEvent<T> {
    public final T content;
    public boolean handled;

    public OneTimeEvent(T data) {
        this.content = data;
    }
}
