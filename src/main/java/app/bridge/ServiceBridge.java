/*
 * Adapts a u1_2 session to the i5_2 interface by sending every call to that one session. Some
 * methods return the session's answer directly. Others build a j8 object that holds the session
 * and the arguments, and hand it to session.b. The getters also put a fresh l0_2 receiver in that
 * object and return what the receiver's J or i yields.
 */
package app.bridge;

import android.os.Bundle;

import j8.a1_2;
import j8.c1_2;
import j8.f1_2;
import j8.g1_2;
import j8.h1_2;
import j8.l0_2;
import j8.m1_2;
import j8.u1_2;
import j8.z0;

import p8.i5_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class ServiceBridge implements i5_2 {
    public final u1_2 session;

    public ServiceBridge(u1_2 session) {
        this.session = session;
    }

    @Override
    public final List a(String name, String plugin) {
        return session.e(name, plugin);
    }

    @Override
    public final Map c(String filter, String name, boolean includeUserId) {
        return session.f(filter, name, includeUserId);
    }

    @Override
    public final void d(Bundle parameters) {
        session.b(new z0(session, parameters, 0));
    }

    @Override
    public final void e(String category, String action, Bundle parameters) {
        session.b(new m1_2(session, category, action, parameters, true));
    }

    @Override
    public final String f() {
        // Each call gets its own receiver, so answers from separate calls never share an object; f
        // passes 50L to J, while g, l and m pass 500L.
        l0_2 receiver = new l0_2();
        session.b(new h1_2(session, receiver, 0));
        return receiver.J(50L);
    }

    @Override
    public final String g() {
        l0_2 receiver = new l0_2();
        // The same g1_2 class is built in j, but there with a filter string and 0 rather than a
        // receiver and 1.
        session.b(new g1_2(session, receiver, 1));
        return receiver.J(500L);
    }

    @Override
    public final void h(String userId) {
        session.b(new f1_2(session, userId, 0));
    }

    @Override
    public final void i(String prefix, String name, Bundle parameters) {
        session.b(new a1_2(session, prefix, name, parameters));
    }

    @Override
    public final void j(String filter) {
        session.b(new g1_2(session, filter, 0));
    }

    @Override
    public final int k(String name) {
        return session.c(name);
    }

    @Override
    public final String l() {
        l0_2 receiver = new l0_2();
        session.b(new f1_2(session, receiver, 1));
        return receiver.J(500L);
    }

    @Override
    public final String m() {
        l0_2 receiver = new l0_2();
        session.b(new c1_2(session, receiver, 1));
        return receiver.J(500L);
    }

    @Override
    public final long b() {
        l0_2 receiver = new l0_2();
        session.b(new z0(session, receiver, 1));
        // k0 is given the receiver's result and Long.class, and the outcome is cast to Long; a
        // null outcome takes the branch below.
        Long id = (Long) l0_2.k0(receiver.i(500L), Long.class);
        long result;
        if (id == null) {
            // No answer in time: fall back to a locally generated id
            long nanoTime = System.nanoTime();
            long seed = nanoTime ^ System.currentTimeMillis();
            // The pre-increment changes the shared session.f on every fallback. For example, if
            // nextLong returns 10 and f was 4, f becomes 5 and the result is 15. The sum wraps on
            // long overflow.
            result = new Random(seed).nextLong() + ++session.f;
        } else {
            result = id;
        }
        return result;
    }
}
