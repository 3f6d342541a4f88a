package nameinput;

import androidx.lifecycle.ViewModel;

import selrivo.EnterNameReducer;

import intrinsics.Intrinsics;

/**
 * Holds the screen's reducer store and navigator, which outlive view recreation as part of this
 * ViewModel.
 */
public final class NameInputViewModel extends ViewModel {
    public final EnterNameReducer store;
    public final NameInputNavigator navigator;

    public NameInputViewModel(EnterNameReducer enterNameReducer, NameInputNavigator navigator) {
        Intrinsics.checkNotNullParameter("store", enterNameReducer);
        Intrinsics.checkNotNullParameter("navigator", navigator);
        this.store = enterNameReducer;
        this.navigator = navigator;
    }
}
