/*
 * Dagger members-injection binding for OrderCheckPresenterImpl. attach resolves bindings by key
 * for LogManager, Settings and the OrderStatusPresenter members, and getDependencies reports them.
 * injectMembers fills the two fields, then hands the object to the superclass binding. attach must
 * run before injectMembers, because the binding fields start null.
 */
package com.zenvinia.mytaxi.ui.presenter;

import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OrderCheckPresenterImpl$$InjectAdapter extends Binding<OrderCheckPresenterImpl> implements MembersInjector<OrderCheckPresenterImpl> {
  private Binding<LogManager> mLogManager;
  private Binding<Settings> settings;
  private Binding<OrderStatusPresenter> supertype;

  public OrderCheckPresenterImpl$$InjectAdapter() {
    // A null provide key together with a "members/" key registers this binding only for filling
    // fields of an existing instance, not for creating one.
    super(null, "members/com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl", false, OrderCheckPresenterImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    mLogManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", OrderCheckPresenterImpl.class, getClass().getClassLoader());
    settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", OrderCheckPresenterImpl.class, getClass().getClassLoader());
    // The false flag lets this binding resolve even if OrderStatusPresenter declares no injected
    // members of its own.
    supertype = (Binding<OrderStatusPresenter>) linker.requestBinding("members/com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenter", OrderCheckPresenterImpl.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLogManager);
    injectMembersBindings.add(settings);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(OrderCheckPresenterImpl object) {
    object.mLogManager = mLogManager.get();
    object.settings = settings.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
