/*
 * Registers four presenter providers for ScreensModule with Dagger's runtime graph. getBindings
 * adds one ProvidesBinding per presenter under a key that is the class's full name. The linker
 * then calls each binding's attach to look up its dependencies by key and getDependencies to check
 * them. After that, get reads the dependency values and passes them to the matching ScreensModule
 * method. attach must run before get, because the dependency fields stay null until then.
 */
package com.zenvinia.mytaxi.module;

import com.gartavan.util.Preferences;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.manager.StatisticsManager;
import com.zenvinia.mytaxi.ui.interactor.GeozonePresenter;
import com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl;
import com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl;
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;
import com.zenvinia.mytaxi.util.Settings;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ScreensModule}: the presenters' bindings,
 * moved out of TaxiModule$$ModuleAdapter. It injects nothing of its own.
 */
public final class ScreensModule$$ModuleAdapter extends ModuleAdapter<ScreensModule> {
  /**
   * Empty arrays: the module declares no entry points, static injections or included modules.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public ScreensModule$$ModuleAdapter() {
    // Arguments after the arrays: overrides false, complete false and library true. complete false
    // lets the presenters depend on bindings that other modules supply.
    super(ScreensModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup map, ScreensModule module) {
    // Keys are exact class names, so a consumer resolves a presenter only when it asks with the
    // same fully qualified name.
    map.contributeProvidesBinding("com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl", new ProvideTariffsPresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl", new ProvideOrderCheckPresenterImplProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.ui.interactor.GeozonePresenter", new ProvideGeozonePresenterProvidesAdapter(module));
    map.contributeProvidesBinding("com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", new ProvideOrderStatusPresenterImplProvidesAdapter(module));
  }

  /**
   * The key names TariffsPresenterImpl under the ui.interactor package. It must match that class's
   * real location, or consumers asking for it will not resolve.
   */
  public static final class ProvideTariffsPresenterProvidesAdapter extends ProvidesBinding<TariffsPresenterImpl> implements Provider<TariffsPresenterImpl> {
    private Binding<StatisticsManager> statisticsManager;

    private Binding<Preferences> preferences;

    private final ScreensModule module;

    /**
     * true makes each presenter a singleton, built once per graph and reused. The last two strings
     * name the provider method in Dagger's error messages.
     */
    public ProvideTariffsPresenterProvidesAdapter(ScreensModule module) {
      super("com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideTariffsPresenter");
      this.module = module;
      // Library bindings are not reported as unused when nothing in the graph asks for them.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The lookup is by key, and the second argument names the requester in error reports. The
      // cast is unchecked, so a key bound to another type fails only when its value is used.
      statisticsManager = (Binding<StatisticsManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.StatisticsManager", TaxiModule.class, getClass().getClassLoader());
      preferences = (Binding<Preferences>) linker.requestBinding("com.gartavan.util.Preferences", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting both dependencies lets the graph check that they are bound before anything is
      // provided. injectMembersBindings stays empty because the presenter comes from a method
      // call, not from field injection.
      getBindings.add(statisticsManager);
      getBindings.add(preferences);
    }

    @Override
    public TariffsPresenterImpl get() {
      // The dependencies are fetched in the order of the provider method's parameters. Being a
      // singleton, this runs only once per graph.
      return module.provideTariffsPresenter(statisticsManager.get(), preferences.get());
    }
  }

  /**
   * The OrderCheck and OrderStatus presenters take the same three dependencies in the same order
   * and receive the same OrderManager and LogManager instances.
   */
  public static final class ProvideOrderCheckPresenterImplProvidesAdapter extends ProvidesBinding<OrderCheckPresenterImpl> implements Provider<OrderCheckPresenterImpl> {
    private Binding<OrderManager> orderManager;

    private Binding<LogManager> logManager;

    private Binding<Settings> settings;

    private final ScreensModule module;

    public ProvideOrderCheckPresenterImplProvidesAdapter(ScreensModule module) {
      super("com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideOrderCheckPresenterImpl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The lookups follow the parameter order of provideOrderCheckPresenterImpl: OrderManager,
      // then LogManager, then Settings.
      orderManager = (Binding<OrderManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.OrderManager", TaxiModule.class, getClass().getClassLoader());
      logManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", TaxiModule.class, getClass().getClassLoader());
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(orderManager);
      getBindings.add(logManager);
      getBindings.add(settings);
    }

    @Override
    public OrderCheckPresenterImpl get() {
      // Runs only once per graph, since the binding is a singleton. Later requests get the same
      // presenter.
      return module.provideOrderCheckPresenterImpl(orderManager.get(), logManager.get(), settings.get());
    }
  }

  /**
   * GeozonePresenter is keyed under ui.interactor as well, and it shares the StatisticsManager
   * singleton with TariffsPresenterImpl.
   */
  public static final class ProvideGeozonePresenterProvidesAdapter extends ProvidesBinding<GeozonePresenter> implements Provider<GeozonePresenter> {
    private Binding<StatisticsManager> statisticsManager;

    private final ScreensModule module;

    public ProvideGeozonePresenterProvidesAdapter(ScreensModule module) {
      super("com.zenvinia.mytaxi.ui.interactor.GeozonePresenter", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideGeozonePresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // StatisticsManager is the only dependency, so the graph check has just this one key to
      // find.
      statisticsManager = (Binding<StatisticsManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.StatisticsManager", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(statisticsManager);
    }

    @Override
    public GeozonePresenter get() {
      // Passes the single StatisticsManager value to provideGeozonePresenter.
      return module.provideGeozonePresenter(statisticsManager.get());
    }
  }

  /**
   * Keyed under ui.presenter. A request for OrderStatusPresenterImpl under any other name finds
   * nothing.
   */
  public static final class ProvideOrderStatusPresenterImplProvidesAdapter extends ProvidesBinding<OrderStatusPresenterImpl> implements Provider<OrderStatusPresenterImpl> {
    private Binding<OrderManager> orderManager;

    private Binding<LogManager> logManager;

    private Binding<Settings> settings;

    private final ScreensModule module;

    public ProvideOrderStatusPresenterImplProvidesAdapter(ScreensModule module) {
      super("com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", true, "com.zenvinia.mytaxi.module.TaxiModule", "provideOrderStatusPresenterImpl");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The three keys are looked up in the same order that get later reads them.
      orderManager = (Binding<OrderManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.OrderManager", TaxiModule.class, getClass().getClassLoader());
      logManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", TaxiModule.class, getClass().getClassLoader());
      settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", TaxiModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(orderManager);
      getBindings.add(logManager);
      // All three dependencies must be bound, or the graph check fails before the presenter is
      // first provided.
      getBindings.add(settings);
    }

    @Override
    public OrderStatusPresenterImpl get() {
      // Builds the presenter once per graph from the three values, in the provider method's
      // parameter order.
      return module.provideOrderStatusPresenterImpl(orderManager.get(), logManager.get(), settings.get());
    }
  }
}
