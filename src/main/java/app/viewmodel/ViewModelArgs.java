package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;

import app.core.callback.ActionClickListener;
import app.reflect.Matchable;
import app.values.ValueHolder;

import bl.ParametersHolder;

import w2.ScopeOwner;

import zi.b_2;

/**
 * Arguments for building a view model of type T for a view model store owner.
 */
public final class ViewModelArgs<T> {
    public final Matchable<T> target;
    public final ValueHolder stateRegistry;
    public final ActionClickListener<Bundle> savedState;
    public final ActionClickListener<ParametersHolder> defaults;
    public final ViewModelStoreOwner owner;
    public final ScopeOwner scope;

    public ViewModelArgs(b_2 target, ValueHolder stateRegistry,
                         ActionClickListener defaults,
                         ViewModelStoreOwner owner, ScopeOwner scope) {
        super();
        Intrinsics.checkNotNullParameter(owner, "viewModelStoreOwner");
        this.target = (Matchable<T>) target;
        this.stateRegistry = stateRegistry;
        // This constructor takes no saved state argument, so savedState is always null for objects
        // built here.
        this.savedState = null;
        this.defaults = defaults;
        this.owner = owner;
        this.scope = scope;
    }
}
