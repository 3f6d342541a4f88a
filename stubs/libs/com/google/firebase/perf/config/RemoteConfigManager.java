// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (firebase-perf, not served):
// the performance SDK's own remote settings, of which there are none here.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
