package com.zenvinia.mytaxi.activity;

import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl;
import com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl;
import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that provides {@code OrderCheckActivity} instances and injects their members.
 */
public final class OrderCheckActivity$$InjectAdapter extends Binding<OrderCheckActivity> implements Provider<OrderCheckActivity>, MembersInjector<OrderCheckActivity> {
  private Binding<TariffsPresenterImpl> tariffsPresenter;
  private Binding<Settings> mSettings;
  private Binding<LogManager> mLogManager;
  private Binding<OrderCheckPresenterImpl> presenter;
  private Binding<BaseActivity> supertype;

  public OrderCheckActivity$$InjectAdapter() {
    // The provide key is the class name and the members key carries the "members/" prefix. false
    // marks the binding as not a singleton, so each get() builds a new activity.
    super("com.zenvinia.mytaxi.activity.OrderCheckActivity", "members/com.zenvinia.mytaxi.activity.OrderCheckActivity", false, OrderCheckActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tariffsPresenter = (Binding<TariffsPresenterImpl>) linker.requestBinding("com.zenvinia.mytaxi.ui.interactor.TariffsPresenterImpl", OrderCheckActivity.class, getClass().getClassLoader());
    mSettings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", OrderCheckActivity.class, getClass().getClassLoader());
    mLogManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", OrderCheckActivity.class, getClass().getClassLoader());
    presenter = (Binding<OrderCheckPresenterImpl>) linker.requestBinding("com.zenvinia.mytaxi.ui.presenter.OrderCheckPresenterImpl", OrderCheckActivity.class, getClass().getClassLoader());
    // BaseActivity is linked through its members key so its own injected fields are filled as
    // well.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", OrderCheckActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather the complete dependency set a binding required to
   * be fully satisfied.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tariffsPresenter);
    injectMembersBindings.add(mSettings);
    injectMembersBindings.add(mLogManager);
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new {@code OrderCheckActivity} and injects its members using the
   * known bindings.
   */
  @Override
  public OrderCheckActivity get() {
    OrderCheckActivity result = new OrderCheckActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@code object}, then the members of its supertype.
   */
  @Override
  public void injectMembers(OrderCheckActivity object) {
    // These direct assignments need the activity's injected fields to be non-private and in this
    // package. The activity's own fields are set before the supertype's members.
    object.tariffsPresenter = tariffsPresenter.get();
    object.mSettings = mSettings.get();
    object.mLogManager = mLogManager.get();
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
