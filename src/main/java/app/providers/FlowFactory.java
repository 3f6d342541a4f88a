/*
 * Provider that returns the holder's client field, passed through c_2.z, so each call yields the
 * same object.
 */
package app.providers;

import a0.c_2;

public final class FlowFactory implements ni.a_2 {
    public final ServiceHolder deps;
    public FlowFactory(ServiceHolder deps) {
        this.deps = deps;
    }

    @Override
    public Object get() {
        ob.e result = this.deps.client;
        c_2.z(result);
        return result;
    }
}
