/*
 * Wraps a provider so its value is created at most once, on first use, using double-checked
 * locking on volatile fields. The first get calls the wrapped provider under the lock, stores the
 * result and drops the wrapped provider. Later calls return the stored value without locking.
 */
package app.scoped;

public final class ScopedProvider<T> implements javax.inject.Provider<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> provider;
    public volatile Object value = UNINITIALIZED;

    public static void checkRecursion(Object previous, Object target) {
        boolean initialized = previous != UNINITIALIZED;
        if (initialized) {
            if (previous != target) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + target + ". " + "This is likely due to a circular dependency.");
            }
        }
    }

    public ScopedProvider(javax.inject.Provider<T> args) {
        this.provider = args;
    }

    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // If the provider call re-entered this object and already stored a value, a
                    // different result throws here instead of replacing it.
                    checkRecursion(value, result);
                    value = result;
                    provider = null;
                }
            }
        }

        return (T)result;
    }
}
