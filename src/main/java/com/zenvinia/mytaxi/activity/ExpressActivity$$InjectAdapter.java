/*
 * Builds ExpressActivity instances for Dagger and fills their injected fields. attach resolves the
 * Settings, OrderStatusPresenterImpl and BaseActivity members bindings through the Linker, and
 * getDependencies reports them for graph validation. injectMembers assigns the two fields and then
 * hands the object to the BaseActivity binding. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package com.zenvinia.mytaxi.activity;

import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;
import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ExpressActivity$$InjectAdapter extends Binding<ExpressActivity> implements Provider<ExpressActivity>, MembersInjector<ExpressActivity> {
  private Binding<Settings> settings;
  private Binding<OrderStatusPresenterImpl> presenter;
  private Binding<BaseActivity> supertype;

  public ExpressActivity$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get call builds a new activity.
    super("com.zenvinia.mytaxi.activity.ExpressActivity", "members/com.zenvinia.mytaxi.activity.ExpressActivity", false, ExpressActivity.class);
  }

  @Override public void attach(Linker linker) {
    settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", ExpressActivity.class, getClass().getClassLoader());
    presenter = (Binding<OrderStatusPresenterImpl>) linker.requestBinding("com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", ExpressActivity.class, getClass().getClassLoader());
    // Requested as a members binding, so the superclass fields are injected into this same
    // instance rather than a separate BaseActivity being built.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", ExpressActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(settings);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override public ExpressActivity get() {
    ExpressActivity result = new ExpressActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ExpressActivity object) {
    object.settings = settings.get();
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
