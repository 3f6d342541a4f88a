/*
 * Holds the dependencies of the confirmation screen and a loading flag that observers can collect
 * as a StateFlow. Both dependencies are checked for null when it is built.
 */
package app.auth.confirmation;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

import map.state.MapReducer;

public final class ConfirmationViewModel extends ViewModel {
    public final MapReducer store;
    public final ConfirmationNavigator navigator;
    public final MutableStateFlow<Boolean> isLoading;

    public ConfirmationViewModel(MapReducer store, ConfirmationNavigator navigator) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.store = store;
        this.navigator = navigator;
        // The flag starts as false, so collectors see "not loading" until code sets it.
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    }
}
