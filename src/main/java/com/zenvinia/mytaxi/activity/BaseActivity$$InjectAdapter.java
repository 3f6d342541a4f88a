/*
 * Member injection for BaseActivity through Dagger 1. attach asks the Linker for one binding per
 * injected field, keyed by the field type's fully qualified name, plus a members-only binding for
 * AppCompatActivity. getDependencies reports every one of those bindings so the graph can be
 * checked before use. injectMembers copies each binding's instance into the matching BaseActivity
 * field and then hands the object to the parent-class binding. attach must run before the other
 * two methods, because every binding field stays null until it does.
 */
package com.zenvinia.mytaxi.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.gartavan.util.Preferences;
import com.zenvinia.mytaxi.manager.AddressManager;
import com.zenvinia.mytaxi.manager.CommentManager;
import com.zenvinia.mytaxi.manager.CorporateManager;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.NotificationManager;
import com.zenvinia.mytaxi.manager.OrderManager;
import com.zenvinia.mytaxi.manager.PaymentManager;
import com.zenvinia.mytaxi.manager.UserManager;
import com.zenvinia.mytaxi.util.Settings;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that links a type and it's dependencies so that other bindings may be
 * constructed correctly.
 */
public final class BaseActivity$$InjectAdapter extends Binding<BaseActivity> implements MembersInjector<BaseActivity> {
    /**
     * Each field holds the Linker's binding for the BaseActivity field of the same type; all are
     * null until attach assigns them.
     */
    private Binding<Settings> settings;
    private Binding<OrderManager> orderManager;
    private Binding<UserManager> userManager;
    private Binding<PaymentManager> paymentManager;
    private Binding<AddressManager> addressManager;
    private Binding<CorporateManager> corporateManager;
    private Binding<CommentManager> commentManager;
    private Binding<NotificationManager> notificationManager;
    private Binding<LogManager> mLogManager;
    private Binding<Preferences> preferences;
    /**
     * Members-only binding for the parent class, used so that injection also continues up the
     * class hierarchy.
     */
    private Binding<AppCompatActivity> supertype;

    public BaseActivity$$InjectAdapter() {
        // Dagger 1's Binding takes a provide key, a members key, a singleton flag and the
        // requiring object; passing null as the provide key means this binding only injects fields
        // into an existing BaseActivity and can never construct one, and false marks it as not a
        // singleton.
        super(null, "members/com.zenvinia.mytaxi.activity.BaseActivity", false, com.zenvinia.mytaxi.activity.BaseActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Every request passes BaseActivity.class as the object that needs the binding and this
        // adapter's class loader, so the Linker can load the matching bindings from the same
        // loader.
        settings = (Binding<Settings>) linker.requestBinding("com.zenvinia.mytaxi.util.Settings", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        orderManager = (Binding<OrderManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.OrderManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        userManager = (Binding<UserManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.UserManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        paymentManager = (Binding<PaymentManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.PaymentManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        addressManager = (Binding<AddressManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.AddressManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        corporateManager = (Binding<CorporateManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.CorporateManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        commentManager = (Binding<CommentManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.CommentManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        notificationManager = (Binding<NotificationManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.NotificationManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        mLogManager = (Binding<LogManager>) linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        preferences = (Binding<Preferences>) linker.requestBinding("com.gartavan.util.Preferences", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader());
        // The "members/" prefix requests the parent's field-injection binding rather than a
        // provider; the extra false and true arguments relax the requirements, so
        // AppCompatActivity need not declare any @Inject fields of its own.
        supertype = (Binding<AppCompatActivity>) linker.requestBinding("members/androidx.appcompat.app.AppCompatActivity", com.zenvinia.mytaxi.activity.BaseActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependency information.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eleven bindings go into injectMembersBindings and none into getBindings, since
        // BaseActivity is never built by constructor injection here, only filled in after
        // construction.
        injectMembersBindings.add(settings);
        injectMembersBindings.add(orderManager);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(paymentManager);
        injectMembersBindings.add(addressManager);
        injectMembersBindings.add(corporateManager);
        injectMembersBindings.add(commentManager);
        injectMembersBindings.add(notificationManager);
        injectMembersBindings.add(mLogManager);
        injectMembersBindings.add(preferences);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any member fields on the given object that are direct or
     * transitive dependencies of the current object.
     */
    @Override
    public void injectMembers(BaseActivity object) {
        // Each get() returns whatever instance its binding supplies; whether that is shared or new
        // depends on the binding's own scope and not on this adapter.
        object.settings = settings.get();
        object.orderManager = orderManager.get();
        object.userManager = userManager.get();
        object.paymentManager = paymentManager.get();
        object.addressManager = addressManager.get();
        object.corporateManager = corporateManager.get();
        object.commentManager = commentManager.get();
        object.notificationManager = notificationManager.get();
        object.mLogManager = mLogManager.get();
        object.preferences = preferences.get();
        // The parent binding runs last, after all ten BaseActivity fields are set, so any
        // injectable members inherited from AppCompatActivity are filled in as well.
        supertype.injectMembers(object);
    }

}
