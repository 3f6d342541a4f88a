/*
 * Immutable pairing of a service's info with its config, both set once at construction.
 */
package app.pair;

import domain.ServiceInfo;
import domain.ServiceConfig;

public final class ServicePair {

    public final ServiceInfo first;
    public final ServiceConfig second;

    public ServicePair(ServiceInfo first, ServiceConfig second) {
        this.first = first;
        this.second = second;
    }
}
