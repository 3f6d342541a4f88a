/*
 * Gives Dagger field injection for OrderStatusPresenterImpl. attach asks the Linker for the
 * Settings and LogManager bindings and for the superclass's members binding. getDependencies
 * reports all three as members-injection dependencies. injectMembers copies the resolved values
 * into the instance's fields. attach must run before the other methods, because the three binding
 * fields stay null until then.
 */
package com.zenvinia.mytaxi.ui.presenter;

import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OrderStatusPresenterImpl$$InjectAdapter extends Binding<OrderStatusPresenterImpl>
    implements MembersInjector<OrderStatusPresenterImpl> {
  private Binding<Settings> mSettings;
  private Binding<LogManager> mLogManager;
  private Binding<OrderStatusPresenter> supertype;

  public OrderStatusPresenterImpl$$InjectAdapter() {
    // With a null provide key, the binding is registered only under its members key, so it fills
    // an existing instance rather than creating one.
    super(null, "members/com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", false, OrderStatusPresenterImpl.class);
  }

  @Override public void attach(Linker linker) {
    mSettings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", OrderStatusPresenterImpl.class, getClass().getClassLoader());
    mLogManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", OrderStatusPresenterImpl.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so the fields it declares are injected as
    // well.
    supertype = (Binding<OrderStatusPresenter>) linker.requestBinding("members/com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter", OrderStatusPresenterImpl.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSettings);
    injectMembersBindings.add(mLogManager);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(OrderStatusPresenterImpl object) {
    object.mSettings = mSettings.get();
    object.mLogManager = mLogManager.get();
    // The subclass's own fields are set first, and then injection is delegated to the superclass
    // binding.
    supertype.injectMembers(object);
  }

}
