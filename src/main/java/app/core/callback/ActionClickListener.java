package app.core.callback;

/**
 * Callback that takes no argument and returns a value.
 */
public interface ActionClickListener extends kotlin.Function<Object> {
    Object invoke();
}
