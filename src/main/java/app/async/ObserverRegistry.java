/*
 * Holds shared state: a pending flag that starts false, a PresizedCollection built with 0, a
 * HashMap, and a no-argument Callback interface.
 */
package app.async;

import collection.PresizedCollection;

import java.util.HashMap;

public final class ObserverRegistry {
    public boolean pending = false;
    public final PresizedCollection pool = new PresizedCollection<>(0);
    public final HashMap entries = new HashMap<>();

    public interface Callback {

        void onEvent();
    }
}
