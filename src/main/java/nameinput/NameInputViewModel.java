/*
 * Android ViewModel that holds the name-entry store and router for the ViewModel's lifetime. Its
 * constructor throws if either argument is null, through Kotlin's parameter checks.
 */
package nameinput;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import selrivo.EnterNameReducer;

import entername.EnterNameRouter;


public final class NameInputViewModel extends ViewModel {
    public final EnterNameReducer store;
    public final EnterNameRouter navigator;

    public NameInputViewModel(EnterNameReducer enterNameReducer, EnterNameRouter navigator) {
        Intrinsics.checkNotNullParameter(enterNameReducer, "store");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.store = enterNameReducer;
        this.navigator = navigator;
    }
}
