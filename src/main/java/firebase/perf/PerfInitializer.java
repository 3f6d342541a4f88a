/*
 * Startup callback that, when the app-state monitor reports startup, reads the static
 * PerformanceMonitor logger and fetches the PerformanceMonitor from the shared AppContainer.
 */
package firebase.perf;

import appstate.AppStateMonitor;

import core.AppContainer;

import logging.PerfLogger;

public final class PerfInitializer implements AppStateMonitor.StartupCallback {

    @Override
    public final void onStartup() {
        PerfLogger logger = PerformanceMonitor.logger;
        PerformanceMonitor monitor = AppContainer.getInstance().get(PerformanceMonitor.class);
    }
}
