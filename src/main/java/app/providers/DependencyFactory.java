/*
 * One provider class serving two dependencies from the shared holder, chosen by the kind fixed at
 * construction.
 */
package app.providers;

import a0.c_2;

public final class DependencyFactory implements ni.a_2 {
    public final int kind;
    public final ServiceHolder deps;
    public DependencyFactory(ServiceHolder deps, int kind) {
        this.kind = kind;
        this.deps = deps;
    }

    @Override
    public Object get() {
        // Kind 0 returns the storage, and every other value, including negatives, falls to the
        // default and returns the config provider. Either result goes through c_2.z first.
        switch (this.kind) {
            case 0: {
                ka.d_2 result = this.deps.storage;
                c_2.z(result);
                return result;
            }
            default: {
                nb.b_2<t6.f_2> result = this.deps.configProvider;
                c_2.z(result);
                return result;
            }
        }
    }
}
