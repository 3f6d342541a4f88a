package com.zenvinia.mytaxi.manager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a field injection. This binding will never be
 * required by another binding and there is no way to get an instance of this
 * class.  You can only inject instances with this binding.  Injections
 * of the super type will be reflected to those fields.
 */
public final class NotificationManager$$InjectAdapter extends Binding<NotificationManager> implements MembersInjector<NotificationManager> {
    private Binding<LogManager> mLogManager;
    private Binding<BaseManager> supertype;

    /**
     * Creates a binding for fields.
     */
    public NotificationManager$$InjectAdapter() {
        // The members/ key and null provide key make this a members-only binding. It injects
        // fields into existing objects and never provides instances.
        super(null, "members/com.zenvinia.mytaxi.manager.NotificationManager", false, NotificationManager.class);
    }

    /**
     * Used internally link bindings/provider together at injection startup.
     */
    @Override
    public void attach(Linker linker) {
        // LogManager is resolved through the linker so injectMembers can fetch it.
        mLogManager = (Binding<LogManager>)linker.requestBinding("com.zenvinia.mytaxi.manager.LogManager", NotificationManager.class, getClass().getClassLoader());
        // The supertype binding lets BaseManager's own injected members be filled as well.
        supertype = (Binding<BaseManager>)linker.requestBinding("members/com.zenvinia.mytaxi.manager.BaseManager", NotificationManager.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Add the transitive set of dependencies to the {@code Set} parameter.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependencies) {
        // Both bindings are reported so the linker resolves them before injection.
        dependencies.add(mLogManager);
        dependencies.add(supertype);
    }

    /**
     * Injects the fields annotated with {@code @Inject} in {@code object}
     * and then its supertype members.
     *
     * <p>This instance must be attached.
     */
    @Override
    public void injectMembers(NotificationManager object) {
        // This overwrites the LogManager already set by the constructor. The subclass field is set
        // before the supertype members.
        object.mLogManager = mLogManager.get();
        supertype.injectMembers(object);
    }

}
