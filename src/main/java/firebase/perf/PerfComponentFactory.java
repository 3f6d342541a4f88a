/*
 * Assembles a PerformanceMonitor from seven injected providers. Each get() call pulls one value
 * from every provider and passes them to the monitor's constructor in a fixed order. Nothing is
 * cached here, so every get() constructs a new monitor object from whatever the providers return.
 * The constructor takes concrete factory types but stores them as InstanceProvider, so this class
 * relies only on their get() contract. Several field names do not match what they supply, as noted
 * on those fields.
 */
package firebase.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.providers.ChannelFactory;
import app.providers.DependencyFactory;
import app.providers.FlowFactory;
import app.providers.RemoteConfigFactory;
import app.providers.SessionFactory;

import components.ComponentProvider;

import core.AppContainer;

import inject.InstanceProvider;

import installations.InstallationsApi;

import perfconfig.PerfSettings;

import remoteconfig.ComponentHolder;

import transport.EventTransportFactory;

/**
 * Dependency Provider.
 */
public final class PerfComponentFactory implements InstanceProvider {
    public final InstanceProvider<AppContainer> firebaseApp;
    public final InstanceProvider<ComponentProvider<ComponentHolder>> transportFactory;
    /**
     * Supplies the InstallationsApi, passed as the third constructor argument.
     */
    public final InstanceProvider<InstallationsApi> configResolver;
    public final InstanceProvider<ComponentProvider<EventTransportFactory>> cctTransportFactory;
    public final InstanceProvider<RemoteConfigManager> remoteConfigManager;
    /**
     * Supplies PerfSettings, not a gauge manager, and is passed as the sixth argument.
     */
    public final InstanceProvider<PerfSettings> gaugeManager;
    public final InstanceProvider<SessionManager> sessionManager;

    @Override
    public final Object get() {
        // Providers are queried in constructor-argument order. If one throws, the build stops
        // before the monitor exists.
        AppContainer app = firebaseApp.get();
        ComponentProvider<ComponentHolder> transport = transportFactory.get();
        InstallationsApi installations = configResolver.get();
        ComponentProvider<EventTransportFactory> cctTransport = cctTransportFactory.get();
        RemoteConfigManager configManager = remoteConfigManager.get();
        PerfSettings settings = gaugeManager.get();
        SessionManager session = sessionManager.get();

        // The argument order must match PerformanceMonitor's constructor. The return type is
        // Object because InstanceProvider is implemented raw here.
        return new PerformanceMonitor(app, transport, installations, cctTransport, configManager, settings, session);
    }

    /**
     * firebaseApp and cctTransportFactory share the DependencyFactory type, and gaugeManager and
     * sessionManager share SessionFactory. Swapping either pair at a call site still compiles, so
     * wiring must follow this parameter order.
     */
    public PerfComponentFactory(DependencyFactory firebaseApp,
                                ChannelFactory transportFactory,
                                FlowFactory configResolver,
                                DependencyFactory cctTransportFactory,
                                RemoteConfigFactory remoteConfigManager,
                                SessionFactory gaugeManager,
                                SessionFactory sessionManager) {
        this.firebaseApp = firebaseApp;
        this.transportFactory = transportFactory;
        this.configResolver = configResolver;
        this.cctTransportFactory = cctTransportFactory;
        this.remoteConfigManager = remoteConfigManager;
        this.gaugeManager = gaugeManager;
        this.sessionManager = sessionManager;
    }
}
