/*
 * Provider for the Firebase Performance RemoteConfigManager, fetched through getInstance on each
 * call.
 */
package app.providers;

import a0.c_2;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigFactory implements ni.a_2 {
    public final ServiceHolder deps;
    public RemoteConfigFactory(ServiceHolder deps) {
        this.deps = deps;
    }

    @Override
    public Object get() {
        // Calling getClass makes a null holder throw before the lookup; no holder field is read.
        this.deps.getClass();
        RemoteConfigManager result = RemoteConfigManager.getInstance();
        c_2.z(result);
        return result;
    }
}
