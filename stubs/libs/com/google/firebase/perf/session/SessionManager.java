// Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf, not served): the
// one performance session manager; it tracks nothing.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
