/*
 * Dagger binding that creates OrderStatusActivity and fills its injected members. attach() asks
 * the linker for the presenter binding and for the members-only binding of BaseActivity, and
 * getDependencies reports both as members-injection dependencies. get() builds an activity with
 * the no-argument constructor and hands it to injectMembers, which sets the presenter field and
 * then delegates to the BaseActivity members binding.
 */
package com.zenvinia.mytaxi.activity.activeOrder;

import com.zenvinia.mytaxi.activity.BaseActivity;
import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OrderStatusActivity$$InjectAdapter extends Binding<OrderStatusActivity> implements Provider<OrderStatusActivity>, MembersInjector<OrderStatusActivity> {
  private Binding<OrderStatusPresenterImpl> presenter;
  private Binding<BaseActivity> supertype;

  public OrderStatusActivity$$InjectAdapter() {
    super("com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity", "members/com.zenvinia.mytaxi.activity.activeOrder.OrderStatusActivity", false, OrderStatusActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenter = (Binding<OrderStatusPresenterImpl>) linker.requestBinding("com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", OrderStatusActivity.class, getClass().getClassLoader());
    // Requested under the "members/" key, so this binding only fills BaseActivity's injected
    // fields on the object it is given and does not provide a BaseActivity instance.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", OrderStatusActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrderStatusActivity get() {
    OrderStatusActivity result = new OrderStatusActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrderStatusActivity object) {
    // The presenter is assigned first, then the superclass binding injects the inherited fields
    // into the same object.
    object.presenter = presenter.get();
    supertype.injectMembers(object);
  }

}
