/*
 * Groups, in one immutable value, what is needed to look up a view model of type T. This covers
 * its class, a store owner, a saved-state registry owner and lazy suppliers of parameters. Every
 * field is set once in the constructor and never changes.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import app.values.ValueHolder;

import org.koin.core.parameter.ParametersHolder;

import androidx.savedstate.SavedStateRegistryOwner;


public final class ViewModelArgs<T> {
    public final KClass<T> target;
    public final ValueHolder stateRegistry;
    public final Function0<Bundle> savedState;
    public final Function0<ParametersHolder> defaults;
    public final ViewModelStoreOwner owner;
    public final SavedStateRegistryOwner scope;

    public ViewModelArgs(KClass<T> target, ValueHolder stateRegistry,
                         Function0<ParametersHolder> defaults,
                         ViewModelStoreOwner owner, SavedStateRegistryOwner scope) {
        super();
        // Only the store owner is required. A null here throws at construction, while the other
        // arguments are stored as given.
        Intrinsics.checkNotNullParameter(owner, "viewModelStoreOwner");
        this.target = target;
        this.stateRegistry = stateRegistry;
        this.savedState = null;
        this.defaults = defaults;
        this.owner = owner;
        this.scope = scope;
    }
}
