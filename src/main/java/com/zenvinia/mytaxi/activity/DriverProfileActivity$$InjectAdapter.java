/*
 * Tells Dagger how to build a DriverProfileActivity and fill its injected fields. attach asks the
 * linker for two bindings, the presenter and BaseActivity's members binding. getDependencies
 * reports both to the graph, and get and injectMembers then use them. attach must run before
 * either of those, because both fields stay null until it does.
 */
package com.zenvinia.mytaxi.activity;

import com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DriverProfileActivity$$InjectAdapter extends Binding<DriverProfileActivity>
        implements Provider<DriverProfileActivity>, MembersInjector<DriverProfileActivity> {
    private Binding<OrderStatusPresenterImpl> presenter;
    private Binding<BaseActivity> supertype;

    public DriverProfileActivity$$InjectAdapter() {
        // The first key is used to provide the activity and the second to inject its members. The
        // false marks the binding as not a singleton.
        super("com.zenvinia.mytaxi.activity.DriverProfileActivity", "members/com.zenvinia.mytaxi.activity.DriverProfileActivity", false,
                DriverProfileActivity.class);
    }


    public void attach(Linker linker) {
        presenter = (Binding<OrderStatusPresenterImpl>) linker.requestBinding("com.zenvinia.mytaxi.ui.presenter.OrderStatusPresenterImpl", DriverProfileActivity.class,
                getClass().getClassLoader());

        // Only BaseActivity's members binding is requested, so BaseActivity's own injected fields
        // are filled on the same instance rather than on a new object.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zenvinia.mytaxi.activity.BaseActivity", DriverProfileActivity.class,
                getClass().getClassLoader(), false, true);

    }


    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(presenter);
        injectMembersBindings.add(supertype);
    }


    public DriverProfileActivity get() {
        // The no-arg constructor is used, and every field is filled afterwards by injectMembers.
        DriverProfileActivity result = new DriverProfileActivity();
        injectMembers(result);
        return result;
    }


    public void injectMembers(DriverProfileActivity object) {
        object.presenter = presenter.get();
        // This class's field is set first, then the superclass fields are filled through the
        // delegated binding.
        supertype.injectMembers(object);
    }
}
