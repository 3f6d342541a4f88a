/*
 * Keeps the card confirmation store and router for the screen's lifetime, along with a completion
 * callback that takes a Boolean result. Clearing the view model disposes the store, so the store
 * must not be used after onCleared.
 */
package confirmcard;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import confirmcard2.ConfirmCardStore;

import kotlin.jvm.functions.Function1;


public final class ConfirmCardViewModel extends ViewModel {
    public ConfirmCardViewModel(ConfirmCardStore store, ConfirmCardRouter navigation) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(navigation, "navigation");
        this.store = store;
        this.navigation = navigation;
    }

    /**
     * Null until it is assigned, either through setOnSuccess or directly, so callers must check it
     * before invoking it.
     */
    public Function1<? super Boolean, kotlin.Unit> onCompleted;
    public final ConfirmCardStore store;
    public final ConfirmCardRouter navigation;

    /** The completion callback, under the name the screen sets it by. */
    public final Function1<? super Boolean, kotlin.Unit> getOnSuccess() {
        return onCompleted;
    }

    public final void setOnSuccess(Function1<? super Boolean, kotlin.Unit> onSuccess) {
        this.onCompleted = onSuccess;
    }

    @Override
    protected void onCleared() {
        store.dispose();
    }
}
