/*
 * Provider that picks between two static accessors by kind: xb.a_2.e() for kind 0, and the
 * Firebase Performance SessionManager instance for any other kind.
 */
package app.providers;

import a0.c_2;

import com.google.firebase.perf.session.SessionManager;

public final class SessionFactory implements ni.a_2 {
    public final int kind;
    public final ServiceHolder deps;
    public SessionFactory(ServiceHolder deps, int kind) {
        this.kind = kind;
        this.deps = deps;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                // getClass only makes a null holder throw before the lookup; the holder's fields
                // are never read here.
                this.deps.getClass();
                xb.a_2 result = xb.a_2.e();
                c_2.z(result);
                return result;
            }
            default: {
                this.deps.getClass();
                SessionManager result = SessionManager.getInstance();
                c_2.z(result);
                return result;
            }
        }
    }
}
