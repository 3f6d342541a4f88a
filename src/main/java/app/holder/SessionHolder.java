/*
 * Builds a Session from a tariff store and callbacks, and keeps it in a public field that can be
 * reassigned.
 */
package app.holder;

import session.Session;
import session.SessionOptions;

import tariff.TariffStore;

public final class SessionHolder {
    public Session delegate;

    public SessionHolder(TariffStore tariffs, SessionOptions.Callbacks options) {
        this.delegate = new Session(tariffs, options);
    }
}
