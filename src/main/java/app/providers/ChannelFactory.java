/*
 * Provider that returns the holder's session provider field after passing it to c_2.z, so each
 * call yields the same object.
 */
package app.providers;

import a0.c_2;

public final class ChannelFactory implements ni.a_2 {
    public final ServiceHolder deps;
    public ChannelFactory(ServiceHolder deps) {
        this.deps = deps;
    }

    @Override
    public Object get() {
        nb.b_2<jc.f_2> result = this.deps.sessionProvider;
        c_2.z(result);
        return result;
    }
}
