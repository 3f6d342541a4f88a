/*
 * Four final dependencies that the provider classes in this package read by field, each returning
 * one of them from get.
 */
package app.providers;

public final class ServiceHolder {
    public final ka.d_2 storage;
    public final ob.e client;
    public final nb.b_2<jc.f_2> sessionProvider;
    public final nb.b_2<t6.f_2> configProvider;

    public ServiceHolder(ka.d_2 storage, ob.e client, nb.b_2<jc.f_2> sessionProvider, nb.b_2<t6.f_2> configProvider) {
        this.storage = storage;
        this.client = client;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
    }
}
